/*
 * Click handler on the results screen that restarts the quiz. It opens a new Questions screen with
 * the same test title and the "modules" type, then finishes the results screen.
 */
package app.quiz.ui;

import android.content.Intent;

import app.core.Strings;

import com.galdaro.learnoset.quiz.Questions;
import com.galdaro.learnoset.quiz.QuizResults;

public final class RetryModuleClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View it) {
        Intent intent = new Intent(this.activity, Questions.class);
        intent.putExtra(Strings.testTitleKey(this.activity), this.testTitle);
        // The type is set to "modules" so the quiz opens in module mode for this test.
        intent.putExtra(Strings.getTypeKey(this.activity), "modules");
        this.activity.startActivity(intent);
        // Finishing after the start removes the results screen, so going back from the new quiz
        // does not return to these results.
        this.activity.finish();
    }

    public RetryModuleClickListener(QuizResults activity, String testTitle) {
        this.activity = activity;
        this.testTitle = testTitle;
    }

    public final QuizResults activity;
    public final String testTitle;
}
