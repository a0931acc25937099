/*
 * Detaches all code from an edit-comment dialog. It shows add in place of edit and remove, swaps
 * in a new empty code list, and deletes every placeholder from the text.
 */
package app.discussion.comments;

import android.view.View;

import java.util.ArrayList;

public final class RemoveCodeDialogListener implements View.OnClickListener
{
    public final EditCommentDialog dialog;
    public RemoveCodeDialogListener(EditCommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.removeCodeButton.setVisibility(View.GONE);
        dialog.addCodeButton.setVisibility(View.VISIBLE);
        dialog.editCodeButton.setVisibility(View.GONE);
        dialog.codes = new ArrayList<>();
        // The newline before the placeholder stays, so hello, a newline, then <Your Code> becomes
        // hello followed by a newline.
        dialog.commentEdit.setText(dialog.commentEdit.getText().toString().replaceAll("<Your Code>", ""));
    }
}
