package com.galdaro.learnoset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.Strings;
import app.data.SavedValues;
import app.home.CodeFragment;
import app.home.DiscussionFragment;
import app.home.HomeFragment;
import app.home.ProfileFragment;
import app.testsupport.LoginSupport;
import app.testsupport.Loopers;

import com.learnoset.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendServer backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        LoginSupport.reset();
        backend = LoginSupport.backend("");
        // every hidden pref key reads "" here, so a stored answer is also the server URL: the
        // stand-in answers with its own address, which keeps it
        backend.answer = backend.url();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Fragment shown() {
        // Runs the pending fragment transaction before the lookup.
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void assertSelected(int icon, int selectedIcon, int label) {
        // Checks which drawable resource the icon was created from, and that the label is blue.
        assertEquals(selectedIcon, shadowOf(((ImageView) main.findViewById(icon)).getDrawable()).getCreatedFromResId());
        assertEquals(main.getResources().getColor(R.color.blue), ((TextView) main.findViewById(label)).getCurrentTextColor());
    }

    // The bottom bar shows each tab with its icon recoloured; Back returns home, and on home
    // asks before exiting
    @Test
    public void tabsAndBack() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown() instanceof HomeFragment);
        assertSelected(R.id.home_iv, R.drawable.home_blue_icon, R.id.home_tv);
        main.findViewById(R.id.code_layout).performClick();
        assertTrue(shown() instanceof CodeFragment);
        assertSelected(R.id.code_iv, R.drawable.code_blue_icon, R.id.code_tv);
        // The tab left behind gets its plain icon back.
        assertEquals(R.drawable.home_icon, shadowOf(((ImageView) main.findViewById(R.id.home_iv)).getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.discussion_layout).performClick();
        assertTrue(shown() instanceof DiscussionFragment);
        assertSelected(R.id.discussion_iv, R.drawable.discuss_blue_icon, R.id.discussion_tv);
        main.findViewById(R.id.profile_layout).performClick();
        assertTrue(shown() instanceof ProfileFragment);
        assertSelected(R.id.profile_iv, R.drawable.profile_blue_icon, R.id.profile_tv);

        // Back from any other tab returns home rather than exiting.
        main.onBackPressed();
        assertTrue(shown() instanceof HomeFragment);
        assertSelected(R.id.home_iv, R.drawable.home_blue_icon, R.id.home_tv);
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // Declining keeps the activity.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    // Besides the home tab's six requests, the messaging token is uploaded
    @Test
    public void uploadsTheMessagingToken() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Six home requests plus the token upload.
        LoginSupport.awaitPosts(backend, 7);
        // Lets any further post arrive, so the exact count below would catch an eighth.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(7, backend.posts.size());
    }

    // The share image named in the app data is saved where InviteFriendDialog takes it
    @Test
    public void savesTheShareImage() throws Exception {
        File image = File.createTempFile("share", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 4×4 PNG, so the URI points at an image that decodes.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Context context = RuntimeEnvironment.getApplication();
        // The app data names the file's URI under its one hidden key.
        SavedValues.putString(Strings.getAppDataSource(context), "{\"\": \"" + Uri.fromFile(image) + "\"}", context);
        // created only: the tabs' requests would go to the app data, stored under the server URL's key
        main = Robolectric.buildActivity(MainActivity.class).create().get();
        // The file InviteFriendDialog reads.
        File saved = new File(main.getExternalFilesDir(null), "share/share_img.png");
        // Picasso holds its Target weakly: a collection on the way must not lose the image
        Loopers.idleMainUntil(() -> { System.gc(); return saved.length() > 0; }, 30000, "share_img.png");
    }
}
