/*
 * Reacts to the billing connection of a ProjectDetails screen. On successful setup it asks for
 * details of the single monthly subscription product and hands the reply to a PurchaseListener
 * built around this listener. If the service disconnects, it shows a short "Failed" toast on that
 * screen.
 */
package app.featured;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import com.galdaro.learnoset.featured_projects.ProjectDetails;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionListener implements BillingClientStateListener {
    public final ProjectDetails details;

    public SubscriptionListener(ProjectDetails details) {
        this.details = details;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // A response code of 0 is the billing library's OK code; any other setup result does
        // nothing.
        if (billingResult.getResponseCode() == 0) {
            List<String> skuList = new ArrayList<> ();
            skuList.add("1_month_subscription");
            ArrayList<String> skus = new ArrayList<>(skuList);
            BillingClient billingClient = details.billingClient;
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setType(BillingClient.SkuType.SUBS);
            params.setSkusList(skus);
            // The query is asynchronous; the product details arrive later in PurchaseListener.
            billingClient.querySkuDetailsAsync(params.build(), new PurchaseListener(this));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The details screen itself serves as the toast's Context.
        Toast.makeText(details, "Failed", Toast.LENGTH_SHORT).show();
    }
}
