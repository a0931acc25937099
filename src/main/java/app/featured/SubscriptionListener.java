package app.featured;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.galdaro.learnoset.featured_projects.ProjectDetails;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionListener implements b.c.a.a.e_2 {
    public final ProjectDetails details;

    public SubscriptionListener(ProjectDetails details) {
        this.details = details;
    }

    @Override
    public void b(@NonNull b.c.a.a.g_2 billingResult) {
        // Response code 0 means the billing connection is ready; any other code silently does
        // nothing.
        if (billingResult.a == 0) {
            List<String> skuList = new ArrayList<> ();
            skuList.add("1_month_subscription");
            // The product list holds the single subscription id; the query type "subs" selects
            // subscription products.
            ArrayList<String> skus = new ArrayList<>(skuList);
            b.c.a.a.c_2 billingClient = details.billingClient;
            b.c.a.a.i_2 params = new b.c.a.a.i_2();
            params.a = "subs";
            params.b = skus;
            billingClient.c(params, new PurchaseListener(this));
        }
    }

    @Override
    public void a() {
        // Called when the billing service disconnects; the user only sees a short failure toast.
        Toast.makeText(details, "Failed", Toast.LENGTH_SHORT).show();
    }
}
