/*
 * Click handler for the quiz cancel control; it asks for confirmation in an alert tied to the
 * Questions activity. Yes hands off to ExitQuizClickListener, which stops the timer and closes the
 * quiz; No only dismisses the alert.
 */
package app.quiz.ui;

import android.view.View;

import com.galdaro.learnoset.quiz.Questions;

public final class CancelTestClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View it) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.questions);
        builder.setTitle("Cancel Test");
        builder.setMessage("Are you sure want to cancel this test?");
        // Back press and outside taps cannot close the alert, so the user must pick one of the two
        // buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new ExitQuizClickListener(this.questions));
        builder.setNegativeButton("No", CloseDialogClickListener.INSTANCE).show();
    }

    public CancelTestClickListener(Questions questions) {
        this.questions = questions;
    }

    public final Questions questions;
}
