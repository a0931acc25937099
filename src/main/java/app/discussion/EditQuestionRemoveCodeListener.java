/*
 * Remove-code click handler for the edit dialog. It restores the no-code button state, replaces
 * the dialog's code list with a new empty one and strips every marker from the details text.
 */
package app.discussion;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

public final class EditQuestionRemoveCodeListener implements View.OnClickListener {
    public final EditQuestionDialog dialog;

    @Override
    public final void onClick(View view) {
        EditQuestionDialog editDialog = this.dialog;
        editDialog.removeCodeLayout.setVisibility(View.GONE);
        editDialog.addCodeLayout.setVisibility(View.VISIBLE);
        editDialog.editCodeLayout.setVisibility(View.GONE);
        // Uses a new list rather than clear(), so a list already handed to the editor through
        // AppUtils.codesToEdit keeps its items.
        editDialog.codes = new ArrayList<>();
        EditText editText = editDialog.detailsInput;
        // replaceAll removes every occurrence, so "a <Your Code> b" becomes "a  b". The newline
        // that saveCodes added before the marker stays.
        editText.setText(editText.getText().toString().replaceAll("<Your Code>", ""));
    }

    public EditQuestionRemoveCodeListener(EditQuestionDialog editDialog) {
        this.dialog = editDialog;
    }
}
