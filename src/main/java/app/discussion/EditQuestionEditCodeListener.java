/*
 * Edit-code click handler for the edit dialog. It publishes the dialog's code list as
 * AppUtils.codesToEdit and the dialog as AppUtils.listener, then starts AddCode with the type
 * extra "edit".
 */
package app.discussion;

import android.content.Intent;
import android.view.View;

import com.galdaro.learnoset.code.add_code.AddCode;

import app.core.AppUtils;
import app.core.Strings;

public final class EditQuestionEditCodeListener implements View.OnClickListener {
	public final EditQuestionDialog dialog;

	@Override
	public final void onClick(View view) {
		EditQuestionDialog editDialog = this.dialog;
		// The list is shared, not copied. Both statics are set before startActivity.
		AppUtils.codesToEdit = editDialog.codes;
		AppUtils.listener = editDialog;
		Intent intent = new Intent(editDialog.context, AddCode.class);
		intent.putExtra(Strings.getTypeKey(editDialog.context), "edit");
		editDialog.context.startActivity(intent);
	}

	public EditQuestionEditCodeListener(EditQuestionDialog editDialog) {
		this.dialog = editDialog;
	}
}
