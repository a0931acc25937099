/*
 * Robolectric tests for the quiz question screen: the instruction dialog and question request,
 * choosing and submitting options, and how timed and untimed quizzes end. The backend replies with
 * an object, not a list, so the server never replaces the test's questions. startWith installs the
 * test's QuestionItems the way the reply handler would. Test questions are given as pairs of right
 * option and chosen option, with 0 meaning nothing chosen. Time moves on the main looper's fake
 * clock through idleFor, and a quiz's end is seen as a started QuizResults intent plus a finishing
 * activity.
 */
package com.galdaro.learnoset.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.quiz.ui.InstructionDialog;
import app.quiz.ui.QuestionAdapter;
import app.quiz.ui.QuestionItem;
import app.testsupport.Loopers;
import app.testsupport.QuizProjectsSupport;

import com.learnoset.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Shared quiz setup runs before the server's address is stored.
        QuizProjectsSupport.setUp();
        // not a list: no questions replace the test's own (an empty list leaves no question to start from)
        backend = BackendServer.start("{}");
        QuizProjectsSupport.storeHidden(backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Questions start() {
        // The intent carries one extra, the module title.
        return Robolectric.buildActivity(Questions.class, new Intent().putExtra("", "module 7")).setup().get();
    }

    /** The test's questions in place of the server's (whose keys are hidden), as handleResult sets them up. */
    private Questions startWith(boolean timed, int totalTime, List<QuestionItem> items) {
        Questions questions = start();
        // The order matters: the list is filled before the adapter is built on it, only an untimed
        // quiz shows its first question here, and the timer starts last.
        questions.isTimedQuiz = timed;
        questions.totalTime = totalTime;
        questions.questions.addAll(items);
        questions.quizAdapter = new QuestionAdapter(questions.questions, questions);
        questions.quizQuestions.setAdapter(questions.quizAdapter);
        if (!timed) questions.showQuestion(0);
        questions.startTimer();
        return questions;
    }

    private static Intent nextStarted(Questions questions) {
        // Removes the returned intent, so null means nothing has started since the last call.
        return shadowOf(questions).getNextStartedActivity();
    }

    @Test
    public void instructionsThenRequestThenCancelLeavesTheTest() {
        Questions questions = start();
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions instanceof InstructionDialog);
        // Continue closes the instructions and sends the questions request, which is awaited as
        // exactly one post.
        instructions.findViewById(R.id.continueBtn).performClick();
        Loopers.idleMainUntil(() -> backend.posts.size() == 1, 10000, "the questions request");
        assertFalse(instructions.isShowing());

        QuizProjectsSupport.click(questions.getWindow().getDecorView(), R.id.backBtn);
        AlertDialog cancel = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the cancel dialog, then idling the looper, lets the finish take effect.
        cancel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(questions.isFinishing());
    }

    // option selection and submit
    @Test
    public void submitNeedsAnOptionAndStoresItOnTheQuestion() {
        // Two questions whose right options are 1 and 2, none chosen yet, with 60 s in total.
        Questions questions = startWith(false, 60, QuizProjectsSupport.questions(1, 0, 2, 0));
        View root = questions.getWindow().getDecorView();
        assertEquals("Question 1", questions.questionTxt.getText().toString());

        QuizProjectsSupport.click(root, R.id.submitBtn);
        // Without a chosen option, submit does not advance and the index still reads 1.
        assertEquals(1, questions.currentIndex);

        QuizProjectsSupport.click(root, R.id.option1Layout);
        QuizProjectsSupport.click(root, R.id.option3Layout);
        // A later option click replaces the earlier one, so option 3 is stored as the selection,
        // not option 1.
        QuizProjectsSupport.click(root, R.id.submitBtn);
        assertEquals("Question 2", questions.questionTxt.getText().toString());
        assertEquals(3, questions.questions.get(0).selectedOption);
        assertTrue(questions.questions.get(1).isCurrent);
        assertFalse(questions.questions.get(0).isCurrent);

        QuizProjectsSupport.click(root, R.id.option2Layout);
        QuizProjectsSupport.click(root, R.id.submitBtn);
        // Submitting the last question starts QuizResults with the answered list as an extra and
        // finishes this screen.
        Intent results = nextStarted(questions);
        assertEquals(QuizResults.class.getName(), results.getComponent().getClassName());
        List<QuestionItem> answered = (List<QuestionItem>) results.getSerializableExtra("QuizQuestionsList");
        assertEquals(2, answered.get(1).selectedOption);
        assertTrue(questions.isFinishing());
    }

    // the timer's end (untimed)
    @Test
    public void untimedTestEndsWhenTheTotalTimeRunsOut() {
        // one question: the timer starts after it is shown, past the list's end
        Questions questions = startWith(false, 5, QuizProjectsSupport.questions(1, 0));
        // After 2.1 s of a 5 s total, two ticks have passed and 3 s remain, shown as "00:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:03", questions.pendingTimeTxt.getText().toString());
        assertEquals(null, nextStarted(questions));

        // Four more seconds run past the 5 s total, so the quiz ends on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(QuizResults.class.getName(), nextStarted(questions).getComponent().getClassName());
        assertTrue(questions.isFinishing());
    }

    // an untimed test without a total time (0) has no time limit: it waits for the answers
    @Test
    public void untimedTestWithoutTotalTimeWaitsForTheAnswers() {
        // A total of 0 sets no limit, so five idle seconds start nothing.
        Questions questions = startWith(false, 0, QuizProjectsSupport.questions(1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(null, nextStarted(questions));
        assertFalse(questions.isFinishing());
    }

    // the timer's end (timed)
    @Test
    public void timedTestMovesOnWhenAQuestionsTimeRunsOut() {
        // (each question's progress animation moves the fake clock through its time)
        Questions questions = startWith(true, 0, QuizProjectsSupport.questions(1, 0, 2, 0));
        // At 50 ms the first question is still shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("Question 1", questions.questionTxt.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // About a second later, question 1's time has run out and question 2 is shown, with no
        // results yet.
        assertEquals("Question 2", questions.questionTxt.getText().toString());
        assertEquals(null, nextStarted(questions));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds end the last question's time and open QuizResults.
        assertEquals(QuizResults.class.getName(), nextStarted(questions).getComponent().getClassName());
    }
}
