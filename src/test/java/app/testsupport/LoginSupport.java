package app.testsupport;

import android.content.Context;

import app.core.AppUtils;
import app.core.Strings;
import app.data.SavedValues;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Shared setup of the start, login and main screen tests: the login carriers cleared, and the backend stand-in. */
public final class LoginSupport {
    private LoginSupport() {}

    /**
     * Static fields keep their values between tests, so each test clears the login mode and
     * account fields here.
     */
    public static void reset() {
        AppProviders.installAll();
        AppUtils.loginMode = 0;
        AppUtils.email = AppUtils.photoUrl = AppUtils.photoBase64 = AppUtils.fullName = AppUtils.password = AppUtils.accountId = "";
    }

    /** Starts the backend stand-in answering answer, at the address the app posts to. */
    public static BackendServer backend(String answer) throws IOException {
        BackendServer server = BackendServer.start(answer);
        Context context = RuntimeEnvironment.getApplication();
        // Stored before any screen posts, so requests reach this server.
        SavedValues.putString(Strings.getServerKey(context), server.url(), context);
        return server;
    }

    public static void awaitPosts(BackendServer server, int count) {
        // Waits up to 10000 ms; at least count posts pass, so extra posts do not fail the wait.
        Loopers.idleMainUntil(() -> server.posts.size() >= count, 10000, count + " posts");
    }

    public static void awaitToast() {
        // Passes on any toast, not just a particular text.
        Loopers.idleMainUntil(() -> ShadowToast.getLatestToast() != null, 10000, "a toast");
    }
}
