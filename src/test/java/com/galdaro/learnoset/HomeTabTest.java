package com.galdaro.learnoset;

import static app.testsupport.TabsSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.dialog.ImageDialog;
import app.dialog.RequestTopicDialog;
import app.home.HomeFragment;
import app.testsupport.Loopers;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.galdaro.learnoset.courses.Courses;
import com.galdaro.learnoset.featured_projects.FeaturedProjects;
import com.galdaro.learnoset.notifications.Notifications;
import com.galdaro.learnoset.popular_videos.PopularVideos;
import com.learnoset.R;
import com.smarteist.autoimageslider.SliderView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * One item whose one key reads "5".
     */
    private static final String FEED = items(1, "\"5\"");

    @After
    public void tearDown() {
        stop();
    }

    /** MainActivity's home tab, its feed answered with FEED. */
    private HomeFragment home() throws Exception {
        start(FEED);
        // setup() runs create through visible, so the home tab starts and sends its requests.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = shown(controller.get());
        // the videos and live lists fill; the courses (whose one key would have to read a number
        // and a list at once), the projects (a flag), the count and the profile (an object) show
        // the error toast
        waitForItems(home.liveRecyclerView, 1);
        waitForItems(home.popularVideoRecyclerView, 1);
        // One toast for each of the four replies that cannot be read.
        Loopers.idleMainUntil(() -> ShadowToast.shownToastCount() >= 4, 10000, "four error toasts");
        return home;
    }

    // The six requests go out, the videos and live lists fill, the stored slides show
    @Test
    public void homeFeedSendsItsRequestsAndFillsTheListsAndTheSlider() throws Exception {
        start(FEED);
        // the slider list is read when the tab's view is made, the requests go out on resume
        store("[{\"\":\"" + backend.url() + "slide.png\"}]");
        // Only created and started: the tab's view reads the slider list from the pref before
        // storeServerUrl replaces it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        HomeFragment home = shown(controller.get());
        // Put back before resume, since the requests go out then and read the server from the same
        // pref.
        storeServerUrl();
        controller.postCreate(null).resume().visible();
        // Six form posts. The slide's image fetch does not count.
        waitForPosts(6);
        waitForItems(home.liveRecyclerView, 1);
        waitForItems(home.popularVideoRecyclerView, 1);

        SliderView slider = home.getView().findViewById(R.id.imageSlider);
        assertEquals(1, slider.getChildCount());
        assertNotNull(slider.getChildAt(0).findViewById(R.id.sliderImage));
        assertTrue(slider.getChildAt(0).hasOnClickListeners());
        assertEquals(View.VISIBLE, home.liveLayout.getVisibility());
        assertEquals(View.VISIBLE, home.liveRecyclerView.getVisibility());
    }

    // The menu icon opens the drawer (bottom bar hidden), items and "see all" links open their screens
    @Test
    public void drawerHidesTheBottomBarAndItsItemsAndLinksOpenTheirScreens() throws Exception {
        HomeFragment home = home();
        MainActivity activity = (MainActivity) home.requireActivity();
        click(home.getView().findViewById(R.id.navigationIcon));
        // Robolectric draws no frames, so the drawer's slide must be run by hand.
        settle(home.drawerLayout);
        assertTrue(home.drawerLayout.isDrawerOpen(android.view.Gravity.START));
        assertEquals(View.GONE, activity.bottomBar.getVisibility());

        click(home.projectsLayout);
        assertEquals(FeaturedProjects.class.getName(), nextStarted().getComponent().getClassName());
        // The item click closes the drawer. Once the slide ends, the bottom bar shows again.
        settle(home.drawerLayout);
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());

        click(home.rateLayout);
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        click(home.feedbackLayout);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Links and screens pair by index and must keep the same length.
        int[] links = {R.id.videosSeeAllTV, R.id.projectsSeeAll, R.id.coursesSeeAll, R.id.notificationLayout};
        Class<?>[] screens = {PopularVideos.class, FeaturedProjects.class, Courses.class, Notifications.class};
        for (int i = 0; i < links.length; i++) {
            click(home.getView().findViewById(links[i]));
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // Opening notifications hides the dot.
        assertEquals(View.GONE, home.notificationDot.getVisibility());
    }

    // A non-subscriber gets "Buy Subscription", whose purchase flow reaches billing, which answers unpaid
    @Test
    public void requestTopicOffersTheSubscriptionWhichReachesBillingUnpaid() throws Exception {
        HomeFragment home = home();
        int posts = posts();
        // Cleared, so the check below proves this flow set it.
        BillingClient.lastFlowSkuForTests = null;
        click(home.requestLayout);
        AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Buy Subscription", shadowOf(buy).getTitle().toString());
        buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(buy.isShowing());
        assertNotNull(home.billingClient);
        idle();
        assertEquals("1_month_subscription", BillingClient.lastFlowSkuForTests);
        // Choosing to buy reports nothing by itself.
        assertEquals(posts, posts());

        // only a test hands over a purchase: it is reported to the server
        BillingClient.deliverPurchaseForTests(new Purchase("{\"orderId\":\"o1\",\"purchaseToken\":\"t1\"}", ""));
        // The home replies may have overwritten the one "" pref. The server address is restored so
        // the purchase report reaches it.
        storeServerUrl();
        waitForPosts(posts + 1);
    }

    // A subscriber gets the request-topic dialog
    @Test
    public void subscribersGetTheRequestTopicDialog() throws Exception {
        HomeFragment home = home();
        // Stored after home(), since its replies overwrite the same pref.
        store("{\"\":[{\"\":\"subs\"}]}");
        click(home.requestLayout);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RequestTopicDialog);
    }

    // A live card that is not external opens the PG page built for its id
    @Test
    public void liveCardOpensThePageBuiltForIt() throws Exception {
        HomeFragment home = home();
        click(home.liveRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootLayout));
        assertEquals(PG.class.getName(), nextStarted().getComponent().getClassName());
        // The 5 comes from FEED's one item.
        assertTrue(app.data.SavedValues.getString("", "", app()).startsWith("?=live&=5&="));
    }

    // The notification count sets the dot, a failed request keeps it; the promo dialog shows once per run
    @Test
    public void notificationDotFollowsTheCountAndThePromoShowsOnce() throws Exception {
        HomeFragment home = home();
        // Request 4's reply sets the dot: 0 hides it and 3 shows it.
        home.handleResult("{\"\":0}", home.requireContext(), 4);
        assertEquals(View.GONE, home.notificationDot.getVisibility());
        home.handleResult("{\"\":3}", home.requireContext(), 4);
        assertEquals(View.VISIBLE, home.notificationDot.getVisibility());
        // a failed request (a null reply) leaves the dot and the stored profile as they were
        String stored = app.data.SavedValues.getString("", "", app());
        // Each of these request ids, answered null, must change neither the dot nor the stored
        // value.
        for (int id : new int[]{1, 2, 3, 4, 6, 9}) home.handleResult(null, home.requireContext(), id);
        assertEquals(View.VISIBLE, home.notificationDot.getVisibility());
        assertEquals(stored, app.data.SavedValues.getString("", "", app()));

        // Request 6's reply fills the points text and shows the promo.
        home.handleResult("{\"\":{\"\":\"1\"}}", home.requireContext(), 6);
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo instanceof ImageDialog);
        assertEquals("{\"\":\"1\"}", home.pointsTextView.getText().toString());
        promo.dismiss();
        home.handleResult("{\"\":{\"\":\"1\"}}", home.requireContext(), 6);
        // The same dialog object: no second promo was shown.
        assertSame(promo, ShadowDialog.getLatestDialog());
    }

    /** Runs the drawer's slide to its end (Robolectric draws no frames that would). */
    private static void settle(DrawerLayout drawer) {
        // Twenty steps of 50 ms give 1 s of looper time. computeScroll after each step advances
        // the slide.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }
}
