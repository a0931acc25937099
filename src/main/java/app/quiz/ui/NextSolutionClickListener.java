/*
 * Click handler that moves the Solutions screen one question forward. It stores the index being
 * left in previousIndex before it updates currentIndex, then asks showSolution to draw the new
 * index.
 */
package app.quiz.ui;

import com.galdaro.learnoset.quiz.Solutions;

public final class NextSolutionClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View it) {
        // Stops at the last question: with 5 questions the index stays at 4 and the tap does
        // nothing.
        if (this.solutions.currentIndex < this.solutions.questionsList.size() - 1) {
            this.solutions.previousIndex = this.solutions.currentIndex;
            int newIndex = this.solutions.currentIndex+1;
            this.solutions.currentIndex = newIndex;
            this.solutions.showSolution(newIndex);
        }
    }

    public NextSolutionClickListener(Solutions solutions) {
        this.solutions = solutions;
    }

    public final Solutions solutions;
}
