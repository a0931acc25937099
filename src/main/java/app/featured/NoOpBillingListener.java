package app.featured;

import com.galdaro.learnoset.featured_projects.ProjectDetails;

import b.c.a.a.b_2;
import b.c.a.a.g_2;

public final class NoOpBillingListener implements b_2{
    public static final NoOpBillingListener INSTANCE = new NoOpBillingListener();

    @Override
    public final void a(g_2 billingResult){
        int i = ProjectDetails.defaultFlag;
    }
}
