/*
 * Tests the PG screen under Robolectric: each test builds the activity after a page address has
 * been stored, then drives the WebView through its Robolectric shadow. Page loads are simulated by
 * calling the activity's own WebViewClient callbacks. Back presses are checked against the
 * shadow's history.
 */
package com.galdaro.learnoset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import app.core.Strings;
import app.data.SavedValues;
import app.testsupport.LoginSupport;

import com.learnoset.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PGTest {

    private PG page;
    /**
     * The shadow exposes the last loaded URL, the registered client and the back-navigation
     * counters that the assertions read.
     */
    private ShadowWebView web;

    @Before
    public void setUp() {
        LoginSupport.reset();
        Context context = RuntimeEnvironment.getApplication();
        // The address has to be stored before the activity is built, because setup() runs onCreate
        // and the first assertion expects this exact URL to have been loaded.
        SavedValues.putString(Strings.getPageSource(context), "https://example.com/page", context);
        page = Robolectric.buildActivity(PG.class).setup().get();
        web = shadowOf((WebView) page.findViewById(R.id.webView));
    }

    // The stored page loads with the loading dialog up until it has finished
    @Test
    public void loadsTheStoredPage() {
        assertEquals("https://example.com/page", web.getLastLoadedUrl());
        WebView view = page.webView;
        // The callbacks are called directly on the client the activity registered, so the loading
        // dialog is checked without any network traffic.
        web.getWebViewClient().onPageStarted(view, "https://example.com/page", null);
        assertTrue(page.loadingDialog.isShowing());
        web.getWebViewClient().onPageFinished(view, "https://example.com/page");
        assertFalse(page.loadingDialog.isShowing());
        page.findViewById(R.id.closeBtn).performClick();
        assertTrue(page.isFinishing());
    }

    // Back steps through the page history and closes the screen only when it is empty
    @Test
    public void backGoesThroughTheHistory() {
        web.pushEntryToHistory("https://example.com/page");
        web.pushEntryToHistory("https://example.com/next");
        // With two entries in the history, the first press goes back once and keeps the screen
        // open; the second finds nothing to go back to and finishes it.
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
