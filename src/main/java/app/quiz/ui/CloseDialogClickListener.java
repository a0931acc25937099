package app.quiz.ui;

import com.galdaro.learnoset.quiz.Questions;

/**
 * Closes the dialog and does nothing else.
 */
public final class CloseDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public static final CloseDialogClickListener INSTANCE = new CloseDialogClickListener();

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        int initialValue = Questions.INITIAL_VALUE;
        dialog.dismiss();
    }

}
