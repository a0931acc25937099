/*
 * Click handler for the fourth answer option. It passes option number 4, with that option's check
 * image, layout and text, to Questions.selectOption.
 */
package app.quiz.ui;

import com.galdaro.learnoset.quiz.Questions;

public final class OptionFourClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View it) {
        this.questions.selectOption(4, this.questions.option4CheckImg, this.questions.option4Layout, this.questions.option4Txt);
    }

    public OptionFourClickListener(Questions questions) {
        this.questions = questions;
    }

    public final Questions questions;
}
