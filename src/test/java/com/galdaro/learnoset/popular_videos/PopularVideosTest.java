/*
 * Robolectric tests for the popular-videos screen and its search screen. The first two tests point
 * the screen at a BackendServer that either serves a canned JSON list or is already stopped so the
 * request fails. They then run the main looper until the asynchronous result shows before checking
 * rows, toasts and started intents. The search test skips the network: it seeds stored videos,
 * submits queries through the search field's IME action, and reads the adapter's list to check the
 * ranking order.
 */
package com.galdaro.learnoset.popular_videos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.testsupport.ModulesSupport;
import app.testsupport.Loopers;
import app.videos.Video;
import app.videos.VideosAdapter;

import com.learnoset.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PopularVideosTest {

    @Before
    public void setUp() {
        // Reset before every test so a backend or store left by an earlier test cannot leak into
        // this one.
        ModulesSupport.reset();
    }

    // The videos from the request are listed with short counts; a video opens its link; the
    // search icon hands the list to SearchVideos
    @Test
    public void listsVideosAndOpensOne() throws Exception {
        // One video whose only field reads "1500"; the assertions below show that same value as
        // its title, its view count source and its link.
        BackendServer backend = ModulesSupport.backend("[{\"\":\"1500\"}]");
        // The try/finally stops the server even when an assertion fails, so a later test does not
        // meet a running backend.
        try {
            PopularVideos videos = Robolectric.buildActivity(PopularVideos.class).setup().get();
            // The reply is handled asynchronously and the adapter is set only once it arrives, so
            // waiting for it (up to 10 s) gates the row checks.
            Loopers.idleMainUntil(() -> videos.videosRecyclerView.getAdapter() != null, 10000, "the videos request");
            View row = ModulesSupport.row(videos.videosRecyclerView, 0);
            assertEquals("1500", ((TextView) row.findViewById(R.id.videoTitle)).getText().toString());
            // 1500 views come out as "1k", the short form with the hundreds dropped.
            assertEquals("1k", ((TextView) row.findViewById(R.id.videoViews)).getText().toString());

            row.findViewById(R.id.rootLayout).performClick();
            // getNextStartedActivity removes the intent it returns, so the later call below sees
            // only what the search icon started.
            Intent open = shadowOf(videos).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("1500", open.getDataString());

            videos.findViewById(R.id.searchIcon).performClick();
            assertEquals(SearchVideos.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }

    // A failed request shows the error toast; the search icon still opens SearchVideos
    @Test
    public void failedRequestStillOpensTheSearch() throws Exception {
        // The server is stopped right after it starts, so the screen's request finds nothing
        // listening and takes its failure path.
        ModulesSupport.backend("[]").stop();
        PopularVideos videos = Robolectric.buildActivity(PopularVideos.class).setup().get();
        // Only the toast's presence is awaited; its text is not checked.
        Loopers.idleMainUntil(() -> ShadowToast.getLatestToast() != null, 10000, "the error toast");
        videos.findViewById(R.id.searchIcon).performClick();
        assertEquals(SearchVideos.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }

    // the ranking: more query words in the title rank higher, titles without any are left out; a
    // query of spaces only finds nothing
    @Test
    public void searchRanksVideosByQueryWords() {
        // Three stored titles: "1234" contains one of the query words, "12349990" contains both
        // "1234" and "999", and "5555" contains neither.
        ModulesSupport.store("[{\"\":\"1234\"},{\"\":\"12349990\"},{\"\":\"5555\"}]");
        SearchVideos search = Robolectric.buildActivity(SearchVideos.class).setup().get();
        EditText query = search.findViewById(R.id.searchET);
        query.setText("1234 999");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        List<String> found = new ArrayList<>();
        for (Video video : ((VideosAdapter) search.resultsRecyclerView.getAdapter()).videos) {
            found.add(video.title);
        }
        // Two matched words rank above one, and the title with no match is left out.
        assertEquals(Arrays.asList("12349990", "1234"), found);

        // A query of spaces only has no words to match, so the empty-state layout becomes visible.
        query.setText("     ");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, search.noDataLayout.getVisibility());
    }
}
