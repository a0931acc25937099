package app.featured;

import com.galdaro.learnoset.featured_projects.ProjectDetails;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class NoOpBillingListener implements AcknowledgePurchaseResponseListener{
    public static final NoOpBillingListener INSTANCE = new NoOpBillingListener();

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult){
        int i = ProjectDetails.defaultFlag;
    }
}
