package app.discussion;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Removes the attached code: shows only the add button and strips every placeholder from the
 * details text.
 */
public final class RemoveCodeListener2 implements View.OnClickListener {
    public final AddQuestionDialog dialog;

    @Override
    public final void onClick(View view) {
        AddQuestionDialog addQuestionDialog = this.dialog;
        addQuestionDialog.removeCodeLayout.setVisibility(8);
        addQuestionDialog.addCodeLayout.setVisibility(0);
        addQuestionDialog.editCodeLayout.setVisibility(8);
        addQuestionDialog.selectedTagItems = new ArrayList<>();
        EditText editText = addQuestionDialog.detailsInput;
        // replaceAll treats the placeholder as a regex; it has no special characters, so it
        // matches literally.
        editText.setText(editText.getText().toString().replaceAll("<Your Code>", ""));
    }

    public RemoveCodeListener2(AddQuestionDialog addQuestionDialog) {
        this.dialog = addQuestionDialog;
    }
}
