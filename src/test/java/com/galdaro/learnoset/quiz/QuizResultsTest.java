/*
 * Robolectric tests for the quiz results screen: the percentage, the "x of y" count, the tier
 * title, the reward coins, and the buttons to Solutions and to a retry. Questions are built as
 * pairs of right option and chosen option, and a pair counts as correct when the two match.
 * Network.answerAll replies "{}" to every request and records what was sent, and release undoes it
 * after each test.
 */
package com.galdaro.learnoset.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.quiz.ui.QuestionItem;
import app.testsupport.Loopers;
import app.testsupport.Network;
import app.testsupport.QuizProjectsSupport;

import com.learnoset.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizResultsTest {
    /**
     * Request bodies recorded by Network.answerAll, used to wait for the result request.
     */
    private List<String> sent;

    @Before
    public void setUp() {
        QuizProjectsSupport.setUp();
        // The account data (its reward coins read "5"); no server address can be stored beside it
        QuizProjectsSupport.storeHidden("{\"\": \"5\"}");
        sent = Network.answerAll("{}");
    }

    @After
    public void tearDown() {
        Network.release();
    }

    private static QuizResults start(List<QuestionItem> questions) {
        // The cast selects the Serializable overload of putExtra, so the list arrives as the extra
        // that Solutions and Questions read back.
        Intent intent = new Intent().putExtra("QuizQuestionsList", (java.io.Serializable) questions).putExtra("", "Loops");
        return Robolectric.buildActivity(QuizResults.class, intent).setup().get();
    }

    private static String text(QuizResults results, int id) {
        return ((TextView) results.findViewById(id)).getText().toString();
    }

    @Test
    public void scoresShowsRewardAndOpensAnswersAndRetry() {
        // four of five right: 80%, the excellent tier with the reward
        QuizResults results = start(QuizProjectsSupport.questions(1, 1, 2, 2, 3, 3, 4, 4, 1, 2));
        assertEquals("80%", text(results, R.id.totalPercentage));
        // The result request is awaited before the text that depends on it is checked.
        Loopers.idleMainUntil(() -> sent.size() == 1, 10000, "the result request");
        assertEquals("4 of 5", text(results, R.id.correctTextView));
        assertEquals("You Scored Excellent", text(results, R.id.scoreTitle));
        assertEquals(View.VISIBLE, results.findViewById(R.id.rewardCoinsLayout).getVisibility());
        // The reward shown matches the coin value stored in the account data.
        assertEquals("+5", text(results, R.id.rewardCoins));

        results.findViewById(R.id.viewAnswersBtn).performClick();
        Intent solutions = shadowOf(results).getNextStartedActivity();
        assertEquals(Solutions.class.getName(), solutions.getComponent().getClassName());
        // Solutions receives all five questions, not only the wrong ones.
        assertEquals(5, ((List<?>) solutions.getSerializableExtra("QuizQuestionsList")).size());

        results.findViewById(R.id.restartTestBtn).performClick();
        Intent retry = shadowOf(results).getNextStartedActivity();
        // Retry opens Questions again and finishes this screen.
        assertEquals(Questions.class.getName(), retry.getComponent().getClassName());
        assertTrue(results.isFinishing());
    }

    // scoring tiers
    @Test
    public void tiersFollowThePercentage() {
        // Pairs of (correct, total) giving 80%, about 77.8%, 50%, 40%, 20% and 0%, checked against
        // the tiers at the same index.
        int[][] cases = {{4, 5}, {7, 9}, {1, 2}, {2, 5}, {1, 5}, {0, 1}};
        String[] tiers = {"Excellent", "Great", "Great", "Good", "Good", "Bad"};
        for (int c = 0; c < cases.length; c++) {
            // Each question's right option is 1; the first "correct" questions choose 1 and the
            // rest choose nothing.
            int[] pairs = new int[cases[c][1] * 2];
            for (int q = 0; q < cases[c][1]; q++) {
                pairs[2 * q] = 1;
                pairs[2 * q + 1] = q < cases[c][0] ? 1 : 0;
            }
            QuizResults results = start(QuizProjectsSupport.questions(pairs));
            // The failure message names the case, for example "4 of 5".
            assertEquals(cases[c][0] + " of " + cases[c][1], "You Scored " + tiers[c], text(results, R.id.scoreTitle));
            // Only the Excellent case, index 0, shows the reward layout.
            assertEquals(c == 0 ? View.VISIBLE : View.GONE, results.findViewById(R.id.rewardCoinsLayout).getVisibility());
        }
    }
}
