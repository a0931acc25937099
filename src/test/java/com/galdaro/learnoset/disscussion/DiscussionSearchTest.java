package com.galdaro.learnoset.disscussion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.learnoset.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.core.Strings;
import app.data.SavedValues;
import app.testsupport.Loopers;
import server.BackendServer;

/**
 * Each test gets a new backend server and a new activity, so no results carry over from one test
 * to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionSearchTest {
    private BackendServer server;
    private DiscussionSearch activity;

    @Before
    public void setUp() throws Exception {
        // Hidden keys are "": each match is {"": value}, the value serving every field.
        server = DiscussionTestSupport.startServer("[{\"\":[\"java\"]},{\"\":[\"kotlin\",\"java\"]}]");
        activity = Robolectric.buildActivity(DiscussionSearch.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the text and fires the keyboard's search action. Callers must idle the main looper
     * before they read any results.
     */
    private void search(String query) {
        EditText input = activity.findViewById(R.id.searchET);
        input.setText(query);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    // The matches are listed best first (share of the query's words in the title), and a
    // row opens DiscussionDetails with that discussion stored for it.
    @Test
    public void searchListsMatchesByRelevanceAndRowOpensDetails() throws Exception {
        search("kotlin java");
        // resultsAdapter stays null until a reply has been shown, so it marks the end of the
        // request.
        Loopers.idleMainUntil(() -> activity.resultsAdapter != null, 10000, "results");
        assertEquals(1, server.posts.size());
        assertEquals("[\"kotlin\",\"java\"]", activity.results.get(0).title);
        // Both query words are in this title, so 2 of 2 gives 100.
        assertEquals(100, activity.results.get(0).relevance);
        // The other match holds one of the two words, so 1 of 2 gives 50.
        assertEquals(50, activity.results.get(1).relevance);

        RecyclerView list = activity.findViewById(R.id.discussRecyclerView);
        // Rows are bound after the reply. The click needs a view holder at position 0.
        Loopers.idleMainUntil(() -> list.getChildCount() == 2, 5000, "rows");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscussionDetails.class.getName(), next.getComponent().getClassName());
        // The clicked discussion reaches DiscussionDetails through the saved pref, not through the
        // intent.
        JSONObject stored = SavedValues.getJson(Strings.discussionPrefKey(activity), activity);
        assertEquals("[\"kotlin\",\"java\"]", stored.getJSONArray("").toString());
    }

    // A query of only spaces has no words to rank by: every match counts fully.
    @Test
    public void spacesOnlyQueryListsMatches() {
        search("      ");
        Loopers.idleMainUntil(() -> activity.resultsAdapter != null, 10000, "results");
        // Index 1 is the match that a two-word query ranked at 50.
        assertEquals(100, activity.results.get(1).relevance);
    }

    // A new search empties the shown list at once: when its reply fails, scrolling the list
    // binds no row of the old results.
    @Test
    public void newSearchEmptiesShownList() {
        // Twenty rows, so a 5000 px scroll would bind more rows if the old list were still in the
        // adapter.
        server.answer = "[" + String.join(",", Collections.nCopies(20, "{\"\":[\"java\"]}")) + "]";
        search("java loops");
        RecyclerView list = activity.findViewById(R.id.discussRecyclerView);
        Loopers.idleMainUntil(() -> list.getChildCount() > 0, 10000, "rows");
        // A reply that isn't JSON makes the second search fail. The failure shows as a toast.
        server.answer = "x";
        search("java loops");
        Loopers.idleMainUntil(() -> ShadowToast.getLatestToast() != null, 10000, "the failed reply");
        list.scrollBy(0, 5000);
        assertEquals(0, list.getChildCount());
    }

    // A query of five characters or fewer sends nothing.
    @Test
    public void shortQuerySendsNothing() {
        search("java");
        // A short query posts nothing to wait on, so this waits in real time.
        DiscussionTestSupport.settle(500);
        assertTrue(server.posts.isEmpty());
        assertEquals(null, activity.resultsAdapter);
    }
}
