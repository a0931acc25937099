package app.testsupport;

import app.core.network.RequestManager;

import com.android.volley.RequestQueue;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.NoCache;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * The app's Volley queue with an answer in place of the network. Every hidden pref key reads ""
 * here, so the server URL shares its pref with the documents a screen reads: where a test stores
 * such a document, the screen's requests are answered here rather than by the backend stand-in.
 */
public final class Network {
    private Network() {}

    /** Answers every request with answer; the list fills with the form bodies sent. */
    public static List<String> answerAll(String answer) {
        // Synchronized because Volley's dispatcher threads add bodies while the test reads the
        // list.
        List<String> bodies = Collections.synchronizedList(new ArrayList<>());
        RequestManager.instance = new RequestManager(RuntimeEnvironment.getApplication());
        // The app's own queue is stopped so its threads take no further requests.
        RequestManager.instance.requestQueue.stop();
        // NoCache sends every request on to this answer, and the one-argument NetworkResponse
        // marks each reply as HTTP 200.
        RequestManager.instance.requestQueue = new RequestQueue(new NoCache(), request -> {
            bodies.add(new String(request.getBody(), StandardCharsets.UTF_8));
            return new NetworkResponse(answer.getBytes(StandardCharsets.UTF_8));
        });
        // start() launches the dispatcher threads; requests queued before this wait.
        RequestManager.instance.requestQueue.start();
        return bodies;
    }

    /** Back to the app's own queue, for the tests after this one. */
    public static void release() {
        RequestManager.instance.requestQueue.stop();
        RequestManager.instance = null;
    }
}
