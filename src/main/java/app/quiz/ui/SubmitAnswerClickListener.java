/*
 * Click handler for submitting an answer on the Questions screen. While no option is picked it
 * refuses with a toast; otherwise it asks Questions to show the question at the current index.
 */
package app.quiz.ui;

import app.core.AppUtils;

import com.galdaro.learnoset.quiz.Questions;

public final class SubmitAnswerClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View it) {
        // A selectedOption still at INITIAL_VALUE means no option has been chosen.
        if (this.questions.selectedOption == Questions.INITIAL_VALUE) {
            android.widget.Toast.makeText(this.questions, AppUtils.decrypt("2qebDx23wzK17weS0XZNIDVyry+qUnzId+dXBWtHkJ8=", this.questions), android.widget.Toast.LENGTH_SHORT).show();
        } else {
            // currentIndex is passed as it is; this listener does not advance it.
            this.questions.showQuestion(this.questions.currentIndex);
        }
    }

    public SubmitAnswerClickListener(Questions questions) {
        this.questions = questions;
    }

    public final Questions questions;
}
