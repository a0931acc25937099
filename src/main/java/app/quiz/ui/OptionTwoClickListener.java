/*
 * Click handler for the second answer option. It passes option number 2, with that option's check
 * image, layout and text, to Questions.selectOption.
 */
package app.quiz.ui;

import com.galdaro.learnoset.quiz.Questions;

public final class OptionTwoClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View it) {
        this.questions.selectOption(2, this.questions.option2CheckImg, this.questions.option2Layout, this.questions.option2Txt);
    }

    public OptionTwoClickListener(Questions questions) {
        this.questions = questions;
    }

    public final Questions questions;
}
