/*
 * Closes the new-comment dialog when its cancel button is clicked, without sending anything.
 */
package app.discussion.comments;

import android.view.View;

public final class CancelListener implements View.OnClickListener
{
    public final CommentDialog dialog;
    public CancelListener(CommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
