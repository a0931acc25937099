/*
 * Receives the details of the requested subscription products and launches the purchase flow for
 * the first one. It uses the billing client stored on HomeFragment and that fragment's activity.
 * The list must hold at least one entry, because element 0 is read.
 */
package app.home;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final SubscriptionBillingListener billingListener;

    public SkuDetailsListener(SubscriptionBillingListener subscriptionBillingListener) {
        this.billingListener = subscriptionBillingListener;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        SubscriptionBillingListener subscriptionBillingListener = this.billingListener;
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
        HomeFragment homeFragment = subscriptionBillingListener.subscriptionScreen;
        homeFragment.billingClient.launchBillingFlow(homeFragment.requireActivity(), flowParams);
    }
}
