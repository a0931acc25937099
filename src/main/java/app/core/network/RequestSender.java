/*
 * Sends one POST request to the server URL saved under the server key and hands the result to a
 * ResultCallback. The form parameters come from the shared headers/params map, which callers fill
 * before calling send. A non-cancelable loading dialog can be shown while the request runs and is
 * dismissed on success or error. All senders add their requests to the queue of the one
 * RequestManager instance.
 */
package app.core.network;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import app.core.LoadingDialog;
import app.core.Strings;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import app.data.SavedValues;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class RequestSender {

    public final Context context;

    public RequestSender(Context context) {
        this.context = context;
    }

    public void send(ResultCallback callback, boolean showLoadingDialog, int requestId) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        // The dialog window must exist here, since a null window throws NullPointerException
        // before any request is sent.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (showLoadingDialog) {
            loadingDialog.show();
        }

        // If nothing has been saved under the server key, the URL is the empty default.
        String url = SavedValues.getString(Strings.getServerKey(context), "", context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                loadingDialog.dismiss();
                // The response body goes to the callback with the same requestId, so a single
                // callback can tell apart several sends.
                callback.handleResult(response, context, requestId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                if (error != null) {
                    if (error instanceof TimeoutError || error instanceof NetworkError) {
                        if (context != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    // Every non-null error reaches the callback as a null result, whatever the
                    // error type, and a null error calls no callback at all.
                    callback.handleResult(null, context, requestId);
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // The POST body is encoded from this map when Volley builds the request, so
                // entries added after send but before dispatch may still be sent.
                return headers;
            }
        };
        // Volley's default timeout, zero retries and a backoff multiplier of 1, so each send goes
        // out once, is never repeated by Volley and fails if the server does not answer in time.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, 1));

        Context applicationContext = context.getApplicationContext();
        RequestManager requestManager;
        // The lock on the class lets only one thread create the shared manager, so all callers
        // share one queue.
        synchronized (RequestManager.class) {
            if (RequestManager.instance == null) {
                RequestManager.instance = new RequestManager(applicationContext);
            }
            requestManager = RequestManager.instance;
        }
        requestManager.getRequestQueue().add(stringRequest);
    }

    /**
     * Both names refer to one HashMap, so an entry put through either name appears under the other
     * and is sent as a form parameter.
     */
    public final Map<String, String> headers = new HashMap<>(), params = headers;
}
