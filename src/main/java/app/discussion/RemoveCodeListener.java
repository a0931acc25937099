package app.discussion;

import android.view.View;

import java.util.ArrayList;

/**
 * Removes the attached code from the question: drops the code items, shows only the add
 * button and strips the placeholder from the details text.
 */
public final class RemoveCodeListener implements View.OnClickListener {
    public final AskQuestionDialog dialog;

    public RemoveCodeListener(AskQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only the Add button stays visible, which matches a question with no code.
        dialog.removeCodeButton.setVisibility(View.GONE);
        dialog.addCodeButton.setVisibility(View.VISIBLE);
        dialog.editCodeButton.setVisibility(View.GONE);
        // A new list instead of clear(), so any list handed out earlier keeps its items.
        dialog.codes = new ArrayList<>();
        // replaceAll removes every occurrence of the placeholder, not just the first.
        dialog.detailsInput.setText(dialog.detailsInput.getText().toString().replaceAll("<Your Code>", ""));
    }
}
