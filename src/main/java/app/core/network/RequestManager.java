/*
 * Keeps one Volley request queue that is created on first use from the application context of the
 * context given to the constructor. RequestSender creates the shared static instance and adds each
 * request to this queue.
 */
package app.core.network;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

@SuppressLint("StaticFieldLeak")
public final class RequestManager {

    /**
     * Static, so every instance overwrites it, and getRequestQueue reads it when building the
     * queue.
     */
    public static Context appContext;
    public static RequestManager instance;
    public RequestQueue requestQueue;

    public RequestManager(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();
    }

    /**
     * Builds the queue only when the field is still null, so later calls on the same instance
     * return the same queue.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            Context context = appContext.getApplicationContext();
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }
}
