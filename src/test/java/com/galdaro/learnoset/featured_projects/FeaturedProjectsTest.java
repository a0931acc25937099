/*
 * Exercises the featured projects list and its search screen using stored JSON and a
 * BackendServer. The first test loads the list with one POST and lays it out to read row text. It
 * then follows the search icon's intent into ProjectSearch and filters by typing. The second test
 * fills ProjectSearch directly with models to check ranking, excluded words and the empty state.
 */
package com.galdaro.learnoset.featured_projects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.featured.FeaturedProjectAdapter;
import app.featured.FeaturedProjectModel;
import app.testsupport.Loopers;
import app.testsupport.QuizProjectsSupport;

import com.learnoset.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeaturedProjectsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        QuizProjectsSupport.setUp();
        // Each project's fields all read the one hidden key "": a value a string and a boolean read alike
        backend = BackendServer.start("[{\"\": \"true\"}, {\"\": \"false\"}]");
        // The server address must be stored before any activity is built, because the list request
        // is sent during setup.
        QuizProjectsSupport.storeHidden(backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void listsProjectsAndSearchFindsTheStoredOnes() {
        FeaturedProjects featured = Robolectric.buildActivity(FeaturedProjects.class).setup().get();
        // The adapter is set only once the reply has been handled, so waiting for it also covers
        // the network round trip.
        Loopers.idleMainUntil(() -> featured.projectsRecyclerView.getAdapter() != null, 10000, "the project list");
        assertEquals(1, backend.posts.size());
        // A RecyclerView creates no child rows until it is measured and laid out; without this,
        // getChildAt(0) would return null.
        RecyclerView list = QuizProjectsSupport.laidOut(featured.projectsRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("true", ((TextView) list.getChildAt(0).findViewById(R.id.projectTitle)).getText().toString());

        featured.findViewById(R.id.searchIcon).performClick();
        Intent search = shadowOf(featured).getNextStartedActivity();
        assertEquals(ProjectSearch.class.getName(), search.getComponent().getClassName());

        // Builds ProjectSearch from the captured intent, so whatever FeaturedProjects put into it
        // reaches the search screen; both projects from the reply must be in its list.
        ProjectSearch projectSearch = Robolectric.buildActivity(ProjectSearch.class, search).setup().get();
        assertEquals(2, projectSearch.projects.size());
        ((EditText) projectSearch.findViewById(R.id.searchET)).setText("false");
        RecyclerView found = projectSearch.findViewById(R.id.projectsRecyclerView);
        // No looper idling comes between setText and this check, so the filter must run directly
        // from the text change.
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("false", ((FeaturedProjectAdapter) found.getAdapter()).items.get(0).title);
    }

    /**
     * Puts searchText in both the title slot and a later slot; the remaining arguments are fixed
     * for every project.
     */
    private static FeaturedProjectModel project(String searchText) {
        return new FeaturedProjectModel("1", "0", "p.png", "free", searchText, "[]", "[]", "", "", "", "0", searchText, false);
    }

    // The search ranking
    @Test
    public void searchRanksByMatchedWordsAndSkipsExcludedOnes() {
        // Stores the excluded words for projects. The doubled comma gives an empty entry between
        // "with" and "the".
        QuizProjectsSupport.storeHidden("{\"keyword_not_to_search\": {\"projects\": \"with,,the\"}}");
        ProjectSearch search = Robolectric.buildActivity(ProjectSearch.class).setup().get();
        search.projects.add(project("Chat with Java"));
        search.projects.add(project("Android chat app"));
        search.projects.add(project("Android quiz app"));
        search.projects.add(project("Weather"));
        RecyclerView list = search.findViewById(R.id.projectsRecyclerView);

        ((EditText) search.findViewById(R.id.searchET)).setText("android CHAT app with");
        FeaturedProjectAdapter adapter = (FeaturedProjectAdapter) list.getAdapter();
        // Query words: android, chat, app, with, matched without regard to case, with "with"
        // excluded. "Android chat app" matches three words, "Android quiz app" two, "Chat with
        // Java" one (chat), and "Weather" none, so it is dropped. That gives three rows in this
        // order.
        assertEquals(3, adapter.getItemCount());
        assertEquals("Android chat app", adapter.items.get(0).title);
        assertEquals("Android quiz app", adapter.items.get(1).title);
        assertEquals("Chat with Java", adapter.items.get(2).title);
        // 75 is three matched words out of four query words, times 100, so the excluded word still
        // counts in the divisor.
        assertEquals(75, adapter.items.get(0).score);

        ((EditText) search.findViewById(R.id.searchET)).setText("with the");
        assertEquals(View.VISIBLE, search.noDataLayout.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
