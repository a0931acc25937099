/*
 * Tests CodeDetails against a local BackendServer whose first reply is CODE. setUp stores the
 * server address before building the activity, then waits until that reply has produced one tab
 * per entry ("Main.java" and "output"). The first test checks that each file is also written to
 * external storage, then runs copy, share and like through CodeMenuItemClickListener. The second
 * test posts a comment through CommentsDialog. The comment reply is kept on the activity, so a
 * dialog opened again shows the same count.
 */
package com.galdaro.learnoset.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.code.CodeMenuItemClickListener;
import app.comments.ui.CommentsDialog;
import app.data.SavedValues;
import app.testsupport.AppProviders;
import app.testsupport.Loopers;

import com.learnoset.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CodeDetailsTest {

    // the code reply (hidden keys read ""): its files by name
    private static final String CODE = "{\"\":{\"Main.java\":\"class Main {}\",\"output\":\"hello\"}}";
    /**
     * Records every posted body in posts; answer sets what later requests get back.
     */
    private BackendServer backend;
    private CodeDetails activity;

    @Before
    public void setUp() throws Exception {
        AppProviders.installAll();
        backend = BackendServer.start(CODE);
        // The address must be in place before the build, because setup() sends the code request at
        // once.
        SavedValues.putString("", backend.url(), RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(CodeDetails.class).setup().get();
        // The code request runs off the main thread, so the test loops the main thread until both
        // tabs exist rather than idling it once.
        Loopers.idleMainUntil(() -> activity.tabLayout.getTabCount() == 2, 10000, "the code's tabs");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // the server address shares the one pref slot that hidden keys name, so it is stored again
    private void serve() {
        SavedValues.putString("", backend.url(), activity);
    }

    private void menu(int id) {
        // Feeds a RoboMenuItem straight to a fresh listener, so the popup never has to be shown
        // for an action to run.
        new CodeMenuItemClickListener(activity, new PopupMenu(activity, activity.tabLayout)).onMenuItemClick(new RoboMenuItem(id));
    }

    // The files in tabs, written for sharing; copy, share, like and back
    @Test
    public void showsFilesInTabsAndRunsTheMenu() throws Exception {
        assertEquals("Main.java", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("class Main {}", activity.codeFragment.codeView.getText().toString());
        // Each file is written under the app's external files directory in "code/" under its tab
        // name, ready to be shared.
        File shared = new File(activity.getExternalFilesDir(null), "code/Main.java");
        assertEquals("class Main {}", new String(Files.readAllBytes(shared.toPath())));
        // the menu button sets the popup's items for the tab and shows it
        assertTrue(activity.findViewById(R.id.menuIcon).performClick());

        // Selecting tab 1 swaps the shown text to that entry; the main looper is idled so the
        // fragment update has run.
        activity.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals("hello", activity.codeFragment.codeView.getText().toString());
        menu(R.id.copyCode);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy takes the text of the tab now selected ("hello"), not the first file.
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(R.id.shareAllCode);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Share All sends one stream per file written under "code/"; here that is only Main.java.
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        serve();
        // The like posts a map whose one hidden key holds the activity's videoId.
        menu(R.id.likeCode);
        // the like sends the code's video id
        Loopers.idleMainUntil(() -> backend.posts.contains(Collections.singletonMap("", activity.videoId)), 10000, "the like request");

        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    // The comments sheet posts a comment, shows the reply's list and keeps it for the next opening
    @Test
    public void commentsPostAndStay() {
        activity.findViewById(R.id.commentsBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommentsDialog);
        assertEquals("Comments (0)", ((TextView) dialog.findViewById(R.id.commentsT)).getText().toString());

        serve();
        // The comment post is answered with a one-item list, which becomes the activity's
        // comments.
        backend.answer = "[{\"\":\"Nice code\"}]";
        EditText input = dialog.findViewById(R.id.writeCommentET);
        input.setText("Nice code");
        // The send action on the keyboard submits the comment; no button is clicked.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The reply lands asynchronously, so the test loops until the activity's comments array
        // has one entry.
        Loopers.idleMainUntil(() -> activity.comments.length() == 1, 10000, "the comment reply");
        assertTrue(backend.posts.contains(Collections.singletonMap("", "Nice code")));
        assertEquals("Comments (1)", ((TextView) dialog.findViewById(R.id.commentsT)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.commentsRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        dialog.dismiss();
        activity.findViewById(R.id.commentsBtn).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // The count comes from the activity's stored comments, so a newly opened dialog shows 1
        // without another request.
        assertEquals("Comments (1)", ((TextView) again.findViewById(R.id.commentsT)).getText().toString());
    }
}
