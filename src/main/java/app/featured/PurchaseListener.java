package app.featured;

import com.galdaro.learnoset.featured_projects.ProjectDetails;
import com.android.billingclient.api.SkuDetails;

import b.c.a.a.f_2;
import b.c.a.a.g_2;
import b.c.a.a.j_2;

import java.util.List;
import java.util.Objects;

public final class PurchaseListener implements j_2 {
    public final SubscriptionListener owner;

    public PurchaseListener(SubscriptionListener subscriptionListener){
        owner = subscriptionListener;
    }

    @Override
    public final void a(g_2 billingResult, List skuDetailsList){
        SubscriptionListener listener = owner;
        Objects.requireNonNull(listener);
        f_2.a builder = new f_2.a();
        builder.b((SkuDetails) skuDetailsList.get(0));
        f_2 params = builder.a();
        ProjectDetails activity = listener.activity;
        activity.billingClient.b(activity, params);
    }
}
