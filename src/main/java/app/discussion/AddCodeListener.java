package app.discussion;

import android.content.Intent;
import android.view.View;

import com.galdaro.learnoset.code.add_code.AddCode;

import app.core.AppUtils;
import app.core.Strings;

/**
 * Opens the code editor in add mode, with the ask dialog registered to receive the saved code.
 */
public final class AddCodeListener implements View.OnClickListener {
    public final AskQuestionDialog dialog;

    public AddCodeListener(AskQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Set before starting AddCode. The field is static, so the dialog that set it last is the
        // one that receives the code.
        AppUtils.listener = dialog;
        Intent intent = new Intent(dialog.context, AddCode.class);
        // "add" distinguishes this from EditCodeListener, which sends "edit" after setting
        // codesToEdit.
        intent.putExtra(Strings.getTypeKey(dialog.context), "add");
        dialog.context.startActivity(intent);
    }
}
