package app.discussion;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system chooser to pick an image for the question; the result goes to the
 * discussion tab (DiscussionFragment.onActivityResult), which hands it to the dialog.
 */
public final class PickImageListener implements View.OnClickListener {
    public final AskQuestionDialog dialog;

    public PickImageListener(AskQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 101 must match the code checked in onActivityResult. The chooser is started
        // from the controller, so the dialog gets the result only through it.
        dialog.controller.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 101);
    }
}
