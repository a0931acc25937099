/*
 * Tests the Modules screen against a local BackendServer whose reply is a one-item list holding
 * "1". start builds the screen and idles the main looper until two requests have arrived: the
 * levels request and then the first level's modules request. card replaces moduleList with the
 * given ModuleItems, refreshes the list and returns the first laid-out row. Tests click rows and
 * check the started activity, the dialog shown, the coin balance, the adapter's subscription value
 * and any further posts. The last test changes backend.answer between screens.
 */
package com.galdaro.learnoset.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.core.module.InsufficientCoinsDialog;
import app.core.module.ModuleItem;
import app.testsupport.ModulesSupport;
import app.testsupport.Loopers;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.galdaro.learnoset.quiz.Questions;
import com.learnoset.R;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    /**
     * Started per test; its answer can be swapped before a screen is built, and its posts list
     * counts the requests received.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        ModulesSupport.reset();
        backend = ModulesSupport.backend("[{\"\":\"1\"}]");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Modules start() {
        Modules modules = Robolectric.buildActivity(Modules.class).setup().get();
        // Two posts mean the levels reply was handled and the modules request for the selected
        // level followed, so the tabs exist before any test checks them.
        Loopers.idleMainUntil(() -> backend.posts.size() >= 2, 10000, "the levels and first level's modules requests");
        return modules;
    }

    /**
     * Replaces the whole list so row 0 is always the first item passed; refreshModuleList must run
     * before the row is read or the old rows would still show.
     */
    private View card(Modules modules, ModuleItem... items) {
        modules.moduleList.clear();
        for (ModuleItem item : items) {
            modules.moduleList.add(item);
        }
        modules.refreshModuleList();
        return ModulesSupport.row(modules.findViewById(R.id.modulesRecyclerView), 0);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // the course's levels become tabs and the first level's modules are asked for; a card
    // shows its reward and opens the module, a practice row opens its test
    @Test
    public void levelsFromRequestOpenModuleAndPractice() {
        Modules modules = start();
        assertEquals(1, modules.levelsTabs.getTabCount());
        // The tab's label is the level value from the reply, and that level becomes selectedLevel.
        assertEquals("1", text(modules.levelsTabs.getTabAt(0).getCustomView(), R.id.levelTV));
        assertEquals("1", modules.selectedLevel);

        // Both items are level 1, free and worth 0 points; the second carries "quiz", and its row
        // shows the practice layout checked below.
        View row = card(modules, ModulesSupport.module("m1", "Java basics", "1", "free", "0", 0, ""),
                ModulesSupport.module("m2", "Java test", "1", "free", "0", 0, "quiz"));
        assertEquals("Java basics", text(row, R.id.moduleTitle));
        // The views count and the coin reward text come from the adapter's formatting; the test
        // fixes their output for this item.
        assertEquals("1k", text(row, R.id.moduleViews));
        assertEquals("You will get 3 coins", text(row, R.id.rewardedTxt));
        // A free module with 0 points needs no coins, so the click opens ModuleDetails2 directly.
        row.findViewById(R.id.rootCardView).performClick();
        assertEquals(ModuleDetails2.class.getName(), shadowOf(modules).getNextStartedActivity().getComponent().getClassName());

        // Row 1 is read without another refresh, since the list still holds both items.
        View practice = ModulesSupport.row(modules.findViewById(R.id.modulesRecyclerView), 1);
        assertEquals(View.VISIBLE, practice.findViewById(R.id.practiceTestLayout).getVisibility());
        assertEquals("Take Now", text(practice, R.id.practiceStartBtn));
        practice.findViewById(R.id.practiceStartBtn).performClick();
        assertEquals(Questions.class.getName(), shadowOf(modules).getNextStartedActivity().getComponent().getClassName());
    }

    // the coin rule: more points than the balance (0 here) shows InsufficientCoinsDialog; a paid
    // module that is unlocked and within the balance opens
    @Test
    public void coinsDecideBetweenDialogAndModule() {
        Modules modules = start();
        // The balance starts at 0 after reset, so any module asking more than 0 points exceeds it.
        assertEquals("0", modules.coinsText.getText().toString());

        // 5 points against a balance of 0 fails the coin rule even though the module is free.
        card(modules, ModulesSupport.module("m1", "Java basics", "1", "free", "0", 5, "")).findViewById(R.id.rootCardView).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InsufficientCoinsDialog);
        // Nothing is started, so the dialog takes the place of navigation.
        assertNull(shadowOf(modules).getNextStartedActivity());

        // An empty type with "1" is the paid module counted as unlocked here, and its 0 points fit
        // the balance.
        card(modules, ModulesSupport.module("m2", "Java loops", "1", "", "1", 0, "")).findViewById(R.id.rootCardView).performClick();
        assertEquals(ModuleDetails2.class.getName(), shadowOf(modules).getNextStartedActivity().getComponent().getClassName());
    }

    // a paid locked module starts the subscription purchase for its id: the billing stand-in answers
    // unpaid (nothing is reported); a purchase the test hands over is reported (request 59)
    @Test
    public void lockedModuleStartsPurchase() throws JSONException {
        Modules modules = start();
        // The same as the unlocked module but with "0", so the click starts a purchase instead of
        // opening the module.
        card(modules, ModulesSupport.module("m3", "Java advanced", "1", "", "0", 0, "")).findViewById(R.id.rootCardView).performClick();
        ModulesSupport.store(backend.url());
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter keeps the id of the module whose purchase was started.
        assertEquals("m3", modules.moduleAdapter.subscriptionValue);
        assertNull(shadowOf(modules).getNextStartedActivity());
        // Posts counted before the purchase, so the wait below looks for exactly one more.
        int sent = backend.posts.size();

        // A purchase handed over as billing would deliver it after payment.
        BillingClient.deliverPurchaseForTests(new Purchase("{\"purchaseToken\":\"token\"}", ""));
        // Exactly one new post, the subscription report, must arrive within 10000 ms.
        Loopers.idleMainUntil(() -> backend.posts.size() == sent + 1, 10000, "the subscription report");
    }

    // no levels (an empty list, or a reply that is no list) leave no tab, and search still opens
    @Test
    public void noLevelsLeaveNoTabAndSearchStillOpens() {
        // An empty list and a JSON object that is no list are each tried with a fresh screen.
        for (String reply : new String[] {"[]", "{}"}) {
            // Set before building so the new screen's first request receives it.
            backend.answer = reply;
            Modules modules = Robolectric.buildActivity(Modules.class).setup().get();
            // Waits on the loading dialog closing rather than a post count, which shows the reply
            // has been handled.
            Loopers.idleMainUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000, "the levels reply");
            assertEquals(0, modules.levelsTabs.getTabCount());
            // Search works even with no levels and hands over to SearchModule.
            modules.findViewById(R.id.searchIcon).performClick();
            assertEquals(SearchModule.class.getName(), shadowOf(modules).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
