/*
 * Opens a system chooser limited to image types on behalf of the edit dialog.
 */
package app.discussion;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

public final class EditQuestionPickImageListener implements View.OnClickListener {
	public final EditQuestionDialog dialog;

	@Override
	public final void onClick(View view) {
		EditQuestionDialog editDialog = this.dialog;
		Objects.requireNonNull(editDialog);
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction("android.intent.action.GET_CONTENT");
		// Started from the details activity, so the picked image returns to that activity under
		// request code 101, not to the dialog.
		editDialog.discussionDetails.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 101);
	}

	public EditQuestionPickImageListener(EditQuestionDialog editDialog) {
		this.dialog = editDialog;
	}
}
