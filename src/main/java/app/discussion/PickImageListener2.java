package app.discussion;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

/**
 * Opens the system chooser to pick any image for the question.
 */
public final class PickImageListener2 implements View.OnClickListener {
	public final AddQuestionDialog dialog;

	@Override
	public final void onClick(View view) {
		AddQuestionDialog addQuestionDialog = this.dialog;
		Objects.requireNonNull(addQuestionDialog);
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction("android.intent.action.GET_CONTENT");
		// The result goes to the details activity, not the dialog, under request code 101.
		addQuestionDialog.discussionDetails.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 101);
	}

	public PickImageListener2(AddQuestionDialog addQuestionDialog) {
		this.dialog = addQuestionDialog;
	}
}
