/*
 * Takes the answered questions from the "QuizQuestionsList" intent extra. onCreate binds the four
 * option rows and clears every isCurrent flag. It also sets up the horizontal number strip, whose
 * QuestionAdapter shares the same list objects. showSolution marks the shown question current,
 * redraws and scrolls the strip, and fills the question and options through setQuestionContent.
 * setQuestionContent shows each value as an image or as text.
 */
package com.galdaro.learnoset.quiz;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Strings;
import app.quiz.ui.CloseSolutionsClickListener;
import app.quiz.ui.NextSolutionClickListener;
import app.quiz.ui.PreviousSolutionClickListener;
import app.quiz.ui.QuestionAdapter;
import app.quiz.ui.QuestionItem;
import app.data.SavedValues;

import com.learnoset.R;
import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Shows the answered test one question at a time: the right option in green, a wrong chosen
 * option in red, and the question's solution. Next and previous move through the list.
 */
public class Solutions extends AppCompatActivity {

    /**
     * Items are changed in place (isCurrent), so the strip's adapter sees the same objects.
     */
    public List<QuestionItem> questionsList;
    /**
     * showSolution reads previousIndex but never sets it or currentIndex. A caller that moves to
     * another index must set previousIndex to the question on screen first; otherwise that
     * question stays marked in the strip.
     */
    public int currentIndex = 0;
    public int previousIndex = 0;
    public RecyclerView quizQuestions;
    public QuestionAdapter quizAdapter;
    public String imageBaseUrl;
    public TextView questionTxt, solutionTxt;
    public ImageView questionImage;
    /**
     * Index i of these four arrays holds the views of option i + 1.
     */
    public final LinearLayout[] optionLayouts = new LinearLayout[4];
    public final TextView[] optionTxts = new TextView[4];
    public final ImageView[] optionImgs = new ImageView[4];
    public final ImageView[] optionCheckImgs = new ImageView[4];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solutions);

        ImageView closeBtn = findViewById(R.id.backBtn);
        TextView testTitleTxt = findViewById(R.id.quizTitle);
        Button previousBtn = findViewById(R.id.previousBtn);
        Button nextBtn = findViewById(R.id.nextBtn);
        quizQuestions = findViewById(R.id.quizQuestions);
        questionTxt = findViewById(R.id.questionTxt);
        questionImage = findViewById(R.id.questionImage);
        solutionTxt = findViewById(R.id.solutionTxt);
        // Each row gives the ids in the order layout, text, image, check, which the loop below
        // reads as columns 0 to 3.
        int[][] optionIds = {{R.id.option1Layout, R.id.option1Txt, R.id.option1Img, R.id.option1CheckImg},
                {R.id.option2Layout, R.id.option2Txt, R.id.option2Img, R.id.option2CheckImg},
                {R.id.option3Layout, R.id.option3Txt, R.id.option3Img, R.id.option3CheckImg},
                {R.id.option4Layout, R.id.option4Txt, R.id.option4Img, R.id.option4CheckImg}};
        for (int i = 0; i < 4; i++) {
            optionLayouts[i] = findViewById(optionIds[i][0]);
            optionTxts[i] = findViewById(optionIds[i][1]);
            optionImgs[i] = findViewById(optionIds[i][2]);
            optionCheckImgs[i] = findViewById(optionIds[i][3]);
        }

        // The cast is unchecked. The extra must be present, because the loop below walks the list.
        questionsList = (List<QuestionItem>) getIntent().getSerializableExtra("QuizQuestionsList");
        testTitleTxt.setText(getIntent().getStringExtra(Strings.testTitleKey(Solutions.this)));
        // With no saved base URL the prefix is "", so images load from the option's own text.
        imageBaseUrl = SavedValues.getString(Strings.imageBaseUrlKey(Solutions.this), "", Solutions.this);

        // The test leaves its last question marked current; the strip starts at the first one
        for (QuestionItem item : questionsList) {
            item.isCurrent = false;
        }
        quizQuestions.setLayoutManager(new LinearLayoutManager(Solutions.this, LinearLayoutManager.HORIZONTAL, false));
        quizAdapter = new QuestionAdapter(questionsList, Solutions.this);
        quizQuestions.setAdapter(quizAdapter);

        closeBtn.setOnClickListener(new CloseSolutionsClickListener(this));
        nextBtn.setOnClickListener(new NextSolutionClickListener(this));
        previousBtn.setOnClickListener(new PreviousSolutionClickListener(this));

        // An empty list shows nothing, since get(0) would throw.
        if (!questionsList.isEmpty()) showSolution(currentIndex);
    }

    public final void showSolution(int index) {
        QuestionItem question = questionsList.get(index);
        // Clearing comes before setting, so when previousIndex equals index the question still
        // ends up marked.
        questionsList.get(previousIndex).isCurrent = false;
        question.isCurrent = true;
        // The whole strip is redrawn because two rows may have changed.
        quizAdapter.notifyDataSetChanged();
        quizQuestions.smoothScrollToPosition(index);

        setQuestionContent(question.questionText, questionImage, questionTxt);
        String[] options = {question.option1Text, question.option2Text, question.option3Text, question.option4Text};
        for (int i = 0; i < 4; i++) {
            int option = i + 1;
            setQuestionContent(options[i], optionImgs[i], optionTxts[i]);
            // selectedOption 0 (no answer) matches no option, so all four show the unchecked icon.
            optionCheckImgs[i].setImageResource(option == question.selectedOption ? R.drawable.check_icon : R.drawable.uncheck_icon);
            // The right option is tested first, so a right answer stays green. For example, with
            // correct 2 and chosen 2, option 2 is green and checked; with correct 2 and chosen 3,
            // option 2 is green and option 3 is red.
            if (option == question.correctOption) {
                optionLayouts[i].setBackgroundResource(R.drawable.round_back_green10);
            } else if (option == question.selectedOption) {
                optionLayouts[i].setBackgroundResource(R.drawable.round_back_red10);
            } else {
                optionLayouts[i].setBackgroundResource(R.drawable.round_back_white10);
            }
            // The text colour is set again on every call, for all four options.
            optionTxts[i].setTextColor(Color.parseColor("#E6000000"));
        }
        solutionTxt.setText(question.solution);
    }

    /**
     * The match is a case-insensitive substring anywhere in the content. For example, "fig1.PNG"
     * loads imageBaseUrl + "fig1.PNG" and hides the text view.
     */
    public final void setQuestionContent(String content, ImageView image, TextView text) {
        if (content.toLowerCase().contains(".jpg") || content.toLowerCase().contains(".png") ||
                content.toLowerCase().contains(".jpeg")) {
            // No callback is given, so a load failure just leaves the image view as it is.
            Picasso.get().load(imageBaseUrl + content).into(image, null);
            image.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
        } else {
            text.setText(content);
            image.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
        }
    }
}
