/*
 * Detaches all code from the new-comment dialog. It shows add in place of edit and remove, swaps
 * in a new empty code list, and deletes every placeholder from the text.
 */
package app.discussion.comments;

import android.view.View;

import java.util.ArrayList;

public final class RemoveCodeListener implements View.OnClickListener
{
    public final CommentDialog dialog;
    public RemoveCodeListener(CommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.removeCodeLayout.setVisibility(View.GONE);
        dialog.addCodeLayout.setVisibility(View.VISIBLE);
        dialog.editCodeLayout.setVisibility(View.GONE);
        // A fresh list is used, so any list handed earlier to AppUtils.codesToEdit is left as it
        // was.
        dialog.codes = new ArrayList<>();
        dialog.commentInput.setText(dialog.commentInput.getText().toString().replaceAll("<Your Code>", ""));
    }
}
