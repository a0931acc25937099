/*
 * Click handler for the first answer option. It passes option number 1, with that option's check
 * image, layout and text, to Questions.selectOption.
 */
package app.quiz.ui;

import com.galdaro.learnoset.quiz.Questions;

public final class OptionOneClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View it) {
        this.questions.selectOption(1, this.questions.option1CheckImg, this.questions.option1Layout, this.questions.option1Txt);
    }

    public OptionOneClickListener(Questions questions) {
        this.questions = questions;
    }

    public final Questions questions;
}
