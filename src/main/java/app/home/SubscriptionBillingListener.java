/*
 * After the billing client connects, asks for the details of one subscription product and hands
 * the answer to SkuDetailsListener. Any non-OK setup result does nothing, and a lost connection
 * only shows a short toast.
 */
package app.home;

import android.widget.Toast;

import java.util.ArrayList;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

public class SubscriptionBillingListener implements BillingClientStateListener
{
    public final HomeFragment subscriptionScreen;
    public SubscriptionBillingListener(HomeFragment context) { subscriptionScreen = context; }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult)
    {
        // Only an OK setup result starts the query. Every other response code is dropped without a
        // message.
        if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK)
        {
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add("1_month_subscription");
            SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(skuList)
                    .setType(BillingClient.SkuType.SUBS).build();
            // Runs the query on the HomeFragment's billing client, so that field must be set
            // before setup finishes. The answer comes back asynchronously to SkuDetailsListener,
            // which is given this listener.
            subscriptionScreen.billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsListener(this));
        }
    }
    @Override
    public void onBillingServiceDisconnected() { Toast.makeText(subscriptionScreen.requireContext(), "Failed", Toast.LENGTH_SHORT).show(); }
}
