package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing's BillingClient (4.x, SkuDetails API), with no Play Store
 * behind it. It answers unpaid: the connection is set up (OK), the asked SKUs' details come back
 * (built from the SKU ids), the purchase flow makes no purchase (USER_CANCELED, no purchases), and
 * no purchase is ever returned. Only a test may hand one over, through deliverPurchaseForTests.
 * Like the real one, it answers on the main looper.
 */
public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    private static BillingClient lastBuilt;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {

        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Play Billing's build throws without a listener or enablePendingPurchases; this stub
         * checks only the context, so a missing listener fails only when the purchase flow posts
         * to it.
         */
        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            lastBuilt = new BillingClient(listener);
            return lastBuilt;
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.skus) {
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.type).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /** For tests only: the SKU of the last purchase flow launched. */
    public static String lastFlowSkuForTests;

    /** Opens no purchase screen: the flow ends as if the user cancelled it, with no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        lastFlowSkuForTests = params.skuDetails.getSku();
        main.post(() -> listener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "no purchase of " + params.skuDetails.getSku() + " is made here"), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Answers OK for any token without a connection, while the real client can answer with
        // errors.
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, "")));
    }

    /**
     * For tests only: delivers the purchase (OK) to the PurchasesUpdatedListener of the client
     * built last, on the main looper, as a finished purchase flow would.
     */
    public static void deliverPurchaseForTests(Purchase purchase) {
        BillingClient client = lastBuilt;
        client.main.post(() -> client.listener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
    }
}
