/*
 * Opens the code editor in edit mode for the new-comment dialog. It first places the dialog's
 * current code list and the dialog itself in shared AppUtils fields.
 */
package app.discussion.comments;

import android.content.Intent;
import android.view.View;

import app.core.AppUtils;
import app.core.Strings;
import com.galdaro.learnoset.code.add_code.AddCode;

public final class EditCodeListener implements View.OnClickListener
{
    public final CommentDialog dialog;
    public EditCodeListener(CommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        AppUtils.codesToEdit = dialog.codes;
        AppUtils.listener = dialog;
        Intent intent = new Intent(dialog.context, AddCode.class);
        // The edit type extra, together with codesToEdit being set, is what separates this from
        // AddCodeListener.
        intent.putExtra(Strings.getTypeKey(dialog.context), "edit");
        dialog.context.startActivity(intent);
    }
}
