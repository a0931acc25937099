/*
 * Dialog button handler that starts a subscription purchase. Each click builds a new billing
 * client, with HomeFragment receiving purchase updates and pending purchases enabled. The client
 * is stored on the fragment, and a connection is started with a SubscriptionBillingListener.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;

import com.android.billingclient.api.BillingClient;

public final class SubscribeClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public SubscribeClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeFragment homeFragment = this.fragment;
        Context context = homeFragment.requireContext();
        BillingClient billingClient = BillingClient.newBuilder(context).setListener(homeFragment).enablePendingPurchases().build();
        // Stored before connecting so that later billing callbacks, such as SkuDetailsListener,
        // find the client on the fragment.
        homeFragment.billingClient = billingClient;
        billingClient.startConnection(new SubscriptionBillingListener(homeFragment));
    }
}
