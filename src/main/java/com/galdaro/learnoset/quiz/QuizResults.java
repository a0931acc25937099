/*
 * Scores a finished quiz from the question list passed by Intent and shows the percentage, a
 * colored tier and a message. It reports the score to the server through RequestSender. onCreate
 * loads testId, rewardCoins, userData and completedTests from SavedValues, and handleResult later
 * reuses them. When the server reply's flag is true, handleResult adds the reward coins to the
 * saved total and appends the test id to the saved list of completed tests. Buttons close the
 * screen, retry the test, or open Solutions with the same list.
 */
package com.galdaro.learnoset.quiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.quiz.ui.QuestionItem;
import app.quiz.ui.ResultsCloseListener;
import app.quiz.ui.RetryModuleClickListener;
import app.data.SavedValues;

import com.learnoset.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizResults extends AppCompatActivity implements ResultCallback {

    public List<QuestionItem> questions;
    public String testId;
    public int rewardCoins;
    public JSONObject userData;
    public JSONObject completedTests;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_results);
        ImageView closeBtn = findViewById(R.id.backBtn);
        ProgressBar accuracyProgressBar = findViewById(R.id.accuracyProgressBar);
        TextView totalPercentage = findViewById(R.id.totalPercentage);
        TextView totalCorrect = findViewById(R.id.correctTextView);
        LinearLayout rewardCoinsLayout = findViewById(R.id.rewardCoinsLayout);
        TextView rewardCoinsTxt = findViewById(R.id.rewardCoins);
        TextView scoreTitle = findViewById(R.id.scoreTitle);
        TextView scoreMsg = findViewById(R.id.scoreMessge);
        Button restartQuizBtn = findViewById(R.id.restartTestBtn);
        Button viewSolutionsBtn = findViewById(R.id.viewAnswersBtn);

        // Unchecked cast of the list that Questions put in the Intent as a Serializable extra.
        questions = (List<QuestionItem>) getIntent().getSerializableExtra("QuizQuestionsList");
        String testTitle = getIntent().getStringExtra(Strings.testTitleKey(QuizResults.this));

        JSONObject testData = SavedValues.getJson(Strings.accountDataKey(QuizResults.this), QuizResults.this);
        testId = AppUtils.getStringOrEmpty(testData, Strings.idKey(QuizResults.this));
        // Integer.parseInt throws NumberFormatException when the stored reward value is not an
        // integer string.
        rewardCoins = Integer.parseInt(AppUtils.getStringOrEmpty(testData, Strings.rewardCoinsKey(QuizResults.this)));
        userData = SavedValues.getJson(Strings.userDataKey(QuizResults.this), QuizResults.this);
        completedTests = SavedValues.getJson(Strings.completedTestsDataKey(QuizResults.this), QuizResults.this);

        int totalCorrectScore = 0;
        // A question counts as correct only when the stored pick equals correctOption. Unanswered
        // questions keep the pick at 0.
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).selectedOption == questions.get(i).correctOption) totalCorrectScore += 1;
        }

        int totalQuestions = questions.size();
        // Integer division truncates the percentage: 7 correct of 9 gives 700 / 9 = 77.
        int scorePercentage = totalCorrectScore*100/totalQuestions;

        totalPercentage.setText(scorePercentage + "%");
        totalCorrect.setText(totalCorrectScore + " of " + totalQuestions);
        accuracyProgressBar.setMax(100);
        accuracyProgressBar.setProgress(scorePercentage);

        boolean testCompleted = false;
        try {
            // The saved completed-tests value is parsed as a JSON array of ids. equals matches
            // only String elements equal to testId. On a parse failure testCompleted stays false.
            JSONArray testHistory = new JSONArray(AppUtils.getStringOrEmpty(completedTests, Strings.completedTestsKey(QuizResults.this)));
            for (int i = 0; i < testHistory.length(); i++) {
                if (testHistory.get(i).equals(testId)) {
                    testCompleted = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The coin badge is hidden by default and shown only below, for a score of 80 or more on a
        // test not yet in the history.
        rewardCoinsLayout.setVisibility(View.GONE);

        // Score tiers are 80 and above, 50 to 79, 20 to 49, and below 20. A score of 77, for
        // example, shows "You Scored Great" with the light green ring.
        if (scorePercentage >= 80) {
            rewardCoinsTxt.setText("+" + rewardCoins);
            accuracyProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.circle_progress_bar_green, null));
            scoreTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
            if (testCompleted) {
                rewardCoinsLayout.setVisibility(View.GONE);
            }
            else {
                rewardCoinsLayout.setVisibility(View.VISIBLE);
            }
            scoreTitle.setText("You Scored Excellent");
            scoreMsg.setText("Congratulations you've scored excellent and you got " + rewardCoins + " reward coins. You don't " +
                    "need to re-take this test");
        }
        else if (scorePercentage >= 50 && scorePercentage < 80) {
            accuracyProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.circle_progress_bar_light_green, null));
            scoreTitle.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            scoreTitle.setText("You Scored Great");
            scoreMsg.setText("You need to revise topics just once. You can restart this test from below button.");
        }
        else if (scorePercentage >= 20 && scorePercentage < 50) {
            accuracyProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.circle_progress_bar_orange, null));
            scoreTitle.setTextColor(getResources().getColor(android.R.color.holo_orange_dark));
            scoreTitle.setText("You Scored Good");
            scoreMsg.setText("You need some improvements. You can restart this test from below button.");
        }
        else if (scorePercentage < 20) {
            accuracyProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.circle_progress_bar_red, null));
            scoreTitle.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            scoreTitle.setText("You Scored Bad");
            scoreMsg.setText("You need to learn harder to achieve good scores. You can restart this test from below button.");
        }

        // The score report goes in request headers: a course id, the test id, the percentage as
        // text, the user id and the saved token. This activity is passed to send, and its
        // handleResult receives the reply.
        RequestSender quizSendRequest = new RequestSender(QuizResults.this);
        quizSendRequest.headers.put(Strings.courseIdKey(QuizResults.this),
                AppUtils.decrypt("", QuizResults.this));
        quizSendRequest.headers.put(Strings.idKey(QuizResults.this), testId);
        quizSendRequest.headers.put(AppUtils.decrypt("", QuizResults.this), String.valueOf(scorePercentage));
        quizSendRequest.headers.put(AppUtils.decrypt("", QuizResults.this),
                AppUtils.getStringOrEmpty(userData, Strings.idKey(QuizResults.this)));
        quizSendRequest.headers.put(Strings.tokenParamKey(QuizResults.this),
                SavedValues.getString(Strings.tokenPrefKey(QuizResults.this), "", QuizResults.this));
        quizSendRequest.send(QuizResults.this, true,1);

        closeBtn.setOnClickListener(new ResultsCloseListener(this));
        restartQuizBtn.setOnClickListener(new RetryModuleClickListener(this, testTitle));
        // Solutions is opened without finishing this screen, so Back returns to the results.
        viewSolutionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent solutionsIntent = new Intent(QuizResults.this, Solutions.class);
                solutionsIntent.putExtra("QuizQuestionsList", (Serializable) questions);
                solutionsIntent.putExtra(Strings.testTitleKey(QuizResults.this), testTitle);
                startActivity(solutionsIntent);
            }
        });
    }

    @Override
    public void handleResult(String result, Context context, int requestThroughId) {

        try {
            JSONObject quizRewardJson = new JSONObject(result);
            if (quizRewardJson.getBoolean(AppUtils.decrypt("", context))) {
                JSONArray completedTestsList = new JSONArray(AppUtils.getStringOrEmpty(completedTests, Strings.completedTestsKey(context)));
                int coins = Integer.parseInt(AppUtils.getStringOrEmpty(userData, Strings.coinsKey(context)));
                SavedValues.putJsonValue(Strings.userDataKey(context), Strings.coinsKey(context), String.valueOf(coins + rewardCoins), context);
                completedTestsList.put(testId);
                SavedValues.putJsonValue(Strings.completedTestsDataKey(context), Strings.completedTestsKey(context), completedTestsList.toString(), context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
