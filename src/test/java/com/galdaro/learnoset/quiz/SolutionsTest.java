/*
 * Robolectric test for the solutions screen, which steps through answered questions and marks each
 * option. The right option gets a green background; a wrong chosen option gets a red background,
 * and the chosen one also gets the check icon; other options stay white with the uncheck icon. The
 * helpers read which drawable resource a view was built from, so marks are compared as R.drawable
 * ids, and stepping is checked through currentIndex, the texts and each item's isCurrent flag.
 */
package com.galdaro.learnoset.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import app.testsupport.QuizProjectsSupport;

import com.learnoset.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolutionsTest {

    @Before
    public void setUp() {
        QuizProjectsSupport.setUp();
    }

    private static int background(Solutions solutions, int id) {
        // getCreatedFromResId gives the resource id the drawable was inflated from, so it can be
        // compared with R.drawable constants.
        return shadowOf(solutions.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static int check(Solutions solutions, int id) {
        return shadowOf(((ImageView) solutions.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsRightAndChosenOptionsAndSolutionWhileStepping() {
        // Three questions as (right, chosen) pairs: (2,2) is answered right, (1,3) wrong, and
        // (4,0) not answered.
        Intent intent = new Intent()
                .putExtra("QuizQuestionsList", QuizProjectsSupport.questions(2, 2, 1, 3, 4, 0))
                .putExtra("", "Loops");
        Solutions solutions = Robolectric.buildActivity(Solutions.class, intent).setup().get();
        assertEquals("Loops", ((TextView) solutions.findViewById(R.id.quizTitle)).getText().toString());
        assertEquals("Solution 1", solutions.solutionTxt.getText().toString());
        // In question 1 the right option is also the chosen one, so option 2 is green and checked.
        assertEquals(R.drawable.round_back_green10, background(solutions, R.id.option2Layout));
        assertEquals(R.drawable.check_icon, check(solutions, R.id.option2CheckImg));

        solutions.findViewById(R.id.previousBtn).performClick();
        // Previous on the first question stays at index 0.
        assertEquals(0, solutions.currentIndex);

        solutions.findViewById(R.id.nextBtn).performClick();
        assertEquals("Question 2", solutions.questionTxt.getText().toString());
        assertEquals(R.drawable.round_back_green10, background(solutions, R.id.option1Layout));
        // In question 2 the right option 1 is green, the wrong choice 3 is red, and option 2 stays
        // white.
        assertEquals(R.drawable.round_back_red10, background(solutions, R.id.option3Layout));
        assertEquals(R.drawable.round_back_white10, background(solutions, R.id.option2Layout));
        assertEquals(R.drawable.check_icon, check(solutions, R.id.option3CheckImg));
        assertEquals(R.drawable.uncheck_icon, check(solutions, R.id.option2CheckImg));
        assertTrue(solutions.questionsList.get(1).isCurrent);
        assertFalse(solutions.questionsList.get(0).isCurrent);

        solutions.findViewById(R.id.nextBtn).performClick();
        // Two next clicks from question 2 stop at the last question, index 2, rather than running
        // past it.
        solutions.findViewById(R.id.nextBtn).performClick();
        assertEquals(2, solutions.currentIndex);
        // The solution text is numbered from one, so index 2 shows "Solution 3".
        assertEquals("Solution 3", solutions.solutionTxt.getText().toString());

        solutions.findViewById(R.id.previousBtn).performClick();
        assertEquals("Question 2", solutions.questionTxt.getText().toString());

        solutions.findViewById(R.id.backBtn).performClick();
        // The back button finishes the screen.
        assertTrue(solutions.isFinishing());
    }
}
