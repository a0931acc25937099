/*
 * Tests SearchCode against a BackendServer that answers "[]", so any query that is sent ends with
 * the no-data view. The first test checks that a query must be longer than five characters to be
 * sent at all. The second test checks that a query of only spaces still goes through the same
 * path.
 */
package com.galdaro.learnoset.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.data.SavedValues;
import app.testsupport.AppProviders;
import app.testsupport.Loopers;

import com.learnoset.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchCodeTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        AppProviders.installAll();
        // An empty list is the reply, so every search that is sent shows "no code found".
        backend = BackendServer.start("[]");
        SavedValues.putString("", backend.url(), RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // A query of more than five characters is sent; an empty reply shows "no code found"
    @Test
    public void sendsLongQueriesAndShowsNoResults() {
        SearchCode activity = Robolectric.buildActivity(SearchCode.class).setup().get();
        EditText search = activity.findViewById(R.id.searchET);
        // "loops" has exactly five characters, which is not more than five, so nothing may be
        // posted.
        search.setText("loops");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The main looper is idled before checking that nothing was posted, so any work the search
        // action posted has already run.
        ShadowLooper.idleMainLooper();
        assertTrue(backend.posts.isEmpty());

        search.setText("for loops");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Loopers.idleMainUntil(() -> activity.noDataView.getVisibility() == View.VISIBLE, 10000, "the search reply");
        // "for loops" (nine characters) is posted once, as the single hidden field.
        assertEquals(Collections.singletonList(Collections.singletonMap("", "for loops")), backend.posts);
        assertEquals(View.GONE, activity.resultList.getVisibility());
    }

    // A query of only spaces has no words to rank by: it is answered like any other
    @Test
    public void spacesOnlyQueryIsAnswered() {
        SearchCode activity = Robolectric.buildActivity(SearchCode.class).setup().get();
        EditText search = activity.findViewById(R.id.searchET);
        // Six spaces pass the length check even though they hold no word.
        search.setText("      ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Loopers.idleMainUntil(() -> activity.noDataView.getVisibility() == View.VISIBLE, 10000, "the search reply");
    }
}
