package app.home;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public final class SkuDetailsListener implements b.c.a.a.j_2 {
    public final SubscriptionBillingListener billingListener;

    public SkuDetailsListener(SubscriptionBillingListener subscriptionBillingListener) {
        this.billingListener = subscriptionBillingListener;
    }

    @Override
    public final void a(b.c.a.a.g_2 billingResult, List list) {
        SubscriptionBillingListener subscriptionBillingListener = this.billingListener;
        b.c.a.a.f_2.a builder = new b.c.a.a.f_2.a();
        // Only the first returned product is used; an empty list throws.
        builder.b((SkuDetails) list.get(0));
        b.c.a.a.f_2 flowParams = builder.a();
        HomeFragment homeFragment = subscriptionBillingListener.subscriptionScreen;
        // Starts the purchase flow from the fragment's host activity.
        homeFragment.billingClient.b(homeFragment.s0(), flowParams);
    }
}
