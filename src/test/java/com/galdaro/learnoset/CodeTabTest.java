package com.galdaro.learnoset;

import static app.testsupport.TabsSupport.*;
import static org.junit.Assert.*;

import app.code.CodeAdapter;
import app.code.CodeItem;
import app.home.CodeFragment;
import app.home.HomeFragment;
import app.testsupport.Loopers;

import com.galdaro.learnoset.code.SearchCode;
import com.learnoset.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CodeTabTest {

    @After
    public void tearDown() {
        stop();
    }

    /**
     * True once any posted form carries value under the one hidden key "". It holds the list's
     * lock, as TabsSupport.posts does.
     */
    private static boolean posted(String value) {
        synchronized (backend.posts) {
            return backend.posts.stream().anyMatch(fields -> value.equals(fields.get("")));
        }
    }

    // The first page is asked from cursor 100000000; search and back
    @Test
    public void codeTabRequestsItsFirstPageAndOpensSearchAndGoesHome() throws Exception {
        start("[]");
        ActivityController<MainActivity> controller = mainAt(1);
        CodeFragment code = shown(controller.get());
        Loopers.idleMainUntil(() -> code.recyclerView.getAdapter() != null, 10000, "the code list");
        // the cursor starts at 100000000 and an empty page leaves it there
        assertTrue(posted("100000000"));
        // An empty page leaves the cursor at the starting value the first request posted.
        assertEquals("100000000", code.cursor);
        assertEquals(0, code.recyclerView.getAdapter().getItemCount());

        click(code.getView().findViewById(R.id.searchIcon));
        assertEquals(SearchCode.class.getName(), nextStarted().getComponent().getClassName());
        click(code.getView().findViewById(R.id.backBtn));
        assertTrue(shown(controller.get()) instanceof HomeFragment);
    }

    // Paging rule
    @Test
    public void scrollingToTheLastOfMoreThanFifteenCodesAsksOnceForTheNextPage() throws Exception {
        start("[]");
        CodeFragment code = shown(mainAt(1).get());
        Loopers.idleMainUntil(() -> code.recyclerView.getAdapter() != null, 10000, "the code list");
        // (a page of codes as handleResult files it: this answer's one key cannot hold them)
        for (int i = 0; i < 16; i++) {
            // Sixteen rows, one more than fifteen, so reaching the last row should ask for more.
            code.codes.add(new CodeItem("c" + i, "u", "", "name", "", "title", new JSONArray(), "1", "1", "1", true, ""));
        }
        // The cursor is set to the last row's id, so the next page request must post "c15".
        code.cursor = "c15";
        // A new adapter so the list shows the rows filled in by hand.
        code.adapter = new CodeAdapter(code.codes, code.requireContext());
        code.recyclerView.setAdapter(code.adapter);
        idle();
        int posts = posts();
        scrollToEnd(code.recyclerView);
        waitForPosts(posts + 1);
        assertTrue(posted("c15"));
        Loopers.idleMainUntil(() -> !code.isLoading, 10000, "the empty next page");
        scrollToEnd(code.recyclerView);
        // Still one post: an empty page ends the paging.
        assertEquals(posts + 1, posts());
    }
}
