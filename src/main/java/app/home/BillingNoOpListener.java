/*
 * Single shared listener for purchase acknowledgement results; its callback only reads a
 * HomeFragment constant and takes no other action on the result.
 */
package app.home;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class BillingNoOpListener implements AcknowledgePurchaseResponseListener {
    public static final BillingNoOpListener INSTANCE = new BillingNoOpListener();

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        int i = HomeFragment.INITIAL_STATE;
    }
}
