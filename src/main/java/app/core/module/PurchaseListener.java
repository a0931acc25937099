/*
 * Receives SKU details from the Play Billing library and launches the purchase flow for the first
 * returned SKU. It uses the billing client and the activity held by the owning ModulesAdapter.
 */
package app.core.module;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class PurchaseListener implements SkuDetailsResponseListener {
    public final ModulesAdapter.PurchaseHandler owner;

    public PurchaseListener(ModulesAdapter.PurchaseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {

        ModulesAdapter.PurchaseHandler handler = owner;

        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();

        // Only the first SKU is taken, and billingResult is not read first; an empty list makes
        // get(0) throw.
        SkuDetails skuDetails = (SkuDetails)skuDetailsList.get(0);

        builder.setSkuDetails(skuDetails);

        BillingFlowParams flowParams = builder.build();
        BillingClient billingClient = handler.adapter.billingClient;
        Activity activity = handler.adapter.activity;
        // This opens the Play purchase screen over the activity; the outcome arrives through the
        // client's purchases listener, not here.
        billingClient.launchBillingFlow(activity,flowParams);
    }
}
