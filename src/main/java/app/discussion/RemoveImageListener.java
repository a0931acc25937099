package app.discussion;

import android.view.View;

/**
 * Removes the picked image from the question and returns the image area to its add state.
 */
public final class RemoveImageListener implements View.OnClickListener {
    public final AskQuestionDialog dialog;

    public RemoveImageListener(AskQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // An empty string, not null, marks that no image is picked.
        dialog.pickedImage = "";
        // Add and Remove toggle as a pair, so only one of them is ever shown.
        dialog.addImageButton.setVisibility(View.VISIBLE);
        dialog.removeImageButton.setVisibility(View.GONE);
    }
}
