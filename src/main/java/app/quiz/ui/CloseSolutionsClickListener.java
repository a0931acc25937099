/*
 * Click handler that finishes the Solutions screen it was created for, and does nothing else.
 */
package app.quiz.ui;

import com.galdaro.learnoset.quiz.Solutions;

public final class CloseSolutionsClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View it) {
        this.solutions.finish();
    }

    public CloseSolutionsClickListener(Solutions solutions) {
        this.solutions = solutions;
    }

    public final Solutions solutions;
}
