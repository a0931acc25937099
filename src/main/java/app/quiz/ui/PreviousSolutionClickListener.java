/*
 * Click handler that moves the Solutions screen back one question. It saves the index it leaves in
 * previousIndex before showing the new one.
 */
package app.quiz.ui;

import com.galdaro.learnoset.quiz.Solutions;

public final class PreviousSolutionClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View it) {
        // Does nothing on the first question, so the index never goes below 0.
        if (this.solutions.currentIndex > 0) {
            this.solutions.previousIndex = this.solutions.currentIndex;
            int newIndex = this.solutions.currentIndex-1;
            this.solutions.currentIndex = newIndex;
            this.solutions.showSolution(newIndex);
        }
    }

    public PreviousSolutionClickListener(Solutions solutions) {
        this.solutions = solutions;
    }

    public final Solutions solutions;
}
