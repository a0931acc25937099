package com.galdaro.learnoset;

import static app.testsupport.TabsSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import app.home.DiscussionFragment;
import app.home.HomeFragment;
import app.testsupport.Loopers;

import com.galdaro.learnoset.disscussion.DiscussionDetails;
import com.galdaro.learnoset.disscussion.DiscussionSearch;
import com.learnoset.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DiscussionTabTest {
    /** Discussions whose one key reads the list ["q"] (so each id reads ["q"] too). */
    private static String discussions(int count) {
        // With count 2 the answer is [{"":["q"]},{"":["q"]}].
        return items(count, "[\"q\"]");
    }

    @After
    public void tearDown() {
        stop();
    }

    /**
     * Returns the shown fragment once its list holds at least rows items.
     */
    private static DiscussionFragment tab(ActivityController<MainActivity> controller, int rows) {
        DiscussionFragment tab = shown(controller.get());
        waitForItems(tab.discussionList, rows);
        return tab;
    }

    // The first page; a row opens its details, search, back
    @Test
    public void discussionTabListsTheFirstPageAndOpensDetailsSearchAndHome() throws Exception {
        start(discussions(1));
        ActivityController<MainActivity> controller = mainAt(2);
        DiscussionFragment tab = tab(controller, 1);
        assertEquals(View.VISIBLE, tab.discussionList.getVisibility());
        // lastId comes from the last discussion's one key.
        assertEquals("[\"q\"]", tab.lastId);

        click(tab.discussionList.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(DiscussionDetails.class.getName(), nextStarted().getComponent().getClassName());
        click(tab.getView().findViewById(R.id.searchIcon));
        assertEquals(DiscussionSearch.class.getName(), nextStarted().getComponent().getClassName());
        storeServerUrl(); // the details were stored under the one hidden pref key
        click(tab.getView().findViewById(R.id.backBtn));
        assertTrue(shown(controller.get()) instanceof HomeFragment);
    }

    // An empty first page
    @Test
    public void anEmptyFirstPageShowsAnEmptyList() throws Exception {
        start("[]");
        DiscussionFragment tab = shown(mainAt(2).get());
        Loopers.idleMainUntil(() -> tab.loaded, 10000, "the first page");
        // With no rows, lastId keeps its starting value.
        assertEquals("100000000", tab.lastId);
        assertEquals(0, tab.adapter.getItemCount());
    }

    // Tab rule
    @Test
    public void anEmptyTabLoadsFromTheStartAndAFilledOneShowsItsCache() throws Exception {
        start(discussions(1));
        DiscussionFragment tab = tab(mainAt(2), 1);
        int posts = posts();
        tab.myAskedCard.performClick();
        // The switch is checked right after the click, before any reply: the selected index
        // changes and the cursor goes back to its start.
        assertEquals(1, tab.selectedTab);
        assertEquals("100000000", tab.lastId);
        waitForPosts(posts + 1);
        Loopers.idleMainUntil(() -> tab.myAskedDiscussions.size() == 1, 10000, "the asked page");
        // The adapter shows the asked list itself, not a copy.
        assertSame(tab.myAskedDiscussions, tab.adapter.discussions);

        // The answered tab's request now gets an empty page.
        backend.answer = "[]";
        click(tab.myAnsweredCard);
        Loopers.idleMainUntil(() -> tab.noDataLayout.getVisibility() == View.VISIBLE, 10000, "no answered");
        assertEquals(View.GONE, tab.discussionList.getVisibility());
        assertEquals(0, tab.adapter.getItemCount());

        posts = posts();
        // The all list was filled by the first page, so switching back shows it without a new
        // post.
        click(tab.allDiscussionsCard);
        assertSame(tab.allDiscussions, tab.adapter.discussions);
        assertEquals(View.VISIBLE, tab.discussionList.getVisibility());
        assertEquals(View.GONE, tab.noDataLayout.getVisibility());
        assertEquals(posts, posts());
    }

    // Paging rule
    @Test
    public void theLastRowOfMoreThanFifteenAsksForTheNextPageAndFifteenDoNot() throws Exception {
        // Sixteen rows; the next page, answered with sixteen more, makes 32.
        start(discussions(16));
        DiscussionFragment tab = tab(mainAt(2), 16);
        int posts = posts();
        scrollToEnd(tab.discussionList);
        waitForPosts(posts + 1);
        waitForItems(tab.discussionList, 32);
        assertEquals(32, tab.allDiscussions.size());

        // Fifteen rows do not ask for more at the end.
        backend.answer = discussions(15);
        click(tab.myAskedCard);
        // Waiting for loading to end keeps a load in progress from being what stops the scroll's
        // request.
        Loopers.idleMainUntil(() -> tab.myAskedDiscussions.size() == 15 && !tab.loading, 10000, "15 asked");
        posts = posts();
        scrollToEnd(tab.discussionList);
        assertEquals(posts, posts());
    }
}
