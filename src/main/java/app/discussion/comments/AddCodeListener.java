/*
 * Opens the code editor screen in add mode for the new-comment dialog. It first leaves that
 * dialog, a CodesSaver, in the shared AppUtils.listener slot.
 */
package app.discussion.comments;

import android.content.Intent;
import android.view.View;

import app.core.AppUtils;
import app.core.Strings;
import com.galdaro.learnoset.code.add_code.AddCode;

public final class AddCodeListener implements View.OnClickListener
{
    public final CommentDialog dialog;
    public AddCodeListener(CommentDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        AppUtils.listener = dialog;
        Intent intent = new Intent(dialog.context, AddCode.class);
        // The type extra is the string add, where EditCodeListener passes edit.
        intent.putExtra(Strings.getTypeKey(dialog.context), "add");
        dialog.context.startActivity(intent);
    }
}
