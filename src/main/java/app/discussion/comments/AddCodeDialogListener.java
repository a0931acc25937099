/*
 * Opens the code editor screen in add mode for an edit-comment dialog. Before doing so, it places
 * the dialog in the shared AppUtils.listener slot.
 */
package app.discussion.comments;

import android.content.Intent;
import android.view.View;

import app.core.AppUtils;
import app.core.Strings;
import com.galdaro.learnoset.code.add_code.AddCode;

public final class AddCodeDialogListener implements View.OnClickListener
{
    public final EditCommentDialog dialog;
    public AddCodeDialogListener(EditCommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        // This is set before the activity starts, so the slot already holds this dialog when the
        // editor opens.
        AppUtils.listener = dialog;
        Intent intent = new Intent(dialog.context, AddCode.class);
        intent.putExtra(Strings.getTypeKey(dialog.context), "add");
        dialog.context.startActivity(intent);
    }
}
