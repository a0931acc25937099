/*
 * Drops the image from an edit-comment dialog and shows the add-image button again. It clears both
 * the image URL and the stored old image, so neither survives into the update.
 */
package app.discussion.comments;

import android.view.View;

public final class ResetAttachmentListener implements View.OnClickListener
{
    public final EditCommentDialog dialog;
    public ResetAttachmentListener(EditCommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.addImageButton.setVisibility(View.VISIBLE);
        dialog.removeImageButton.setVisibility(View.GONE);
        dialog.imageUrl = "";
        dialog.oldImage = "";
    }
}
