/*
 * Tests the profile tab (tab 3 of MainActivity) against a backend that the static TabsSupport
 * helpers start before each test and stop after it. Each test starts the backend with a reply
 * built by items, opens MainActivity at tab 3 and waits for the asked list to fill. The test then
 * checks stored-profile rendering, paging on scroll and the switch between the Answered and Asked
 * tabs. The asked and answered lists are cached separately, which is why switching back does not
 * send a request.
 */
package com.galdaro.learnoset;

import static app.testsupport.TabsSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import app.data.SavedValues;
import app.home.HomeFragment;
import app.home.ProfileFragment;
import app.testsupport.Loopers;

import com.galdaro.learnoset.profile.ProfileDetails;
import com.learnoset.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
    /** A stored profile whose one key reads a list of one skill. */
    private static final String PROFILE = "{\"\":[{\"\":\"java\"}]}";
    /**
     * Every field of the stored profile is read through the same key, so the full name and the
     * Instagram link both come out as this text.
     */
    private static final String VALUE = "[{\"\":\"java\"}]";

    @After
    public void tearDown() {
        // Ends what start began, so the next test's backend and main screen begin fresh.
        stop();
    }

    // The stored profile, skills, asked list, Instagram, edit, back
    @Test
    public void profileTabShowsTheStoredProfileItsQuestionsAndItsLinks() throws Exception {
        start(items(1, "[\"q\"]"));
        ActivityController<MainActivity> controller = mainAt(3);
        ProfileFragment tab = shown(controller.get());
        waitForItems(tab.discussionsList, 1);
        // Before a profile is stored there are no skills, so the placeholder text shows.
        assertEquals(View.VISIBLE, tab.noSkillText.getVisibility());

        // stored meanwhile (as ProfileDetails does); the tab reads it again when it resumes
        store(PROFILE);
        // Pausing and resuming makes the tab read the stored profile again; idle() then runs the
        // work that reading posts to the main thread.
        controller.pause().resume();
        idle();
        assertEquals(VALUE, tab.fullNameText.getText().toString());
        assertEquals(1, tab.skillsList.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.noSkillText.getVisibility());
        assertEquals(View.VISIBLE, tab.instagramIcon.getVisibility());

        click(tab.instagramIcon);
        Intent instagram = nextStarted();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals(VALUE, instagram.getData().toString());
        click(tab.getView().findViewById(R.id.editProfileIcon));
        assertEquals(ProfileDetails.class.getName(), nextStarted().getComponent().getClassName());
        // Opening the editor leaves the stored profile untouched under the shared "" slot.
        assertEquals(PROFILE, SavedValues.getString("", "", app()));

        // store(PROFILE) wrote into the same "" slot that holds the server address, so the address
        // is put back before Back brings up the home tab.
        storeServerUrl();
        click(tab.getView().findViewById(R.id.backBtn));
        assertTrue(shown(controller.get()) instanceof HomeFragment);
    }

    // Paging rule, the last of more than fifteen asked rows asks for the next page
    @Test
    @Config(qualifiers = "h800dp") // room below the profile for the list
    public void theLastOfMoreThanFifteenAskedRowsAsksForTheNextPage() throws Exception {
        start(items(16, "[\"q\"]"));
        ProfileFragment tab = shown(mainAt(3).get());
        waitForItems(tab.discussionsList, 16);
        // The post count is taken before scrolling so the wait expects exactly one more request:
        // the next page of 16 rows, giving 16 + 16 = 32.
        int posts = posts();
        scrollToEnd(tab.discussionsList);
        waitForPosts(posts + 1);
        waitForItems(tab.discussionsList, 32);
        assertEquals(32, tab.askedDiscussions.size());
    }

    // Tab rule
    @Test
    public void answeredAndAskedTabsLoadWhenEmptyAndShowTheirCacheOtherwise() throws Exception {
        start(items(1, "[\"q\"]"));
        ProfileFragment tab = shown(mainAt(3).get());
        waitForItems(tab.discussionsList, 1);
        backend.answer = "[]";
        int posts = posts();
        tab.getView().findViewById(R.id.userAnswered).performClick();
        // Selecting Answered marks tab 2 and resets lastId before that tab's first request is
        // sent.
        assertEquals(2, tab.selectedTab);
        assertEquals("100000000", tab.lastId);
        waitForPosts(posts + 1);
        Loopers.idleMainUntil(() -> tab.noDiscussionText.getVisibility() == View.VISIBLE, 10000, "no answered");
        // An empty "[]" reply hides the list and shows the no-discussion text instead.
        assertEquals(View.GONE, tab.discussionsList.getVisibility());

        posts = posts();
        click(tab.getView().findViewById(R.id.userAsked));
        // Asked already has its cached rows, so the adapter is pointed at that same list and no
        // request is sent, as the unchanged post count shows.
        assertSame(tab.askedDiscussions, tab.discussionAdapter.discussions);
        assertEquals(View.VISIBLE, tab.discussionsList.getVisibility());
        assertEquals(View.GONE, tab.noDiscussionText.getVisibility());
        assertEquals(posts, posts());

        // the answered reply that comes after the user went back to Asked fills the answered list
        backend.answer = items(1, "[\"a\"]");
        // Answered is still empty, so it sends a request; the switch back to Asked happens before
        // the reply arrives, and that reply must fill only the answered list.
        tab.getView().findViewById(R.id.userAnswered).performClick();
        tab.getView().findViewById(R.id.userAsked).performClick();
        Loopers.idleMainUntil(() -> tab.answeredDiscussions.size() == 1, 10000, "the answered reply");
        assertEquals(1, tab.askedDiscussions.size());
    }
}
