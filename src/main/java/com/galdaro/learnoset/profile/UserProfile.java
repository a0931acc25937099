package com.galdaro.learnoset.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.discussion.Discussion;
import app.discussion.DiscussionAdapter;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.profile.dialog.adapter.SkillItem;
import app.profile.dialog.adapter.SkillsAdapter;
import app.data.SavedValues;

import com.galdaro.learnoset.login_register.SplashScreen;
import com.learnoset.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile extends AppCompatActivity implements ResultCallback {

    public ImageView followIcon, instagramIcon;
    public TextView followLabel, fullNameText, emailText, bioText, followingsText, followersText, noDiscussionText, noSkillText;
    public CircleImageView profilePic;
    public String userId, followFlag, instagramUrl;
    public LinearLayout followButton;
    public RecyclerView skillsList, discussionsList;
    public DiscussionAdapter discussionAdapter;
    public final List<Discussion> askedList = new ArrayList<>(), answeredList = new ArrayList<>();
    // Cursor value used to request the list from the start
    public String pageCursor = "100000000";
    public boolean loading = false, adapterCreated = false;
    public int lastLoadedPosition = 0, selectedTab = 1;
    public boolean splashOnExit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        ImageView backArrow = findViewById(R.id.backBtn), settingsIcon = findViewById(R.id.profileDetailsIcon);
        instagramIcon = findViewById(R.id.instagramIcon);
        skillsList = findViewById(R.id.skillsRecyclerView);
        noSkillText = findViewById(R.id.noSkillTextView);
        TextView answeredTab = findViewById(R.id.userAnswered), askedTab = findViewById(R.id.userAsked);
        noDiscussionText = findViewById(R.id.noDiscussion);
        followButton = findViewById(R.id.followBtn);
        followLabel = findViewById(R.id.followText);
        followIcon = findViewById(R.id.followIcon);
        profilePic = findViewById(R.id.userProfilePic);
        fullNameText = findViewById(R.id.userFullName);
        emailText = findViewById(R.id.userEmail);
        bioText = findViewById(R.id.userBio);
        followersText = findViewById(R.id.followers);
        followingsText = findViewById(R.id.followings);

        discussionsList = findViewById(R.id.discussionsRecyclerView);
        discussionsList.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        discussionsList.setLayoutManager(layoutManager);
        skillsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        discussionsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int pos = layoutManager.findLastVisibleItemPosition();
                if (adapterCreated && !loading && lastLoadedPosition != pos) {
                    loading = true;
                    lastLoadedPosition = pos;
                    // Load the next page once the last item of a list with more than 15 entries is reached
                    if( (selectedTab == 1 && askedList.size() > 15 && pos+1 == askedList.size()) || (selectedTab == 2 && answeredList.size() > 15 && pos+1 == answeredList.size()) ) {
                        loadDiscussions(UserProfile.this);
                    } else {
                        loading = false;
                    }
                }
            }
        });

        JSONObject infoObj = SavedValues.getJson(Strings.profileInfoKey(this), this);
        // Go back to the splash screen on exit when the stored info carries this flag
        if (infoObj.has("onBackPressed")) {
            splashOnExit = true;
        }
        userId = AppUtils.getStringOrEmpty(infoObj, Strings.idKey(this));
        if (userId.equals(SavedValues.getString(Strings.savedUserIdKey(this), "", this))) {
            followButton.setVisibility(View.GONE);
            settingsIcon.setImageResource(R.drawable.settings_icon_white);
        }

        loadDiscussions(UserProfile.this);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashOnExit && !AppUtils.busy) {
                    startActivity(new Intent(UserProfile.this, SplashScreen.class));
                }
                finish();
            }
        });

        answeredTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 2;
                answeredTab.setBackgroundColor(Color.WHITE);
                askedTab.setBackgroundColor(Color.parseColor("#EAEDF1"));
                askedTab.setTextColor(Color.parseColor("#4D000000"));
                answeredTab.setTextColor(Color.parseColor("#99000000"));
                noDiscussionText.setVisibility(View.GONE);
                if (answeredList.size() == 0) {
                    pageCursor = "100000000";
                    loadDiscussions(UserProfile.this);
                } else {
                    pageCursor = answeredList.get(answeredList.size()-1).id;
                    discussionAdapter.setDiscussions(answeredList);
                    discussionsList.setVisibility(View.VISIBLE);
                }
            }
        });

        askedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 1;
                askedTab.setBackgroundColor(Color.WHITE);
                answeredTab.setBackgroundColor(Color.parseColor("#EAEDF1"));
                answeredTab.setTextColor(Color.parseColor("#4D000000"));
                askedTab.setTextColor(Color.parseColor("#99000000"));
                noDiscussionText.setVisibility(View.GONE);
                if (askedList.size() == 0) {
                    pageCursor = "100000000";
                    loadDiscussions(UserProfile.this);
                } else {
                    pageCursor = askedList.get(askedList.size()-1).id;
                    discussionAdapter.setDiscussions(askedList);
                    discussionsList.setVisibility(View.VISIBLE);
                }
            }
        });

        settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserProfile.this, ProfileDetails.class));
            }
        });

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no follow state before the profile reply
                if (followFlag == null) return;
                if (Integer.parseInt(followFlag) == 1) {
                    followButton.setBackgroundResource(R.drawable.round_back_green1000);
                    followLabel.setText(AppUtils.decrypt("", UserProfile.this));
                    followIcon.setImageResource(R.drawable.plus_icon);
                } else {
                    followIcon.setImageResource(R.drawable.check_icon);
                    followButton.setBackgroundResource(R.drawable.round_back_gray1000);
                    followLabel.setText(AppUtils.decrypt("", UserProfile.this));
                }

                RequestSender sender = new RequestSender(UserProfile.this);
                sender.params.put(Strings.actionKey(UserProfile.this), AppUtils.decrypt("", UserProfile.this));
                sender.params.put(Strings.idKey(UserProfile.this), userId);
                sender.params.put(Strings.followStatusKey(UserProfile.this), followFlag);
                sender.params.put(Strings.userIdKey(UserProfile.this), SavedValues.getString(Strings.savedUserIdKey(UserProfile.this), "", UserProfile.this));
                sender.send(UserProfile.this, true, 11);

            }
        });

        instagramIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl)));
            }
        });

    }

    public final void loadProfile(final Context con, String id) {
        RequestSender sender = new RequestSender(con);
        sender.params.put(Strings.actionKey(con), AppUtils.decrypt("", con));
        sender.params.put(Strings.idKey(con), id);
        sender.params.put(Strings.userIdKey(con), SavedValues.getString(Strings.savedUserIdKey(con), "", con));
        sender.send(UserProfile.this, true, 10);
    }

    public final void loadDiscussions(final Context con) {
        RequestSender sender = new RequestSender(con);
        sender.params.put(Strings.actionKey(con), Strings.userDiscussionsAction(con));
        sender.params.put(Strings.idKey(con), pageCursor);
        sender.params.put(Strings.userIdKey(con), userId);
        sender.params.put(Strings.typeKey(con), String.valueOf(selectedTab));
        // 21 asks for the asked tab and 22 for the answered one, so a late reply fills its own tab's list
        sender.send(UserProfile.this, false, 20 + selectedTab);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadProfile(UserProfile.this, userId);
    }

    @Override
    public void handleResult(final String result, final Context con, int reqCode) {
        if (reqCode == 11) {
            loadProfile(UserProfile.this, userId);

        } else if (reqCode == 10) {

            SavedValues.putString(Strings.profileInfoKey(con), result, con);

            JSONObject obj;
            try {
                obj = new JSONObject(result);
                followFlag = AppUtils.getStringOrEmpty(obj, Strings.followStatusKey(this));
                String imageLink = AppUtils.getStringOrEmpty(obj, Strings.imageKey(this)),
                        fullName = AppUtils.getStringOrEmpty(obj, Strings.nameKey(this)),
                        email = AppUtils.getStringOrEmpty(obj, Strings.emailKey(this)),
                        bio = AppUtils.getStringOrEmpty(obj, Strings.bioKey(this)),
                        followers = AppUtils.getStringOrEmpty(obj, Strings.followersKey(this)),
                        followings = AppUtils.getStringOrEmpty(obj, Strings.followingsKey(this));
                instagramUrl = AppUtils.getStringOrEmpty(obj, Strings.instagramKey(this));

                JSONArray skills = AppUtils.getArrayOrEmpty(obj, Strings.skillsKey(this));

                if (!imageLink.isEmpty()) {
                    String imageUrl = SavedValues.getString(Strings.imageBaseUrlKey(this), "", this) + imageLink;
                    Picasso.get().load(imageUrl).into(profilePic, null);
                }

                if (instagramUrl.isEmpty()) {
                    instagramIcon.setVisibility(View.GONE);
                } else {
                    instagramIcon.setVisibility(View.VISIBLE);
                }

                fullNameText.setText(fullName);
                emailText.setText(email);
                bioText.setText(bio);
                followingsText.setText(followings);
                followersText.setText(followers);

                if (Integer.parseInt(followFlag) == 1) {
                    followIcon.setImageResource(R.drawable.check_icon);
                    followButton.setBackgroundResource(R.drawable.round_back_gray1000);
                    followLabel.setText(AppUtils.decrypt("", con));
                } else {
                    followButton.setBackgroundResource(R.drawable.round_back_green1000);
                    followLabel.setText(AppUtils.decrypt("", con));
                    followIcon.setImageResource(R.drawable.plus_icon);
                }

                List<SkillItem> items = new ArrayList<>();
                try {
                    for (int j = 0; j < skills.length(); j++) {
                        String name = skills.getJSONObject(j).getString(Strings.idKey(this));
                        String experience = skills.getJSONObject(j).getString(Strings.experienceKey(this));
                        String rate = skills.getJSONObject(j).getString(Strings.rateKey(this));
                        SkillItem item = new SkillItem(name, experience, rate);
                        items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (items.size() == 0) {
                    noSkillText.setVisibility(View.VISIBLE);
                    skillsList.setVisibility(View.GONE);

                } else {
                    noSkillText.setVisibility(View.GONE);
                    skillsList.setVisibility(View.VISIBLE);
                    SkillsAdapter skillsAdapter = new SkillsAdapter(items, UserProfile.this);
                    skillsList.setAdapter(skillsAdapter);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(con, Strings.getErrorMessage(con), Toast.LENGTH_SHORT).show();
            }

        } else if (reqCode == 21 || reqCode == 22) {
            try {
                JSONArray arr = new JSONArray( result );
                for(int i=0; i<arr.length(); i++) {
                    String id = arr.getJSONObject(i).getString(Strings.idKey(con)),
                            question = arr.getJSONObject(i).getString(Strings.userIdKey(con)),
                            description = arr.getJSONObject(i).getString(Strings.imageKey(con)),
                            user_name = arr.getJSONObject(i).getString(Strings.nameKey(con)),
                            user_image = arr.getJSONObject(i).getString(Strings.rateKey(con)),
                            user_bio = arr.getJSONObject(i).getString(Strings.userBioKey(con)),
                            creation_date = arr.getJSONObject(i).getString(Strings.creationDateKey(con));
                    JSONArray tags = arr.getJSONObject(i).getJSONArray(Strings.tagsKey(con));
                    String status = arr.getJSONObject(i).getString(Strings.statusKey(con));
                    JSONArray comments = arr.getJSONObject(i).getJSONArray(Strings.commentsKey(con));
                    String update_date = arr.getJSONObject(i).getString(Strings.updateDateKey(con));

                    Discussion item = new Discussion(id, question, description, user_name, user_image, user_bio,
                            creation_date, status, update_date, String.valueOf(comments.length()), tags, comments);
                    if(reqCode == 21) {
                        askedList.add(item);
                    } else {
                        answeredList.add(item);
                    }
                }
                if(!adapterCreated) {
                    adapterCreated = true;
                    discussionAdapter = new DiscussionAdapter(askedList, con);
                    discussionsList.setAdapter(discussionAdapter );
                }
                if(selectedTab == 1 && askedList.size() > 0) {
                    discussionsList.setVisibility(View.VISIBLE);
                    pageCursor = askedList.get(askedList.size() - 1).id;
                    discussionAdapter.setDiscussions(askedList);
                } else if(selectedTab == 2 && answeredList.size() > 0) {
                    discussionsList.setVisibility(View.VISIBLE);
                    pageCursor = answeredList.get(answeredList.size() - 1).id;
                    discussionAdapter.setDiscussions(answeredList);
                } else {
                    noDiscussionText.setVisibility(View.VISIBLE);
                    discussionsList.setVisibility(View.GONE);
                    discussionAdapter.discussions = new ArrayList<>();
                    discussionAdapter.notifyDataSetChanged();
                }
                loading = false;
            } catch (JSONException e) {
                e.printStackTrace();
                loading = false;
                Toast.makeText(con, Strings.getErrorMessage(con), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (splashOnExit && !AppUtils.busy) {
            startActivity(new Intent(UserProfile.this, SplashScreen.class));
        }
        finish();
    }
}
