package app.quiz.ui;

import java.io.Serializable;

/**
 * One quiz question with its four options, the right option, the one chosen (0 when none) and its
 * solution; isCurrent marks the question shown in the number strip. Serializable, because the
 * list is handed from Questions to QuizResults and on to Solutions as an extra.
 */
public class QuestionItem implements Serializable {
    public String id;
    public String questionText;
    public String option1Text;
    public String option2Text;
    public String option3Text;
    public String option4Text;
    /**
     * Options are numbered 1 to 4, as in option1Text to option4Text; Solutions compares this and
     * selectedOption with that number.
     */
    public int correctOption;
    public String solution;
    /**
     * 0 matches no option, so an unanswered question shows no check and no red option.
     */
    public int selectedOption;
    /**
     * Solutions clears this on every item when it opens.
     */
    public boolean isCurrent;
    public int time;

    public QuestionItem(String id, String questionText, String option1Text, String option2Text, String option3Text,
                        String option4Text, int correctOption, String solution, int selectedOption, boolean isCurrent, int time) {
        this.id = id;
        this.questionText = questionText;
        this.option1Text = option1Text;
        this.option2Text = option2Text;
        this.option3Text = option3Text;
        this.option4Text = option4Text;
        this.correctOption = correctOption;
        this.solution = solution;
        this.selectedOption = selectedOption;
        this.isCurrent = isCurrent;
        this.time = time;
    }
}
