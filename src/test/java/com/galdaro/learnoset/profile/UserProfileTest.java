/*
 * Robolectric test for the user profile screen: loading the user's discussions, the Asked and
 * Answered tabs, the profile reply, following, and the settings and back buttons. The backend
 * answers every request with one canned body, and the test swaps it by assigning backend.answer
 * between phases. The profile reply takes the saved pref slot that holds the server address, so
 * the test writes the URL back before sending the follow request.
 */
package com.galdaro.learnoset.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;


import app.data.SavedValues;
import app.testsupport.AppProviders;
import app.testsupport.Loopers;

import com.learnoset.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    /**
     * Started in setUp, with its URL stored before any screen is built, and stopped in tearDown.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        AppProviders.installAll();
        // one asked discussion (hidden keys read "")
        backend = BackendServer.start("[{\"\":[]}]");
        SavedValues.putString("", backend.url(), RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // the user's discussions and profile, follow (request, then the profile again), settings
    @Test
    public void loadsDiscussionsAndProfileAndFollows() {
        // Only created at first: the discussions load here, while the profile is awaited later,
        // after start and resume.
        ActivityController<UserProfile> controller = Robolectric.buildActivity(UserProfile.class).create();
        UserProfile activity = controller.get();
        // A follow click before any profile reply checks that the button copes with no follow
        // state.
        activity.followButton.performClick(); // before the profile reply: no follow state yet
        Loopers.idleMainUntil(() -> activity.askedList.size() == 1, 10000, "the discussions");
        assertEquals(1, activity.discussionsList.getAdapter().getItemCount());
        // the answered reply that comes after the user went back to Asked fills the answered list
        activity.findViewById(R.id.userAnswered).performClick();
        activity.findViewById(R.id.userAsked).performClick();
        // The late answered reply still fills answeredList, and the asked list stays at one entry.
        Loopers.idleMainUntil(() -> activity.answeredList.size() == 1, 10000, "the answered reply");
        assertEquals(1, activity.askedList.size());

        // Later replies read "12", which appears below as both the followers count and the follow
        // flag.
        backend.answer = "{\"\":\"12\"}";
        controller.start().resume().visible();
        Loopers.idleMainUntil(() -> "12".equals(activity.followFlag), 10000, "the profile");
        assertEquals("12", ((TextView) activity.findViewById(R.id.followers)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.followBtn).getVisibility());
        assertEquals(View.VISIBLE, activity.noSkillText.getVisibility());

        // the profile reply took the one pref slot: the server address goes back in
        SavedValues.putString("", backend.url(), activity);
        int before = backend.posts.size();
        backend.answer = "{\"\":\"1\"}";
        activity.followButton.performClick();
        Loopers.idleMainUntil(() -> "1".equals(activity.followFlag), 10000, "the follow reply and reload");
        // Two posts: the follow request and the profile reload that follows it.
        assertEquals(before + 2, backend.posts.size());

        activity.findViewById(R.id.profileDetailsIcon).performClick();
        assertEquals(ProfileDetails.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
