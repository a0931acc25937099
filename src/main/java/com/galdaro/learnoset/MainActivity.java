/*
 * Hosts the app's four-tab home screen: a bottom bar of four layouts whose clicks call selectTab,
 * which swaps a new fragment into fragment_container and recolours the tab icons and labels.
 * During setup it also initialises Firebase, subscribes to a messaging topic and passes the
 * messaging token on. It then asks Picasso for a share image and writes the loaded bitmap to a PNG
 * in the app's external files directory. The atHome flag, set by selectTab, decides whether the
 * back button shows an exit dialog or returns to the home tab.
 */
package com.galdaro.learnoset;

import app.data.SavedValues;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppUtils;
import app.core.DismissOnClickListener;
import app.core.EmptyResponseHandler;
import app.core.FinishOnClickListener;
import app.core.Strings;
import app.core.TokenUploadHandler;
import app.core.network.ResultCallback;
import app.home.CodeFragment;
import app.home.DiscussionFragment;
import app.home.HomeFragment;
import app.home.ProfileFragment;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.learnoset.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements ResultCallback {
    /**
     * Handed to each new HomeFragment through its bottomLayout field, so that fragment can reach
     * the bar.
     */
    public LinearLayout bottomBar;
    /**
     * True only while tab 0 is selected; onBackPressed reads it to choose between the exit dialog
     * and going back to the home tab.
     */
    public boolean atHome = true;

    public ImageView homeIcon, codeIcon, discussionIcon, profileIcon;
    public TextView homeLabel, codeLabel, discussionLabel, profileLabel;
    /**
     * Index of the home tab; the code, discussion and profile tabs use the literals 1, 2 and 3 in
     * the click listeners and in selectTab.
     */
    public final static int HOME_TAB = 0;
    // Picasso holds a Target weakly: the field keeps it until the share image is saved
    public Target shareTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // setStatusBarColor only takes effect while this flag is set on the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary, null)); //status bar or the time bar at the top
        // The layout must be inflated before the findViewById lookups below, or they return null.
        setContentView(R.layout.activity_main);

        LinearLayout homeLayout = findViewById(R.id.home_layout);
        LinearLayout codeLayout = findViewById(R.id.code_layout);
        LinearLayout discussionLayout = findViewById(R.id.discussion_layout);
        LinearLayout profileLayout = findViewById(R.id.profile_layout);

        bottomBar = findViewById(R.id.bottom_bar);

        homeIcon = findViewById(R.id.home_iv);
        codeIcon = findViewById(R.id.code_iv);
        discussionIcon = findViewById(R.id.discussion_iv);
        profileIcon = findViewById(R.id.profile_iv);

        homeLabel = findViewById(R.id.home_tv);
        codeLabel = findViewById(R.id.code_tv);
        discussionLabel = findViewById(R.id.discussion_tv);
        profileLabel = findViewById(R.id.profile_tv);

        // Must run after every icon and label field is assigned, because selectTab writes to them.
        selectTab(HOME_TAB);

        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(HOME_TAB);
            }
        });

        codeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(1);
            }
        });

        discussionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(2);
            }
        });

        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(3);
            }
        });

        // Firebase is initialised before the FirebaseMessaging.getInstance calls below use it.
        FirebaseApp.initializeApp(this);
        // subscribe to the topic, then fetch the messaging token and hand it on
        FirebaseMessaging.getInstance().subscribeToTopic("learnoset").addOnCompleteListener(EmptyResponseHandler.INSTANCE);
        // TokenUploadHandler receives the token once the task completes.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenUploadHandler(this));

        // The image URL comes from the app data JSON. A missing key gives an empty string, which
        // loads nothing.
        JSONObject app = SavedValues.getJson(Strings.getAppDataSource(this), this);
        // The JSON key is not written out here; AppUtils.decrypt produces it at runtime.
        String shareImageUrl = AppUtils.getStringOrEmpty(app, AppUtils.decrypt("m2g5ZE06bjWKYfo35WX6VQ==", this));
        Picasso.get()
                .load(shareImageUrl.isEmpty() ? null : shareImageUrl)
                .into(shareTarget = new Target() {
                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                    }

                    // saves the loaded image so it can be shared later
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom request) {
                        // The share directory sits under the app-specific external files directory
                        // and is rebuilt on each successful load.
                        File share = new File(getExternalFilesDir(null).getAbsolutePath() + "/share");
                        if (share.exists()) {
                            share.delete();
                        }
                        // mkdirs creates the directory, and any missing parents, so the
                        // FileOutputStream below can open its file.
                        share.mkdirs();

                        // The file name is fixed, so each successful load overwrites the same
                        // image.
                        File shareImage = new File(share.getAbsolutePath() + "/share_img.png");

                        FileOutputStream outputStream = null;
                        try {
                            outputStream = new FileOutputStream(shareImage);
                            // PNG is lossless, so the quality value of 100 has no effect and the
                            // whole bitmap is written as is.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();

                        } catch (IOException e) {
                            // A write failure is only logged; nothing is retried.
                            e.printStackTrace();
                        }
                    }

                    // When the load fails, or when there is no URL, nothing is written and the
                    // share directory is left as it was.
                    @Override
                    public void onBitmapFailed(Exception e, Drawable drawable) {
                    }
                });
    }

    /**
     * Required by ResultCallback; this activity ignores every result it receives.
     */
    @Override
    public void handleResult(String result, final Context context, int requestId) {

    }

    /**
     * Shows tab 0 to 3 and recolours the bar. For example, selectTab(1) sets atHome to false, puts
     * in a new CodeFragment, makes home grey and code blue, then falls to the shared tail that
     * greys discussion and profile.
     */
    public void selectTab(int tab) {
        // Set before the branches, so an unknown index such as 5 still clears atHome while the
        // screen stays unchanged.
        atHome = tab == HOME_TAB;

        if (tab == HOME_TAB) {
            // A new fragment is built on every call, so tapping the current tab again rebuilds it.
            HomeFragment homeFragment = new HomeFragment();
            homeFragment.bottomLayout = bottomBar;
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Lets the FragmentManager reorder and merge the operations of this transaction.
            fragmentTransaction.setReorderingAllowed(true);
            // replace removes whatever fragment is in fragment_container, so only one tab's
            // fragment is shown at a time.
            fragmentTransaction.replace(R.id.fragment_container, homeFragment, null);
            fragmentTransaction.commit();

            homeIcon.setImageResource(R.drawable.home_blue_icon);
            homeLabel.setTextColor(getResources().getColor(R.color.blue));

            codeIcon.setImageResource(R.drawable.code_icon);
            codeLabel.setTextColor(getResources().getColor(R.color.black_very_light));
        } else if (tab == 1) {
            CodeFragment codeFragment = new CodeFragment();
            codeFragment.activity = this;
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setReorderingAllowed(true);
            fragmentTransaction.replace(R.id.fragment_container, codeFragment, null);

            fragmentTransaction.commit();

            homeIcon.setImageResource(R.drawable.home_icon);
            homeLabel.setTextColor(getResources().getColor(R.color.black_very_light));

            codeIcon.setImageResource(R.drawable.code_blue_icon);
            codeLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if (tab == 2) {
            DiscussionFragment discussionFragment = new DiscussionFragment();
            discussionFragment.mainActivity = this;
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setReorderingAllowed(true);
            fragmentTransaction.replace(R.id.fragment_container, discussionFragment, null);

            fragmentTransaction.commit();

            homeIcon.setImageResource(R.drawable.home_icon);
            homeLabel.setTextColor(getResources().getColor(R.color.black_very_light));

            codeIcon.setImageResource(R.drawable.code_icon);
            codeLabel.setTextColor(getResources().getColor(R.color.black_very_light));

            discussionIcon.setImageResource(R.drawable.discuss_blue_icon);
            discussionLabel.setTextColor(getResources().getColor(R.color.blue));

            profileIcon.setImageResource(R.drawable.profile_icon);
            profileLabel.setTextColor(getResources().getColor(R.color.black_very_light));

            // Returns early because this branch already set all four tabs; the shared tail would
            // grey the discussion tab that was just made blue.
            return;
        } else if (tab == 3) {
            ProfileFragment profileFragment = new ProfileFragment();
            profileFragment.mainActivity = this;
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setReorderingAllowed(true);
            fragmentTransaction.replace(R.id.fragment_container, profileFragment, null);
            fragmentTransaction.commit();

            homeIcon.setImageResource(R.drawable.home_icon);
            homeLabel.setTextColor(getResources().getColor(R.color.black_very_light));

            codeIcon.setImageResource(R.drawable.code_icon);
            codeLabel.setTextColor(getResources().getColor(R.color.black_very_light));

            discussionIcon.setImageResource(R.drawable.discuss_icon);
            discussionLabel.setTextColor(getResources().getColor(R.color.black_very_light));

            profileIcon.setImageResource(R.drawable.profile_blue_icon);
            profileLabel.setTextColor(getResources().getColor(R.color.blue));

            // Returns early for the same reason: the shared tail would grey the profile tab that
            // was just made blue.
            return;
        } else {
            // Any other index leaves the fragment and the bar as they are.
            return;
        }

        // Reached only from tabs 0 and 1, which set home and code themselves; this greys the two
        // remaining tabs.
        discussionIcon.setImageResource(R.drawable.discuss_icon);
        discussionLabel.setTextColor(getResources().getColor(R.color.black_very_light));

        profileIcon.setImageResource(R.drawable.profile_icon);
        profileLabel.setTextColor(getResources().getColor(R.color.black_very_light));
    }

    @Override
    public void onBackPressed() {
        // On the home tab, back asks for confirmation before the activity is finished.
        if(atHome) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setTitle("Exit");
            alertDialogBuilder.setMessage("Are you sure want to exit?");
            // Not cancelable, so the dialog closes only through its Yes or No button, not through
            // back or a touch outside it.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("Yes", new FinishOnClickListener(this));
            alertDialogBuilder.setNegativeButton("No", DismissOnClickListener.INSTANCE);

            alertDialogBuilder.show();
        }
        else {
            // On any other tab, back returns to home instead of closing the activity;
            // super.onBackPressed is never called.
            selectTab(HOME_TAB);
        }
    }
}
