package app.discussion;

import android.view.View;

/**
 * Returns the image area to its add state and clears both the picked image and the image path.
 */
public final class ResetImageListener implements View.OnClickListener {
    public final EditQuestionDialog dialog;

    @Override
    public final void onClick(View view) {
        EditQuestionDialog editDialog = this.dialog;
        editDialog.addImageLayout.setVisibility(View.VISIBLE);
        editDialog.removeImageLayout.setVisibility(View.GONE);
        editDialog.pickedImage = "";
        editDialog.imagePath = "";
    }

    public ResetImageListener(EditQuestionDialog editDialog) {
        this.dialog = editDialog;
    }
}
