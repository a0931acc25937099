package app.quiz.ui;

import com.galdaro.learnoset.quiz.Questions;

public final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        int initialValue = Questions.INITIAL_VALUE;
        dialog.dismiss();
    }

}
