/*
 * Click handler that hands the ask dialog's current code items to the code editor through the
 * static AppUtils fields, then starts AddCode with the type extra set to "edit".
 */
package app.discussion;

import android.content.Intent;
import android.view.View;

import com.galdaro.learnoset.code.add_code.AddCode;

import app.core.AppUtils;
import app.core.Strings;

/**
 * Opens the code editor in edit mode with the ask dialog's current code items.
 */
public final class EditCodeListener implements View.OnClickListener {
    public final AskQuestionDialog dialog;

    public EditCodeListener(AskQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both statics are set before the start because the editor gets no other reference to
        // them. The list is shared, not copied.
        AppUtils.codesToEdit = dialog.codes;
        AppUtils.listener = dialog;
        Intent intent = new Intent(dialog.context, AddCode.class);
        intent.putExtra(Strings.getTypeKey(dialog.context), "edit");
        dialog.context.startActivity(intent);
    }
}
