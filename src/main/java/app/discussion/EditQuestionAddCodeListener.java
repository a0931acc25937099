/*
 * Add-code click handler for the edit dialog. It registers the dialog in AppUtils.listener and
 * opens AddCode with the type extra "add", and unlike the edit case it sets no codesToEdit.
 */
package app.discussion;

import android.content.Intent;
import android.view.View;

import com.galdaro.learnoset.code.add_code.AddCode;

import app.core.AppUtils;
import app.core.Strings;

import java.util.Objects;

public final class EditQuestionAddCodeListener implements View.OnClickListener {
	public final EditQuestionDialog dialog;

	@Override
	public final void onClick(View view) {
		EditQuestionDialog editDialog = this.dialog;
		// Fails with a NullPointerException when the listener was built without a dialog, before
		// any static state changes.
		Objects.requireNonNull(editDialog);
		AppUtils.listener = editDialog;
		Intent intent = new Intent(editDialog.context, AddCode.class);
		intent.putExtra(Strings.getTypeKey(editDialog.context), "add");
		editDialog.context.startActivity(intent);
	}

	public EditQuestionAddCodeListener(EditQuestionDialog editDialog) {
		this.dialog = editDialog;
	}
}
