/*
 * Receives the response body, or null after an error, with its request id.
 */
package app.core.network;

import android.content.Context;

public interface ResultCallback {

    void handleResult(String result, Context context, int requestId);

}
