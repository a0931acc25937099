/*
 * Serves as the callback for purchase acknowledge calls whose result is not needed. It exposes one
 * shared INSTANCE, and its callback does nothing.
 */
package app.core.module;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class NoOpAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public static final NoOpAcknowledgeListener INSTANCE = new NoOpAcknowledgeListener();

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
