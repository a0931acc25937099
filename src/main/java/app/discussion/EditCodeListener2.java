package app.discussion;

import android.content.Intent;
import android.view.View;

import com.galdaro.learnoset.code.add_code.AddCode;

import app.core.AppUtils;
import app.core.Strings;

/**
 * Opens the code editor in edit mode with the dialog's current code items.
 */
public final class EditCodeListener2 implements View.OnClickListener {
	public final AddQuestionDialog dialog;

	@Override
	public final void onClick(View view) {
		AddQuestionDialog addQuestionDialog = this.dialog;
		// These static fields hand the items and the result listener to AddCode, which cannot take
		// them through the intent.
		AppUtils.codesToEdit = addQuestionDialog.selectedTagItems;
		AppUtils.listener = addQuestionDialog;
		Intent intent = new Intent(addQuestionDialog.context, AddCode.class);
		intent.putExtra(Strings.getTypeKey(addQuestionDialog.context), "edit");
		addQuestionDialog.context.startActivity(intent);
	}

	public EditCodeListener2(AddQuestionDialog addQuestionDialog) {
		this.dialog = addQuestionDialog;
	}
}
