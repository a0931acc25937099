/*
 * Drives the project details screen from a stored project JSON. Network.answerAll answers every
 * outgoing request with "[]" and records what was sent. The first test walks both tabs, posts a
 * comment through CommentDialog, uses the popup menu's demo and share items, and starts a
 * download. The second test stores an array-shaped project to check the slider and language chips,
 * then sets actionTarget to route the action button either to Play Billing or to the payment page.
 * Each request is awaited by idling until the latest dialog closes.
 */
package com.galdaro.learnoset.featured_projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.featured.DemoButtonClickListener;
import app.featured.comments.CommentDialog;
import app.testsupport.Loopers;
import app.testsupport.Network;
import app.testsupport.QuizProjectsSupport;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.galdaro.learnoset.PG;
import com.learnoset.R;

import java.time.Duration;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailsTest {
    /**
     * In the first test every field of the stored project equals this value, so the title, the
     * demo intent and the download URI are all compared against it.
     */
    private final String link = "https://learnoset.test/project.zip";
    /**
     * Requests recorded by Network.answerAll; the second test uses the list's size to count what
     * the screen sent.
     */
    private List<String> sent;

    @Before
    public void setUp() {
        QuizProjectsSupport.setUp();
        // The stored project: every field reads the hidden key "", so all are this link (a free project)
        QuizProjectsSupport.storeHidden("{\"\": \"" + link + "\"}");
        // Installed before any activity is built, so the comments request made during setup is
        // answered and recorded.
        sent = Network.answerAll("[]");
    }

    @After
    public void tearDown() {
        // Undoes answerAll, so the next test installs its own answers.
        Network.release();
    }

    /**
     * Idles the main looper until the dialog hides, failing after 10 seconds. A dialog closing is
     * the sign that a request's reply was handled.
     */
    private static void idleWhileShowing(Dialog dialog, String what) {
        Loopers.idleMainUntil(() -> !dialog.isShowing(), 10000, what);
    }

    @Test
    public void showsProjectTabsCommentDialogMenuAndDownloads() {
        ProjectDetails details = Robolectric.buildActivity(ProjectDetails.class).setup().get();
        // The latest dialog right after setup belongs to the comments request that setup starts.
        idleWhileShowing(ShadowDialog.getLatestDialog(), "the comments request");
        assertEquals(link, ((TextView) details.findViewById(R.id.projectTitle)).getText().toString());
        View action = details.findViewById(R.id.actionButton);
        View write = details.findViewById(R.id.writeComment);

        // Switches to the comments tab: the comment list and write button appear and the action
        // button hides. The switch starts another comments request, which is awaited below.
        details.commentsCountView.performClick();
        assertEquals(View.VISIBLE, details.commentsRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, write.getVisibility());
        assertEquals(View.GONE, action.getVisibility());
        idleWhileShowing(ShadowDialog.getLatestDialog(), "the comments request");

        write.performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        assertTrue(comment instanceof CommentDialog);
        ((EditText) comment.findViewById(R.id.commentEditText)).setText("Nice project");
        // Submitting sends the comment and shows a dialog until the reply arrives; the next line
        // waits for that dialog to close.
        comment.findViewById(R.id.submitBtn).performClick();
        idleWhileShowing(comment, "the comment request");

        // Switching back to the project tab reverses all three visibilities from the comments tab.
        details.findViewById(R.id.projectDetails).performClick();
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(View.GONE, details.commentsRecyclerView.getVisibility());
        assertEquals(View.GONE, write.getVisibility());

        View menuIcon = details.findViewById(R.id.menuIcon);
        // The PopupMenu is taken from the icon's click listener. performIdentifierAction then runs
        // menu items without the popup having to be drawn or touched.
        PopupMenu menu = ((DemoButtonClickListener) shadowOf(menuIcon).getOnClickListener()).menu;
        menuIcon.performClick();
        // With these stored fields, the demo item is shown and the explanation item is hidden.
        assertTrue(menu.getMenu().findItem(R.id.viewDemo).isVisible());
        assertFalse(menu.getMenu().findItem(R.id.projectExplanation).isVisible());
        menu.getMenu().performIdentifierAction(R.id.viewDemo, 0);
        Intent demo = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, demo.getAction());
        assertEquals(link, demo.getDataString());
        menu.getMenu().performIdentifierAction(R.id.shareProject, 0);
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content://com.learnoset.provider/share/project_img.png", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // The storage permission is granted before the click, so the action goes on to
        // DownloadManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        action.performClick();
        DownloadManager downloads = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Exactly one download was enqueued, and its URI is the stored value.
        assertEquals(link, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    // Slider, languages, subscription and payment page
    @Test
    public void lockedProjectGoesToSubscriptionOrPaymentPage() {
        // every field reads this one array: one slide and one language chip
        QuizProjectsSupport.storeHidden("{\"\": \"[{\\\"\\\": \\\"#3366CC\\\"}]\"}");
        ProjectDetails details = Robolectric.buildActivity(ProjectDetails.class).setup().get();
        idleWhileShowing(ShadowDialog.getLatestDialog(), "the comments request");
        // One array element yields one slide and one language chip.
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.imageSlider)).getChildCount());
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.projectLanguages)).getAdapter().getItemCount());
        // Marks the project as not enabled, which sends the action button through the two branches
        // tested below.
        details.actionEnabled = false;

        // the premium target: Play Billing, which answers unpaid, so nothing is reported
        details.actionTarget = "";
        // This static field is cleared so the check below sees only the flow this click starts.
        BillingClient.lastFlowSkuForTests = null;
        details.findViewById(R.id.actionButton).performClick();
        // One second of looper time lets the billing connection and flow callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1_month_subscription", BillingClient.lastFlowSkuForTests);
        // The billing answer is unpaid, so nothing beyond the comments request was sent and the
        // screen stays open.
        assertEquals(1, sent.size()); // the comments request alone
        assertFalse(details.isFinishing());

        // only a test's own purchase is reported to the server
        try {
            // Delivers a purchase through the billing listener. A JSONException from parsing the
            // purchase is rethrown as an AssertionError, since the test declares no checked
            // exceptions.
            BillingClient.deliverPurchaseForTests(new Purchase("{\"orderId\": \"o1\", \"purchaseToken\": \"t1\"}", ""));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        // Waits for the second recorded request, which reports the delivered purchase.
        Loopers.idleMainUntil(() -> sent.size() == 2, 10000, "the subscription report");

        // any other target: the payment page
        details.actionTarget = "download";
        details.findViewById(R.id.actionButton).performClick();
        assertEquals(PG.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // The payment route starts PG and also finishes the details screen.
        assertTrue(details.isFinishing());
    }
}
