package app.featured;

import com.galdaro.learnoset.featured_projects.ProjectDetails;
import com.android.billingclient.api.SkuDetails;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.Objects;

public final class PurchaseListener implements SkuDetailsResponseListener {
    public final SubscriptionListener owner;

    public PurchaseListener(SubscriptionListener subscriptionListener){
        owner = subscriptionListener;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList){
        SubscriptionListener listener = owner;
        Objects.requireNonNull(listener);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails((SkuDetails) skuDetailsList.get(0));
        BillingFlowParams params = builder.build();
        ProjectDetails activity = listener.details;
        activity.billingClient.launchBillingFlow(activity, params);
    }
}
