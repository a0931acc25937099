/*
 * Dialog button handler that cancels the Questions screen's countdown timer and then finishes that
 * screen.
 */
package app.quiz.ui;

import com.galdaro.learnoset.quiz.Questions;

public final class CancelTimerFinishListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // The null check lets this run when no timer has been created.
        if (this.questions.questionCountDownTimer != null) this.questions.questionCountDownTimer.cancel();
        this.questions.finish();
    }

    public CancelTimerFinishListener(Questions questions) {
        this.questions = questions;
    }

    public final Questions questions;
}
