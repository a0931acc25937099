/*
 * Yes-button handler of the cancel-test alert: it stops the quiz countdown timer when one exists,
 * then finishes the Questions screen.
 */
package app.quiz.ui;

import com.galdaro.learnoset.quiz.Questions;

public final class ExitQuizClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // The timer is cancelled before the screen finishes.
        if (this.questions.questionCountDownTimer != null) this.questions.questionCountDownTimer.cancel();
        this.questions.finish();
    }

    public ExitQuizClickListener(Questions questions) {
        this.questions = questions;
    }

    public final Questions questions;
}
