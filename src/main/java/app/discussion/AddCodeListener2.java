package app.discussion;

import android.content.Intent;
import android.view.View;

import com.galdaro.learnoset.code.add_code.AddCode;

import app.core.AppUtils;
import app.core.Strings;

import java.util.Objects;

/**
 * Opens the code editor in add mode, with this dialog registered to receive the saved code.
 */
public final class AddCodeListener2 implements View.OnClickListener {
	public final AddQuestionDialog dialog;

	@Override
	public final void onClick(View view) {
		AddQuestionDialog addQuestionDialog = this.dialog;
		Objects.requireNonNull(addQuestionDialog);
		// Must be set before starting AddCode, which reports back through this static listener.
		AppUtils.listener = addQuestionDialog;
		Intent intent = new Intent(addQuestionDialog.context, AddCode.class);
		intent.putExtra(Strings.getTypeKey(addQuestionDialog.context), "add");
		addQuestionDialog.context.startActivity(intent);
	}

	public AddCodeListener2(AddQuestionDialog addQuestionDialog) {
		this.dialog = addQuestionDialog;
	}
}
