/*
 * Opens the system chooser for any image type from an edit-comment dialog. The chooser is launched
 * from the dialog's discussion activity, so the picked result reaches that activity's
 * onActivityResult with request code 105.
 */
package app.discussion.comments;

import android.content.Intent;
import android.view.View;

public final class PickImageDialogListener implements View.OnClickListener
{
    public final EditCommentDialog dialog;
    public PickImageDialogListener(EditCommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        dialog.discussion.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 105);
    }
}
