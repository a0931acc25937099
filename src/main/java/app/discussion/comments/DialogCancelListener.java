/*
 * Closes the edit-comment dialog when its cancel button is clicked; no update request is sent.
 */
package app.discussion.comments;

import android.view.View;

public final class DialogCancelListener implements View.OnClickListener
{
    public final EditCommentDialog dialog;
    public DialogCancelListener(EditCommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
