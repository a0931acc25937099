/*
 * Drops the picked image from the new-comment dialog and shows the add-image button again. The
 * empty pickedImage is what postComment then sends.
 */
package app.discussion.comments;

import android.view.View;

public final class RemoveImageListener implements View.OnClickListener
{
    public final CommentDialog dialog;
    public RemoveImageListener(CommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.addImageLayout.setVisibility(View.VISIBLE);
        dialog.removeImageLayout.setVisibility(View.GONE);
        dialog.pickedImage = "";
    }
}
