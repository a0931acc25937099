/*
 * Click handler that finishes the quiz results screen it was created for.
 */
package app.quiz.ui;

import com.galdaro.learnoset.quiz.QuizResults;

public final class ResultsCloseListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View it) {
        this.results.finish();
    }

    public ResultsCloseListener(QuizResults results) {
        this.results = results;
    }

    public final QuizResults results;
}
