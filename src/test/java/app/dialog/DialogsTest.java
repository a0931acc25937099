/*
 * Robolectric tests for three dialogs shown over a bare Activity. The feedback dialog must post to
 * a local BackendServer and then close. The invite dialog must start a send intent with text and a
 * provider image. The image dialog must dismiss on both of its clicks without starting anything.
 * setUp resets the login fields and providers before each test.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import app.core.Strings;
import app.data.SavedValues;
import app.testsupport.LoginSupport;
import app.testsupport.Loopers;

import com.learnoset.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * The Robolectric runner supplies the Android framework, the activity shadows and ShadowToast.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // The reset runs before the activity is built, so no state from an earlier test leaks in.
        LoginSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the same dialog, typed as passed, so a test can show and keep it in one line.
     */
    private <T extends Dialog> T show(T dialog) {
        dialog.show();
        return dialog;
    }

    // empty feedback only toasts; a text is sent, then "Submitted" and the dialog closes
    @Test
    public void feedbackIsSent() throws Exception {
        BackendServer backend = LoginSupport.backend("{}");
        FeedbackDialog dialog = show(new FeedbackDialog(activity));
        // With the text still empty, the click must leave the dialog open.
        dialog.findViewById(R.id.submitBtn).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.feedbackEditText)).setText("Great app");
        dialog.findViewById(R.id.submitBtn).performClick();
        // Waits up to 10000 ms for at least one post to reach the server.
        LoginSupport.awaitPosts(backend, 1);
        // The dialog closes only after the reply, so the main looper is idled until then.
        Loopers.idleMainUntil(() -> !dialog.isShowing(), 10000, "the dialog to close");
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        backend.stop();
    }

    // "refer now" shares the text with the referral link and the saved share image
    @Test
    public void inviteSharesTextAndImage() {
        SavedValues.putString(Strings.getConfigPrefKey(activity), "{\"\": \"Learn with me: %website_link%\"}", activity);
        InviteFriendDialog dialog = show(new InviteFriendDialog(activity));
        dialog.findViewById(R.id.referNowBtn).performClick();
        // The share intent must be the first activity started after the click.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // text, link, referral id key and code all read the one "" key here
        assertEquals("Learn with me: Learn with me: %website_link%?=Learn with me: %website_link%", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is handed out through the app's content provider authority, not as a file
        // path.
        assertEquals("com.learnoset.provider", image.getAuthority());
        assertTrue(image.getPath().endsWith("/share/share_img.png"));
        // After sharing, the dialog must have dismissed itself.
        assertFalse(dialog.isShowing());
    }

    // the link and screen types read "" here, and an empty type opens nothing: the promo
    // image click, like close, only dismisses
    @Test
    public void promoImageClickDismisses() {
        ImageDialog dialog = show(new ImageDialog(activity, "https://example.com/promo.png", "", "https://example.com/offer", ""));
        dialog.findViewById(R.id.customDialogIV).performClick();
        assertFalse(dialog.isShowing());
        ImageDialog other = show(new ImageDialog(activity, "https://example.com/promo.png", "", "https://example.com/offer", ""));
        other.findViewById(R.id.closeBtn).performClick();
        assertFalse(other.isShowing());
        // Neither click may start an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
