package app.home;

import android.content.Context;
import android.content.DialogInterface;

public final class SubscribeClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public SubscribeClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeFragment homeFragment = this.fragment;
        Context context = homeFragment.t0();
        // A new billing client replaces any previous one on the fragment before connecting.
        b.c.a.a.d_2 billingClient = new b.c.a.a.d_2(null, true, context, homeFragment);
        homeFragment.billingClient = billingClient;
        billingClient.d(new SubscriptionBillingListener(homeFragment));
    }
}
