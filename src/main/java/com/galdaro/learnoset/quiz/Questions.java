/*
 * Runs a timed or untimed multiple-choice quiz and hands the answered questions to QuizResults.
 * onCreate binds the views and shows a non-cancelable instruction dialog. It also gives this
 * activity to listener classes for the back, submit and four option views, and those classes work
 * on its public fields. The questions arrive as a JSON array in handleResult, which fills the
 * shared questions list, builds the adapter and starts the countdown. showQuestion moves through
 * that list using currentIndex and selectedOption, and saves each pick onto the question it
 * leaves. In a timed quiz, onTick moves to the next question when the per-question remainingTime
 * runs out. Otherwise a single total countdown is shown as mm:ss.
 */
package com.galdaro.learnoset.quiz;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.ResultCallback;
import app.quiz.ui.CancelTestClickListener;
import app.quiz.ui.CancelTimerFinishListener;
import app.quiz.ui.DismissClickListener;
import app.quiz.ui.InstructionDialog;
import app.quiz.ui.OptionFourClickListener;
import app.quiz.ui.OptionOneClickListener;
import app.quiz.ui.OptionThreeClickListener;
import app.quiz.ui.OptionTwoClickListener;
import app.quiz.ui.QuestionAdapter;
import app.quiz.ui.QuestionItem;
import app.quiz.ui.SubmitAnswerClickListener;
import app.quiz.ui.SubmitOnDismissListener;
import app.data.SavedValues;

import com.squareup.picasso.Picasso;

import com.learnoset.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Questions extends AppCompatActivity implements ResultCallback {

    /**
     * Zero sentinel used across the class: a selectedOption of 0 means no option is chosen, since
     * options are numbered 1 to 4, and a totalTime of 0 means the untimed quiz has no overall
     * limit.
     */
    public static final int INITIAL_VALUE = 0;
    public RecyclerView quizQuestions;
    public final List<QuestionItem> questions = new ArrayList<>();
    public QuestionAdapter quizAdapter;
    /**
     * Number (1 to 4) of the option picked on the question now on screen, or 0 for none.
     * showQuestion copies it onto the question it leaves and then clears it.
     */
    public int selectedOption = INITIAL_VALUE;
    /**
     * Index of the next question showQuestion should display. It starts at 0 and rises by one per
     * shown question, and the timer passes it back into showQuestion.
     */
    public int currentIndex = INITIAL_VALUE;
    /**
     * Taken from the first JSON element only and applied to the whole quiz.
     */
    public boolean isTimedQuiz = false;
    /**
     * Overall limit in seconds for an untimed quiz; 0 means no limit and no automatic end.
     */
    public int totalTime = INITIAL_VALUE;
    /**
     * Seconds left on the current question in timed mode. onTick counts it down and showQuestion
     * reloads it from the question's time.
     */
    public int remainingTime = INITIAL_VALUE;
    public ImageView questionImage, option1Img, option2Img, option3Img, option4Img;
    public ImageView option1CheckImg, option2CheckImg, option3CheckImg, option4CheckImg;
    public LinearLayout option1Layout, option2Layout, option3Layout, option4Layout;
    public TextView questionTxt, option1Txt, option2Txt, option3Txt, option4Txt;
    public TextView pendingTimeTxt, questionTimer;
    public LinearLayout pendingTimeLayout;
    public ProgressBar quizProgressBar;
    public String imageBaseUrl, testTitle;
    public CountDownTimer questionCountDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_questions);
        quizQuestions = findViewById(R.id.quizQuestions);
        ImageView backBtn = findViewById(R.id.backBtn);
        TextView testTitleTxt = findViewById(R.id.quizTitle);
        TextView courseNameTxt = findViewById(R.id.courseName);
        Button submitBtn = findViewById(R.id.submitBtn);
        pendingTimeLayout = findViewById(R.id.pendingTimeLayout);
        pendingTimeTxt = findViewById(R.id.pendingTimeTxt);
        quizProgressBar = findViewById(R.id.quizProgressBar);
        questionTimer = findViewById(R.id.questionTimer);
        option1Layout = findViewById(R.id.option1Layout);
        option2Layout = findViewById(R.id.option2Layout);
        option3Layout = findViewById(R.id.option3Layout);
        option4Layout = findViewById(R.id.option4Layout);
        questionImage = findViewById(R.id.questionImage);
        option1Img = findViewById(R.id.option1Img);
        option2Img = findViewById(R.id.option2Img);
        option3Img = findViewById(R.id.option3Img);
        option4Img = findViewById(R.id.option4Img);
        option1CheckImg = findViewById(R.id.option1CheckImg);
        option2CheckImg = findViewById(R.id.option2CheckImg);
        option3CheckImg = findViewById(R.id.option3CheckImg);
        option4CheckImg = findViewById(R.id.option4CheckImg);
        questionTxt = findViewById(R.id.questionTxt);
        option1Txt = findViewById(R.id.option1Txt);
        option2Txt = findViewById(R.id.option2Txt);
        option3Txt = findViewById(R.id.option3Txt);
        option4Txt = findViewById(R.id.option4Txt);

        // Horizontal strip of question items that showQuestion highlights and scrolls as the quiz
        // advances.
        quizQuestions.setLayoutManager(new LinearLayoutManager(Questions.this, LinearLayoutManager.HORIZONTAL, false));
        // Prefix that setQuestionContent adds to image file names found in question or option
        // text.
        imageBaseUrl = SavedValues.getString(Strings.imageBaseUrlKey(Questions.this), "", Questions.this);

        String moduleId = getIntent().getStringExtra(Strings.courseIdKey(Questions.this));
        testTitle = getIntent().getStringExtra(Strings.testTitleKey(Questions.this));
        testTitleTxt.setText(testTitle);
        // The test's id and instruction are read from the JSON saved under the account data key,
        // not from the launching Intent.
        JSONObject testData = SavedValues.getJson(Strings.accountDataKey(Questions.this), Questions.this);
        String testId = AppUtils.getStringOrEmpty(testData, Strings.idKey(Questions.this));
        String testInstruction = AppUtils.getStringOrEmpty(testData, Strings.instructionKey(Questions.this));
        JSONObject courseData = SavedValues.getJson(Strings.userDataKey(Questions.this), Questions.this);
        String courseName = AppUtils.getStringOrEmpty(courseData, Strings.courseNameKey(Questions.this));
        courseNameTxt.setText(courseName);

        // The dialog cannot be dismissed by tapping outside it, so the dismiss listener registered
        // below runs only when the dialog's own code dismisses it.
        InstructionDialog instructionDialog = new InstructionDialog(Questions.this, testInstruction);
        instructionDialog.setCancelable(false);
        instructionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        instructionDialog.show();
        // The work after the instructions close is left to SubmitOnDismissListener, which receives
        // this activity and the module and test ids.
        instructionDialog.setOnDismissListener(new SubmitOnDismissListener(this, moduleId, testId));

        // Each listener receives this activity and so shares its fields, such as selectedOption
        // and currentIndex.
        backBtn.setOnClickListener(new CancelTestClickListener(this));
        submitBtn.setOnClickListener(new SubmitAnswerClickListener(this));
        option1Layout.setOnClickListener(new OptionOneClickListener(this));
        option2Layout.setOnClickListener(new OptionTwoClickListener(this));
        option3Layout.setOnClickListener(new OptionThreeClickListener(this));
        option4Layout.setOnClickListener(new OptionFourClickListener(this));

    }

    /**
     * Shows the question at index, or opens QuizResults when index is past the end. It is called
     * once by handleResult for untimed quizzes and by the timer when a question's time runs out.
     */
    public final void showQuestion(int index) {

        // The pending pick belongs to the previous question (index - 1). This happens before the
        // bounds check, so the answer to the last question is also saved when index equals
        // questions.size().
        if (selectedOption != INITIAL_VALUE) {
            questions.get(index - 1).selectedOption = selectedOption;
        }
        if (index < questions.size()) {
            remainingTime = questions.get(index).time;
            // Question 0 is created with isCurrent already true in handleResult, so only later
            // indexes move the highlight from the previous item and scroll the strip.
            if (index != INITIAL_VALUE) {
                questions.get(index - 1).isCurrent = false;
                questions.get(index).isCurrent = true;
                quizAdapter.questions = questions;
                quizAdapter.notifyDataSetChanged();
                quizQuestions.smoothScrollToPosition(index);
            }
            // Resets the styling of whichever option was picked on the previous question, so the
            // new question starts with every option unmarked.
            if (selectedOption == 1) {
                option1CheckImg.setImageResource(R.drawable.uncheck_icon);
                option1Layout.setBackgroundResource(R.drawable.round_back_white10);
                option1Txt.setTextColor(Color.parseColor("#E6000000"));
            }
            else if (selectedOption == 2) {
                option2CheckImg.setImageResource(R.drawable.uncheck_icon);
                option2Layout.setBackgroundResource(R.drawable.round_back_white10);
                option2Txt.setTextColor(Color.parseColor("#E6000000"));
            }
            else if (selectedOption == 3) {
                option3CheckImg.setImageResource(R.drawable.uncheck_icon);
                option3Layout.setBackgroundResource(R.drawable.round_back_white10);
                option3Txt.setTextColor(Color.parseColor("#E6000000"));
            }
            else if (selectedOption == 4) {
                option4CheckImg.setImageResource(R.drawable.uncheck_icon);
                option4Layout.setBackgroundResource(R.drawable.round_back_white10);
                option4Txt.setTextColor(Color.parseColor("#E6000000"));
            }

            String question = questions.get(index).questionText;
            String option1 = questions.get(index).option1Text;
            String option2 = questions.get(index).option2Text;
            String option3 = questions.get(index).option3Text;
            String option4 = questions.get(index).option4Text;

            // Each of the question and the four options can be an image file name or plain text,
            // and setQuestionContent picks the view to show.
            setQuestionContent(question, questionImage, questionTxt);
            setQuestionContent(option1, option1Img, option1Txt);
            setQuestionContent(option2, option2Img, option2Txt);
            setQuestionContent(option3, option3Img, option3Txt);
            setQuestionContent(option4, option4Img, option4Txt);

            // The progress bar fills over the question's time in milliseconds. For a time of 30
            // the max becomes 30000 and the animation runs 30000 ms from 0. The time is read at
            // currentIndex, which has not been advanced yet at this point.
            if (isTimedQuiz) {
                quizProgressBar.setVisibility(View.VISIBLE);
                pendingTimeLayout.setVisibility(View.GONE);
                questionTimer.setVisibility(View.VISIBLE);
                remainingTime = questions.get(currentIndex).time;
                quizProgressBar.setMax(1000 * remainingTime);
                quizProgressBar.setProgress(0);
                questionTimer.setText(String.valueOf(remainingTime));
                ObjectAnimator animation = ObjectAnimator.ofInt(quizProgressBar, "progress", quizProgressBar.getProgress(), 1000 * remainingTime);
                animation.setDuration(1000 * remainingTime);
                animation.setAutoCancel(true);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            }
            else if (totalTime != INITIAL_VALUE) {
                pendingTimeLayout.setVisibility(View.VISIBLE);
                questionTimer.setVisibility(View.GONE);
                quizProgressBar.setVisibility(View.GONE);
            }
            else {
                quizProgressBar.setVisibility(View.GONE);
                pendingTimeLayout.setVisibility(View.GONE);
                questionTimer.setVisibility(View.GONE);
            }

            // Clears the pick so the next call does not copy it onto this question, then points
            // currentIndex at the following question.
            selectedOption = INITIAL_VALUE;
            currentIndex++;
        }
        else {
            // an untimed test with no questions has no timer yet
            if (questionCountDownTimer != null) questionCountDownTimer.cancel();
            // The question list travels to QuizResults as a Serializable extra with each
            // selectedOption filled in. finish() closes this screen so Back does not return to the
            // quiz.
            Intent takeQuizIntent = new Intent(Questions.this, QuizResults.class);
            takeQuizIntent.putExtra(Strings.testTitleKey(Questions.this), testTitle);
            takeQuizIntent.putExtra("QuizQuestionsList", (Serializable) questions);
            startActivity(takeQuizIntent);
            finish();
        }
    }

    /**
     * Treats text containing ".jpg", ".png" or ".jpeg" anywhere, in any case, as an image name.
     * For example "Map.PNG" loads imageBaseUrl + "Map.PNG" into the ImageView with Picasso and
     * hides the TextView. Any other text is shown as-is and the image is hidden.
     */
    public final void setQuestionContent(String questionContent, ImageView questionImage, TextView questionTxt) {

        if (questionContent.toLowerCase().contains(".jpg") || questionContent.toLowerCase().contains(".png") ||
                questionContent.toLowerCase().contains(".jpeg")) {
            Picasso.get().load(imageBaseUrl + questionContent).into(questionImage, null);
            questionImage.setVisibility(View.VISIBLE);
            questionTxt.setVisibility(View.GONE);
        }
        else {
            questionTxt.setText(questionContent);
            questionImage.setVisibility(View.GONE);
            questionTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the single CountDownTimer with a 1 s interval. For an untimed quiz it runs for
     * totalTime seconds. For a timed quiz it adds (time + 1000) per question, so two 30 s
     * questions give 2060 s. It needs at least one question, because it reads question 0's time.
     */
    public final void startTimer() {

        int totalQuizTime = totalTime;

        if (isTimedQuiz) {
            int seconds = INITIAL_VALUE;
            for (int i = INITIAL_VALUE; i < questions.size(); i++) {
                int timeInSeconds = questions.get(i).time;
                seconds += (timeInSeconds + 1000);
            }
            totalQuizTime = seconds;
        }

        questionTimer.setText(String.valueOf(questions.get(INITIAL_VALUE).time));
        // The duration is in seconds multiplied by 1000 to get the milliseconds CountDownTimer
        // expects.
        questionCountDownTimer = new CountDownTimer(totalQuizTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // In timed mode each tick either shows the next question, once remainingTime
                // reaches 0, or counts down by one second. handleResult does not show the first
                // question of a timed quiz; remainingTime is still 0 then, so a tick shows
                // question 0.
                if (isTimedQuiz) {
                    if (remainingTime <= INITIAL_VALUE) {
                        showQuestion(currentIndex);
                    }
                    else {
                        remainingTime--;
                        questionTimer.setText(String.valueOf(remainingTime));
                    }
                }
                else {
                    // Formats the remaining untimed limit as zero-padded mm:ss. For example 125000
                    // ms gives 125 s, so 2 minutes and 5 seconds, shown as "02:05". Minutes wrap
                    // at 60.
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                    int minutes = (int) ((millisUntilFinished / 1000) / 60) % 60;
                    String minute = String.valueOf(minutes);
                    String second = String.valueOf(seconds);
                    if (minute.length() == 1) minute = "0" + minute;
                    if (second.length() == 1) second = "0" + second;
                    pendingTimeTxt.setText("" + minute + ":" + second);
                }
            }

            @Override
            public void onFinish() {
                questionTimer.setText(String.valueOf(INITIAL_VALUE));
                // an untimed test without a total time (0) has no time limit
                if (!isTimedQuiz && totalTime != INITIAL_VALUE) {
                    // Untimed quizzes with a limit end here with the same extras as showQuestion's
                    // end path. Timed quizzes end through showQuestion running past the last
                    // question.
                    Intent takeQuizIntent = new Intent(Questions.this, QuizResults.class);
                    takeQuizIntent.putExtra(Strings.testTitleKey(Questions.this), testTitle);
                    takeQuizIntent.putExtra("QuizQuestionsList", (Serializable) questions);
                    startActivity(takeQuizIntent);
                    finish();
                }
            }
        }.start();
    }

    @Override
    public void handleResult(String result, Context context, int requestThroughId) {

        try {
            JSONArray questionsResultArray = new JSONArray(result);
            for (int i = INITIAL_VALUE; i < questionsResultArray.length(); i++) {
                String questionID = questionsResultArray.getJSONObject(i).getString(Strings.idKey(context));
                String questionText = questionsResultArray.getJSONObject(i).getString(AppUtils.decrypt("", context));
                String option1Text = questionsResultArray.getJSONObject(i).getString(AppUtils.decrypt("", context));
                String option2Text = questionsResultArray.getJSONObject(i).getString(AppUtils.decrypt("", context));
                String option3Text = questionsResultArray.getJSONObject(i).getString(AppUtils.decrypt("", context));
                String option4Text = questionsResultArray.getJSONObject(i).getString(AppUtils.decrypt("", context));
                int correctOption = questionsResultArray.getJSONObject(i).getInt(AppUtils.decrypt("", context));
                String solution = questionsResultArray.getJSONObject(i).getString(AppUtils.decrypt("", context));
                int time = questionsResultArray.getJSONObject(i).getInt(AppUtils.decrypt("", context));
                // The timed flag and the total time are read from the first element only.
                if (i == INITIAL_VALUE) {
                    isTimedQuiz = questionsResultArray.getJSONObject(i).getBoolean(AppUtils.decrypt("", context));
                    totalTime = questionsResultArray.getJSONObject(i).getInt(AppUtils.decrypt("", context));
                }
                // Each question starts unanswered (selected option 0). Only the item whose index
                // equals currentIndex, 0 during loading, starts as current.
                QuestionItem quizQuestion = new QuestionItem(questionID, questionText, option1Text, option2Text, option3Text, option4Text, correctOption, solution, 0, (i == currentIndex), time);
                questions.add(quizQuestion);
            }
            quizAdapter = new QuestionAdapter(questions, context);
            quizQuestions.setAdapter(quizAdapter);
            // Timed quizzes skip this call because the first timer tick shows question 0. The
            // timer starts after the list is full because startTimer sums its times and reads
            // question 0.
            if (!isTimedQuiz) showQuestion(0);
            startTimer();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the option numbered index (1 to 4) as chosen. It first restores the unselected look of
     * the previously chosen option, then applies the check icon, blue border and blue text to the
     * views the caller passes, and records index in selectedOption for showQuestion to save.
     */
    public final void selectOption(int index, ImageView checkImg, LinearLayout optionLayout, TextView optionTxt) {

        if (selectedOption == 1) {
            option1CheckImg.setImageResource(R.drawable.uncheck_icon);
            option1Layout.setBackgroundResource(R.drawable.round_back_white10);
            option1Txt.setTextColor(Color.parseColor("#E6000000"));
        }
        else if (selectedOption == 2) {
            option2CheckImg.setImageResource(R.drawable.uncheck_icon);
            option2Layout.setBackgroundResource(R.drawable.round_back_white10);
            option2Txt.setTextColor(Color.parseColor("#E6000000"));
        }
        else if (selectedOption == 3) {
            option3CheckImg.setImageResource(R.drawable.uncheck_icon);
            option3Layout.setBackgroundResource(R.drawable.round_back_white10);
            option3Txt.setTextColor(Color.parseColor("#E6000000"));
        }
        else if (selectedOption == 4) {
            option4CheckImg.setImageResource(R.drawable.uncheck_icon);
            option4Layout.setBackgroundResource(R.drawable.round_back_white10);
            option4Txt.setTextColor(Color.parseColor("#E6000000"));
        }

        checkImg.setImageResource(R.drawable.check_icon);
        optionLayout.setBackgroundResource(R.drawable.round_back_blue_border10);
        optionTxt.setTextColor(getResources().getColor(R.color.blue));
        selectedOption = index;
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled by tapping outside. "Yes" is
     * handled by CancelTimerFinishListener with this activity, and "No" by the shared
     * DismissClickListener.INSTANCE.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(Questions.this);
        alert.setTitle("Cancel Test");
        alert.setMessage("Are you sure want to cancel this test?");
        alert.setCancelable(false);
        alert.setPositiveButton("Yes", new CancelTimerFinishListener(this));
        alert.setNegativeButton("No", DismissClickListener.INSTANCE);
        alert.show();
    }

}
