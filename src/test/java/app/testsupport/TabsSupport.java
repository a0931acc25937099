package app.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestManager;
import app.data.SavedValues;

import com.android.volley.RequestQueue;
import com.galdaro.learnoset.MainActivity;
import com.learnoset.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import server.BackendServer;

/** Shared setup of the home, code, discussion and profile tab tests and the courses test. */
public final class TabsSupport {
    /**
     * Static so that stop() and the post counters reach the server that the last start() opened.
     */
    public static BackendServer backend;

    /** Providers, the backend stand-in answering answer, its address stored as the server URL. */
    public static BackendServer start(String answer) throws Exception {
        // Providers go in before anything reads a pref or builds a request.
        AppProviders.installAll();
        // This static flag outlives a test. Clearing it lets this test show the image dialog
        // again.
        AppUtils.imageDialogShown = false;
        backend = BackendServer.start(answer);
        storeServerUrl();
        // The counter is static. A count left over from an earlier test would keep stop() waiting
        // until its timeout.
        inFlight.set(0);
        // A fresh manager per test, so the listener below sits on this test's queue only and
        // counts only its requests.
        RequestManager.instance = new RequestManager(app());
        RequestManager.instance.requestQueue.addRequestEventListener((request, event) -> {
            // Queued and finished events pair up, so the count is back at 0 only when every queued
            // request is done.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.decrementAndGet();
        });
        return backend;
    }

    private static final AtomicInteger inFlight = new AtomicInteger();

    /** Every request answered before the stand-in stops, so that none fails into the next test. */
    public static void stop() {
        // Idles the main looper for up to 10000 ms, since replies are handled there, and only then
        // closes the server.
        Loopers.idleMainUntil(() -> inFlight.get() == 0, 10000, "the requests in flight");
        backend.stop();
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Every hidden pref key reads "" here, so the server URL and the stored documents share one pref. */
    public static void storeServerUrl() {
        store(backend.url());
    }

    public static void store(String value) {
        SavedValues.putString(Strings.getServerKey(app()), value, app());
    }

    /** MainActivity created (its home tab not yet started), then switched to tab and resumed. */
    public static ActivityController<MainActivity> mainAt(int tab) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // Selected before start(), so the home tab's fragment never starts and sends nothing.
        controller.get().selectTab(tab);
        controller.start().postCreate(null).resume().visible();
        // Runs the main-looper work due within 100 ms of looper time.
        idle();
        return controller;
    }

    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F shown(MainActivity activity) {
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Form posts the backend stand-in got (image fetches, also logged there, carry no fields). */
    public static int posts() {
        synchronized (backend.posts) {
            // Holds the list's monitor while streaming it.
            return (int) backend.posts.stream().filter(fields -> !fields.isEmpty()).count();
        }
    }

    public static void waitForPosts(int count) {
        Loopers.idleMainUntil(() -> posts() >= count, 10000, count + " posts");
    }

    public static void waitForItems(RecyclerView list, int count) {
        Loopers.idleMainUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count, 10000, count + " items");
    }

    public static void idle() {
        // The paused looper only runs tasks when its clock is advanced. This advances it 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Scrolls the list to its last row, which lays it out and calls the scroll listeners. */
    public static void scrollToEnd(RecyclerView list) {
        // For 16 items this is row 15.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Without an explicit measure and layout at the current size, the scroll is only requested
        // and no scroll listener runs.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A JSON array of count objects whose one (hidden, "") key holds value. */
    public static String items(int count, String value) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            // value is appended raw, so it must already be JSON. items(2, "\"5\"") gives
            // [{"":"5"},{"":"5"}].
            sb.append(i == 0 ? "" : ",").append("{\"\":").append(value).append('}');
        }
        return sb.append(']').toString();
    }
}
