package app.home;

import android.widget.Toast;

import java.util.ArrayList;

import b.c.a.a.e_2;
import b.c.a.a.g_2;
import b.c.a.a.i_2;

/**
 * Billing setup listener. On a successful setup it queries the details of the single "subs"
 * product.
 */
public class SubscriptionBillingListener implements e_2
{
    public final HomeFragment subscriptionScreen;
    public SubscriptionBillingListener(HomeFragment context) { subscriptionScreen = context; }

    @Override
    public void b(g_2 billingResult)
    {
        // Only result code 0 continues; any other code is ignored without feedback.
        if(billingResult.a==0)
        {
            ArrayList<String> skuList = new ArrayList<>();
            subscriptionScreen.t0();
            skuList.add("1_month_subscription");
            skuList = new ArrayList<>(skuList);
            i_2 skuDetailsParams = new i_2();
            skuDetailsParams.a = "subs";
            skuDetailsParams.b = skuList;
            subscriptionScreen.billingClient.c(skuDetailsParams, new SkuDetailsListener(this));
        }
    }
    @Override
    public void a() { Toast.makeText(subscriptionScreen.t0(), "Failed", Toast.LENGTH_SHORT).show(); }
}
