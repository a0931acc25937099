/*
 * Opens the code editor in edit mode for an edit-comment dialog. It first places the dialog's
 * current code list and the dialog itself in shared AppUtils fields.
 */
package app.discussion.comments;

import android.content.Intent;
import android.view.View;

import app.core.AppUtils;
import app.core.Strings;
import com.galdaro.learnoset.code.add_code.AddCode;

public final class EditCodeDialogListener implements View.OnClickListener
{
    public final EditCommentDialog dialog;
    public EditCodeDialogListener(EditCommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        // The list reference is shared here, not a copy.
        AppUtils.codesToEdit = dialog.codes;
        AppUtils.listener = dialog;
        Intent intent = new Intent(dialog.context, AddCode.class);
        intent.putExtra(Strings.getTypeKey(dialog.context), "edit");
        dialog.context.startActivity(intent);
    }
}
