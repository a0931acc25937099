package app.discussion;

import android.view.View;

/**
 * Returns the image area to its add state and clears both the snippet and the image path.
 */
public final class ResetImageListener implements View.OnClickListener {
    public final AddQuestionDialog dialog;

    @Override
    public final void onClick(View view) {
        AddQuestionDialog addQuestionDialog = this.dialog;
        addQuestionDialog.addImageLayout.setVisibility(0);
        addQuestionDialog.removeImageLayout.setVisibility(8);
        addQuestionDialog.codeSnippet = "";
        addQuestionDialog.imagePath = "";
    }

    public ResetImageListener(AddQuestionDialog addQuestionDialog) {
        this.dialog = addQuestionDialog;
    }
}
