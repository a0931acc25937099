package com.galdaro.learnoset.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.core.Strings;
import app.data.SavedValues;
import app.login.UpdateDialog;
import app.testsupport.LoginSupport;

import com.learnoset.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * Robolectric tests of SplashScreen's address lookup and of UpdateDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        LoginSupport.reset();
        // The property is cleared both before and after each test, so one test's database file
        // never reaches another.
        System.clearProperty("firebase.database");
    }

    @After
    public void tearDown() {
        // The update-dialog tests start no backend, so it can still be null here.
        if (backend != null) backend.stop();
        System.clearProperty("firebase.database");
    }

    // The database's "r" is stored as the server address and the version check goes there; the
    // answer's status and data share the one "" key here, so the data read fails: the error toast.
    @Test
    public void startSendsVersionCheckToTheDatabaseAddress() throws Exception {
        backend = BackendServer.start("{\"\": \"0\"}");
        File database = File.createTempFile("database", ".json");
        Files.write(database.toPath(), ("{\"ek\": \"\", \"r\": \"" + backend.url() + "\"}").getBytes(StandardCharsets.UTF_8));
        // The database is read from this file, so its "r" becomes the address the version check
        // goes to.
        System.setProperty("firebase.database", database.getAbsolutePath());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Waits until the server has actually received the check.
        LoginSupport.awaitPosts(backend, 1);
        assertEquals("21", backend.posts.get(0).get(""));
        LoginSupport.awaitToast();
        // After the error toast no next screen is opened.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    // A database failure toasts with no address stored, and sends the version check to a stored one
    @Test
    public void databaseFailureUsesTheStoredAddressOrToasts() throws Exception {
        // With no database file and no stored address, only the toast is expected.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        LoginSupport.awaitToast();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The address stored here is the one the second screen must fall back on.
        backend = LoginSupport.backend("{}");
        Robolectric.buildActivity(SplashScreen.class).setup();
        LoginSupport.awaitPosts(backend, 1);
    }

    // "update now" opens the update link from the app data and closes the screen
    @Test
    public void updateNowOpensTheLink() {
        // A plain Activity hosts the dialog, so no splash flow runs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SavedValues.putString(Strings.appDataKey(activity), "{\"\": \"https://example.com/app\"}", activity);
        UpdateDialog dialog = new UpdateDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.update_now_btn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/app", intent.getDataString());
        // Opening the link also finishes the host screen.
        assertTrue(activity.isFinishing());
    }

    // With no update link it only toasts
    @Test
    public void updateNowWithoutLinkToasts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog dialog = new UpdateDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.update_now_btn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(" Or "));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
