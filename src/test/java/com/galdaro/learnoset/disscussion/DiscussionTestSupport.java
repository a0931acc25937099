package com.galdaro.learnoset.disscussion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.core.Strings;
import app.data.SavedValues;
import app.testsupport.AppProviders;
import app.testsupport.Loopers;
import server.BackendServer;

/**
 * Test setup for the discussion screens. Every hidden pref key reads "" here, so the server address and the stored
 * discussion share one pref: a test stores what a screen reads, then points the app at the
 * backend stand-in again before it sends.
 */
public final class DiscussionTestSupport {
    /**
     * Static helpers only.
     */
    private DiscussionTestSupport() {
    }

    public static BackendServer startServer(String answer) throws Exception {
        // The providers are installed before the server starts and before any activity is built.
        AppProviders.installAll();
        BackendServer server = BackendServer.start(answer);
        useServer(server);
        return server;
    }

    public static void useServer(BackendServer server) {
        Application app = RuntimeEnvironment.getApplication();
        // The screens read the server address from this pref. It must be rewritten after store().
        SavedValues.putString(Strings.getServerKey(app), server.url(), app);
    }

    public static void store(String json) {
        Application app = RuntimeEnvironment.getApplication();
        SavedValues.putString(Strings.discussionPrefKey(app), json, app);
    }

    /** Runs the main looper for about ms real milliseconds (for checks that nothing happens). */
    public static void settle(long ms) {
        // Wall-clock deadline. The idle timeout gets 5 s extra, so settle itself never times out.
        long until = System.currentTimeMillis() + ms;
        Loopers.idleMainUntil(() -> System.currentTimeMillis() > until, ms + 5000, "settle");
    }

    /** Answers the image chooser the activity last started with a small PNG, as a user's pick. */
    public static void pickImage(Activity activity) {
        // This must run after the activity has launched the chooser, or there is no intent to
        // answer.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://pictures/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 2x2 PNG, so code that decodes the pick gets a valid bitmap.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The shadow content resolver serves these bytes for the picked uri.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
