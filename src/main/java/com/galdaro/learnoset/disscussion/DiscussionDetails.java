package com.galdaro.learnoset.disscussion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.discussion.ActionCallback;
import app.discussion.EditQuestionDialog;
import app.main.core.discussion.DateComparator;
import app.discussion.VotesDescendingComparator;
import app.discussion.DiscussionMenuListener;
import app.discussion.DiscussionUpdateCallback;
import app.discussion.FinishActivityListener;
import app.discussion.OpenAuthorProfileListener;
import app.discussion.ShowCommentDialogListener;
import app.discussion.ShowPopupListener;
import app.discussion.comments.CommentDialog;
import app.discussion.comments.EditCommentDialog;
import app.discussion.comments.CommentItem;
import app.discussion.comments.CommentsAdapter;
import app.languages.LanguageAdapter;
import app.languages.LanguageItem;

import com.galdaro.learnoset.code.CodeDetails;
import com.galdaro.learnoset.login_register.SplashScreen;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.learnoset.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.data.SavedValues;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionDetails extends AppCompatActivity implements ResultCallback, ActionCallback, DiscussionUpdateCallback {
    public String discussionId;
    public CommentsAdapter commentsAdapter;
    public CommentDialog commentDialog;
    public TextView answersCountView;
    public EditQuestionDialog editQuestionDialog;
    public final List<CommentItem> answers = new ArrayList<>();
    public final String[] sortOptions = {"Sort By", "Date", "Votes"};
    public boolean openSplashOnExit = false;
    public int sortMode = 0;
    // Picasso holds a Target weakly: the field keeps it until the picked image is read
    public Target pickedImageTarget;

    public void addAnswer(String answerId, String details, String image) {
        // prepare answer object to append with data list
        JSONObject user = SavedValues.getJson(Strings.userDataKey(DiscussionDetails.this), DiscussionDetails.this);
        String userId = AppUtils.getStringOrEmpty(user, Strings.idKey(DiscussionDetails.this));
        String createdAt = AppUtils.getStringOrEmpty(user, Strings.createdAtKey(DiscussionDetails.this));
        String fullname = AppUtils.getStringOrEmpty(user, Strings.fullnameKey(DiscussionDetails.this));
        CommentItem comment = new CommentItem(answerId, userId,
                this.discussionId, details, image, fullname, createdAt, "0",
                "0","");
        answers.add(0, comment);
        answersCountView.setText(answers.size() + " Answers");
        commentsAdapter.setComments(answers); // update UI
    }

    @Override
    public void handleResult(String serverResponse, Context ctx, int requestCode) {
        switch (requestCode) {
            case 19:
                // close activity and remove from stack
                if (openSplashOnExit && !AppUtils.busy) {
                    startActivity(new Intent(this, SplashScreen.class));
                }
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            Uri uri = Objects.requireNonNull(data).getData();
            Picasso.get().load(uri).into(pickedImageTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (AppUtils.token.equals("update_discussion")) {
                        editQuestionDialog.pickedImage = encodeBitmapToBase64(bitmap);
                        editQuestionDialog.addImageLayout.setVisibility(View.GONE);
                        editQuestionDialog.removeImageLayout.setVisibility(View.VISIBLE);
                    } else if (AppUtils.token.equals(Strings.getCommentAction(DiscussionDetails.this))) {
                        commentDialog.pickedImage = encodeBitmapToBase64(bitmap);
                        commentDialog.addImageLayout.setVisibility(View.GONE);
                        commentDialog.removeImageLayout.setVisibility(View.VISIBLE);
                    } else if (AppUtils.token.equals("update_comment")) {
                        EditCommentDialog editDialog = commentsAdapter.dialog;
                        editDialog.imageUrl = encodeBitmapToBase64(bitmap);
                        editDialog.addImageButton.setVisibility(View.GONE);
                        editDialog.removeImageButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }
    }

    private String encodeBitmapToBase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    @Override
    public void onBackPressed() {
        if (openSplashOnExit && !AppUtils.busy) {
            startActivity(new Intent(this, SplashScreen.class));
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_discussion_details);
        ImageView backBtn = findViewById(R.id.backBtn), discussImage;
        TextView titleView = findViewById(R.id.discussionTitle);
        ImageView editDeleteButton = findViewById(R.id.editDeleteBtn);
        RecyclerView languagesRecyclerView =  findViewById(R.id.usedLanguages);
        TextView viewsView = findViewById(R.id.discussionViews);
        TextView userName = findViewById(R.id.userFullname);
        discussImage = findViewById(R.id.discussionImage);
        TextView details = findViewById(R.id.discussDetails);
        answersCountView = findViewById(R.id.totalAnswers);
        RecyclerView commentsRecyclerView =  findViewById(R.id.commentsRecyclerView);
        FloatingActionButton addCommentButton = findViewById(R.id.addComment);
        Spinner filterSpinner = findViewById(R.id.filterSpinner);

        JSONObject discussion = SavedValues.getJson(Strings.discussionPrefKey(this), this);
        if (discussion.has("onBackPressed")) {
            openSplashOnExit = true;
        }

        languagesRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false));
        commentsRecyclerView.setHasFixedSize(true);
        commentsRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        filterSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_textview,
                R.id.spinnerTextView,sortOptions));
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view, int selectedIndex, long l) {
                sortMode = selectedIndex;
                switch (selectedIndex) {
                    case 1:
                        // date
                        Collections.sort(answers, DateComparator.INSTANCE);
                        commentsAdapter.setComments(answers);
                        break;
                    case 2:
                        // votes
                        Collections.sort(answers, VotesDescendingComparator.INSTANCE);
                        commentsAdapter.setComments(answers);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // prepare the details
        discussionId = AppUtils.getStringOrEmpty(discussion, Strings.idKey(DiscussionDetails.this));
        String userId = AppUtils.getStringOrEmpty(discussion, Strings.userIdKey(DiscussionDetails.this));
        String title = AppUtils.getStringOrEmpty(discussion, Strings.titleKey(DiscussionDetails.this));
        JSONArray languages = AppUtils.getArrayOrEmpty(discussion,
                Strings.languagesKey(DiscussionDetails.this));
        String views = AppUtils.getStringOrEmpty(discussion, Strings.viewsKey(DiscussionDetails.this));
        String fullname = AppUtils.getStringOrEmpty(discussion, Strings.fullnameKey(DiscussionDetails.this));
        String discussionImage = AppUtils.getStringOrEmpty(discussion, Strings.imageKey(DiscussionDetails.this));
        String discussDetails = AppUtils.getStringOrEmpty(discussion, Strings.detailsKey(DiscussionDetails.this));
        JSONArray answersList = AppUtils.getArrayOrEmpty(discussion, Strings.answersKey(DiscussionDetails.this));

        // Show languages and them colors
        List<LanguageItem> languageItems = new ArrayList<>();
        try {
            for (int i = 0; i < languages.length(); i++) {
                String languageName = languages.getJSONObject(i).getString(Strings.languageNameKey(DiscussionDetails.this));
                String languageColor = languages.getJSONObject(i).getString(Strings.languageColorKey(DiscussionDetails.this));
                languageItems.add(new LanguageItem(languageName, languageColor));
            }
            LanguageAdapter languageAdapter = new LanguageAdapter(languageItems, DiscussionDetails.this);
            languagesRecyclerView.setAdapter(languageAdapter);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        // Set View details
        titleView.setText(title);
        viewsView.setText(views);
        userName.setText(fullname);
        answersCountView.setText(answersList.length() + " Answers");
        // make the <View Code> tag open the code details
        if (discussDetails.contains("<View Code>")) {
            SpannableString span = new SpannableString(discussDetails);
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    JSONObject discussionObject = new JSONObject();
                    try {
                        discussionObject.put(Strings.discussionIdKey(DiscussionDetails.this), discussionId);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    // save the id
                    SavedValues.putString(Strings.prefSelectedCode(DiscussionDetails.this),
                            discussionObject.toString(), DiscussionDetails.this);
                    // open
                    Intent intent = new Intent(DiscussionDetails.this, CodeDetails.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue));
                    ds.setTextSize(32);
                    ds.setFakeBoldText(true);
                    ds.setUnderlineText(true);
                }
            }, discussDetails.indexOf("<View Code>"),
                    discussDetails.indexOf("<View Code>") + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            details.setText(span); // attach string to view
            details.setMovementMethod(LinkMovementMethod.getInstance()); // make the link clickable
            details.setHighlightColor(Color.TRANSPARENT); // no highlight on click
        } else {
            details.setText(discussDetails); // only text
        }
        // load image
        if (discussionImage.isEmpty()) {
            discussImage.setVisibility(View.GONE);
        } else {
            Picasso.get()
                    .load(SavedValues.getString(Strings.imageBaseUrlKey(DiscussionDetails.this),
                            "", DiscussionDetails.this) + discussionImage)
                    .into(discussImage, null);
        }

        // handle show profile of user
        userName.setOnClickListener(new OpenAuthorProfileListener(this, userId));

        // get all answers
        for(int i = 0; i < answersList.length(); i++) {
            try {
                // parsing json to values
                String answerId = answersList.getJSONObject(i).getString(Strings.idKey(DiscussionDetails.this));
                String answerUserId = answersList.getJSONObject(i).getString(Strings.userIdKey(DiscussionDetails.this));
                String answerDetails = answersList.getJSONObject(i).getString(Strings.answerDetailsKey(DiscussionDetails.this));
                String answerImage = answersList.getJSONObject(i).getString(Strings.imageKey(DiscussionDetails.this));
                String answerUsername = answersList.getJSONObject(i).getString(Strings.fullnameKey(DiscussionDetails.this));
                String answerCreatedAt = answersList.getJSONObject(i).getString(Strings.createdAtKey(DiscussionDetails.this));
                String answerVotes = answersList.getJSONObject(i).getString(Strings.votesKey(DiscussionDetails.this));
                String answerUpDownVotes = answersList.getJSONObject(i).getString(AppUtils.decrypt("", this));
                String answerFollowers = answersList.getJSONObject(i).getString(Strings.followersKey(DiscussionDetails.this));
                // parsing json to value complete...
                // create answer list item
                CommentItem answer = new CommentItem(answerId, answerUserId, discussionId, answerDetails, answerImage,
                        answerUsername, answerCreatedAt, answerVotes, answerUpDownVotes, answerFollowers);
                answers.add(answer); // insert to list
            }catch (JSONException ex){
                ex.printStackTrace();
            }

        }
        commentsAdapter = new CommentsAdapter(answers, DiscussionDetails.this, this);
        commentsRecyclerView.setAdapter(commentsAdapter);

        // Add answer listener
        addCommentButton.setOnClickListener(new ShowCommentDialogListener(DiscussionDetails.this));

        // User can't edit discussion whose user id doesn't match with logged in user
        if (!userId.equals(SavedValues.getString(Strings.loggedUserIdKey(DiscussionDetails.this), "", DiscussionDetails.this))) {
            RequestSender sender = new RequestSender(DiscussionDetails.this);
            sender.params.put(Strings.actionKey(DiscussionDetails.this), AppUtils.decrypt("", this));
            sender.params.put(Strings.idKey(DiscussionDetails.this), discussionId);
            sender.send(DiscussionDetails.this, false, 10);
            editDeleteButton.setVisibility(View.GONE); // hide
        }

        // Edit / Delete Discussion Menu
        // init popup
        PopupMenu popup = new PopupMenu(DiscussionDetails.this, editDeleteButton);
        popup.inflate(R.menu.edit_delete_menu); // inflate menu
        editDeleteButton.setOnClickListener(new ShowPopupListener(popup));

        // handle menu
        popup.setOnMenuItemClickListener(new DiscussionMenuListener(DiscussionDetails.this, title,
                discussDetails, discussionImage, languages));

        backBtn.setOnClickListener(new FinishActivityListener(this));
    }
}
