/*
 * Click handler for the third answer option. It passes option number 3, with that option's check
 * image, layout and text, to Questions.selectOption.
 */
package app.quiz.ui;

import com.galdaro.learnoset.quiz.Questions;

public final class OptionThreeClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View it) {
        this.questions.selectOption(3, this.questions.option3CheckImg, this.questions.option3Layout, this.questions.option3Txt);
    }

    public OptionThreeClickListener(Questions questions) {
        this.questions = questions;
    }

    public final Questions questions;
}
