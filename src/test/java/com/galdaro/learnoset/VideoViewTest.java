/*
 * Tests VideoView: the video entry is stored with ModulesSupport before the activity is built. The
 * test checks the title and player views, checks that AppUtils.openScreen with "video_view" starts
 * VideoView, and checks that Back opens SplashScreen and finishes.
 */
package com.galdaro.learnoset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.core.AppUtils;
import app.testsupport.ModulesSupport;

import com.galdaro.learnoset.login_register.SplashScreen;
import com.learnoset.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    @Before
    public void setUp() {
        // Clears the ModulesSupport state before each test, so only the entry stored in the test
        // is seen.
        ModulesSupport.reset();
    }

    // The "video_view" screen opens and shows the video entry stored for it; opened on its
    // own, Back goes to SplashScreen
    @Test
    public void showsStoredVideoEntry() {
        // Stored before the build, because setup() runs onCreate, where the title is read.
        ModulesSupport.store("{\"\":\"Intro to Java\",\"onBackPressed\":\"1\"}");
        VideoView video = Robolectric.buildActivity(VideoView.class).setup().get();
        assertEquals("Intro to Java", ((TextView) video.findViewById(R.id.videoTitle)).getText().toString());
        assertEquals(R.id.youtube_player_view, video.youTubePlayerView.getId());

        // The screen name "video_view" alone decides the target; the entry list passed with it is
        // not asserted on here.
        AppUtils.openScreen("video_view", "[{\"\":{\"\":\"Intro to Java\"}}]", video);
        assertEquals(VideoView.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());

        video.onBackPressed();
        assertEquals(SplashScreen.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        assertTrue(video.isFinishing());
    }
}
