package app.home;

public final class BillingNoOpListener implements b.c.a.a.b_2 {
    public static final BillingNoOpListener INSTANCE = new BillingNoOpListener();

    @Override
    public final void a(b.c.a.a.g_2 billingResult) {
        // Acknowledgement result is ignored.
        int i = HomeFragment.INITIAL_STATE;
    }
}
