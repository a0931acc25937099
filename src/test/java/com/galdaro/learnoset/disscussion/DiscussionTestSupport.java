package com.galdaro.learnoset.disscussion;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.core.Strings;
import app.data.HttpHelper;
import app.testsupport.AppProviders;
import app.testsupport.Loopers;
import server.BackendServer;

/**
 * Area 4's test setup. Every hidden pref key reads "" here, so the server address and the stored
 * discussion share one pref: a test stores what a screen reads, then points the app at the
 * backend stand-in again before it sends.
 */
public final class DiscussionTestSupport {
    private DiscussionTestSupport() {
    }

    public static BackendServer startServer(String answer) throws Exception {
        AppProviders.installAll();
        BackendServer server = BackendServer.start(answer);
        useServer(server);
        return server;
    }

    public static void useServer(BackendServer server) {
        Application app = RuntimeEnvironment.getApplication();
        HttpHelper.putString(Strings.getServerKey(app), server.url(), app);
    }

    public static void store(String json) {
        Application app = RuntimeEnvironment.getApplication();
        HttpHelper.putString(Strings.discussionPrefKey(app), json, app);
    }

    /** Runs the main looper for about ms real milliseconds (for checks that nothing happens). */
    public static void settle(long ms) {
        long until = System.currentTimeMillis() + ms;
        Loopers.idleMainUntil(() -> System.currentTimeMillis() > until, ms + 5000, "settle");
    }
}
