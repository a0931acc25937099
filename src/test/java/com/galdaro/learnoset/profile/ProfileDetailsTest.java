/*
 * Robolectric tests for the profile details screen: editing and logging out of the own profile,
 * the edit dialog's field checks, a picture picked across a recreation, and blocking and reporting
 * another user. Each test installs the app providers and starts a BackendServer that replies with
 * a one-field profile object. The stored profile and the server address share one saved pref. So
 * start writes the profile before building the activity and the server URL after it: the screen
 * reads the profile on start, and its requests reach the test server. posted counts form posts,
 * which tells how many requests a dialog actually sent.
 */
package com.galdaro.learnoset.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import app.data.SavedValues;
import app.profile.dialog.EditProfileDialog;
import app.profile.dialog.ReportProfileDialog;
import app.testsupport.AppProviders;
import app.testsupport.Loopers;

import com.galdaro.learnoset.disscussion.DiscussionTestSupport;
import com.galdaro.learnoset.login_register.SplashScreen;
import com.learnoset.R;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileDetailsTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so its recorded posts belong to one test
     * only.
     */
    private BackendServer backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppProviders.installAll();
        backend = BackendServer.start("{\"\":\"Ann\"}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // Hidden keys all name one pref: it holds the stored profile when the screen starts, and the
    // server address before a request.
    private ProfileDetails start(String storedProfile) {
        // With null nothing is written, and the screen reads the pref as setUp left it, which
        // gives the own-profile view.
        if (storedProfile != null)
            SavedValues.putString("", storedProfile, context);
        ProfileDetails activity = Robolectric.buildActivity(ProfileDetails.class).setup().get();
        // Written only after setup, so the screen has already read the profile before the URL
        // takes the pref's place.
        SavedValues.putString("", backend.url(), context);
        return activity;
    }

    // form posts only (the picture loads are GETs)
    private long posted() {
        // Entries with no fields are dropped, so picture loads, which carry none, are not counted
        // as requests.
        return backend.posts.stream().filter(fields -> !fields.isEmpty()).count();
    }

    private static void fill(Dialog dialog, String name, String bio, String instagram) {
        ((EditText) dialog.findViewById(R.id.userFullName)).setText(name);
        ((EditText) dialog.findViewById(R.id.userBio)).setText(bio);
        ((EditText) dialog.findViewById(R.id.userInstagramLink)).setText(instagram);
        // Submitting and then draining the main looper lets any validation toast or request start
        // finish before the caller asserts.
        dialog.findViewById(R.id.submitBtn).performClick();
        ShadowLooper.idleMainLooper();
    }

    // own profile (stored id equals the logged-in id): edit, invite text, logout
    @Test
    public void ownProfileEditsAndLogsOut() {
        ProfileDetails activity = start(null);
        // The own profile shows the edit button and hides the block button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editProfileBtn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.blockUserBtn).getVisibility());
        assertEquals("Invite & Earn", ((TextView) activity.findViewById(R.id.shareProfileText)).getText().toString());

        activity.findViewById(R.id.editProfileBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EditProfileDialog);
        // a picked picture reaches the dialog, also when a collection runs while Picasso loads it
        EditProfileDialog edit = (EditProfileDialog) dialog;
        // The stored photo's load is cancelled so that it cannot land after the pick and replace
        // the picked picture.
        Picasso.get().cancelRequest(edit.profileImage); // the stored photo's load, done before a user picks
        dialog.findViewById(R.id.changeProfilePic).performClick();
        DiscussionTestSupport.pickImage(activity);
        // The wait calls System.gc on each poll, so collections run while Picasso loads the
        // picture; it ends once the dialog holds the picked image's URL.
        Loopers.idleMainUntil(() -> { System.gc(); return !edit.imageUrl.isEmpty(); }, 10000, "picked image");
        // The picked test image is 2 pixels wide, so this width shows that the picked picture, not
        // the stored photo, fills the view.
        assertEquals(2, ((BitmapDrawable) edit.profileImage.getDrawable()).getBitmap().getWidth());
        fill(dialog, "Ann", "Learns Java", "https://instagram.com/ann");
        // The dialog closes only after the server's reply has been handled.
        Loopers.idleMainUntil(() -> !dialog.isShowing(), 10000, "the profile reply");
        assertEquals(1, posted());
        // The reply body is saved into the shared pref, replacing the server URL written by start.
        assertEquals("{\"\":\"Ann\"}", SavedValues.getString("", "", context));

        activity.findViewById(R.id.logoutBtn).performClick();
        // Logout opens SplashScreen and finishes this screen.
        assertEquals(SplashScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // a picture picked while the screen was made anew (its edit dialog gone) is dropped, no crash
    @Test
    public void aPicturePickedAcrossARecreationIsDropped() {
        // Built without start, so no profile is written and the own-profile view applies.
        ActivityController<ProfileDetails> controller = Robolectric.buildActivity(ProfileDetails.class).setup();
        SavedValues.putString("", backend.url(), context);
        controller.get().findViewById(R.id.editProfileBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.changeProfilePic).performClick();
        // The pref is reset so the recreated screen starts as the own profile again.
        SavedValues.putString("", "", context); // the one pref as at the start: own profile
        // recreate discards the screen that opened the edit dialog, and the picked image is
        // delivered to the new instance, which has no dialog.
        DiscussionTestSupport.pickImage(controller.recreate().get());
        // The wait always runs the full three seconds; the test passes if the picture's late
        // result causes no crash in that time.
        long end = System.currentTimeMillis() + 3000; // a load takes far less
        Loopers.idleMainUntil(() -> System.currentTimeMillis() > end, 10000, "the picture's load");
    }

    // The edit checks: name and bio required, an Instagram link only if it is Instagram's
    @Test
    public void editProfileChecksFieldsBeforeSending() {
        ProfileDetails activity = start(null);
        activity.findViewById(R.id.editProfileBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Three invalid submits: missing bio, missing name, and a link that is not Instagram's;
        // only the last one's toast is checked.
        fill(dialog, "Ann", "", "");
        fill(dialog, "", "Learns Java", "");
        fill(dialog, "Ann", "Learns Java", "https://example.com/ann");
        assertEquals("Please Enter Valid Instagram link", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        // None of the invalid submits reached the server.
        assertEquals(0, posted());

        // An empty Instagram link is accepted, so this submit posts once and the reply closes the
        // dialog.
        fill(dialog, "Ann", "Learns Java", "");
        Loopers.idleMainUntil(() -> !dialog.isShowing(), 10000, "the profile reply");
        assertEquals(1, posted());
    }

    // another user's profile: block flips on the reply, report sends the text
    @Test
    public void otherProfileBlocksAndReports() {
        // A stored profile other than the own one gives the other-user view, with the edit button
        // hidden.
        ProfileDetails activity = start("{\"\":\"0\"}");
        assertEquals(View.GONE, activity.findViewById(R.id.editProfileBtn).getVisibility());
        TextView blockText = activity.findViewById(R.id.blockUserTextView);
        assertEquals(Color.parseColor("#ffff4444"), blockText.getCurrentTextColor());

        activity.findViewById(R.id.blockUserBtn).performClick();
        // The text colour changes at once on click; the wait then ends when blockStatus reads "1"
        // after the reply.
        assertEquals(Color.parseColor("#99000000"), blockText.getCurrentTextColor());
        Loopers.idleMainUntil(() -> "1".equals(activity.blockStatus), 10000, "the block reply");

        activity.findViewById(R.id.reportUserButton).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof ReportProfileDialog);
        report.findViewById(R.id.submitBtn).performClick();
        // One post so far, the block request: a report with empty text is not sent.
        assertEquals(1, posted());
        ((EditText) report.findViewById(R.id.reportEditText)).setText("Spam");
        report.findViewById(R.id.submitBtn).performClick();
        Loopers.idleMainUntil(() -> !report.isShowing(), 10000, "the report reply");
        // With text entered, the report posts and the dialog closes on the reply.
        assertEquals(2, posted());
    }
}
