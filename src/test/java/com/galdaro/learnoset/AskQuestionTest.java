package com.galdaro.learnoset;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.galdaro.learnoset.disscussion.DiscussionTestSupport;
import com.learnoset.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.discussion.AskQuestionDialog;
import app.discussion.TagSpinnerAdapter;
import app.home.DiscussionFragment;
import app.testsupport.Loopers;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {
    private BackendServer server;
    private DiscussionFragment tab;

    @Before
    public void setUp() throws Exception {
        // Every list request gets one discussion (hidden keys are "": {"": value}).
        server = DiscussionTestSupport.startServer("[{\"\":[]}]");
        // The discussion tab as its bottom-bar button selects it (the home tab, whose replies
        // would overwrite the one "" pref, never starts).
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        main.selectTab(2);
        controller.start().postCreate(null).resume().visible();
        tab = (DiscussionFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The adapter is set once the first list reply has been handled.
        Loopers.idleMainUntil(() -> tab.adapter != null, 10000, "discussions");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the ask dialog from the tab's button, with one tag ("all") in the stored data. */
    private AskQuestionDialog openDialog(String title, String details) {
        // The tag data goes into the one "" pref before the button opens the dialog. The server
        // address is put back only afterwards, since both share that pref.
        DiscussionTestSupport.store("{\"\":[{\"\":\"all\"}]}");
        tab.requireView().findViewById(R.id.addDiscussion).performClick();
        DiscussionTestSupport.useServer(server);
        // The latest dialog is the one this click just opened.
        AskQuestionDialog dialog = (AskQuestionDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.askTitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.askDetails)).setText(details);
        return dialog;
    }

    private void checkTag(AskQuestionDialog dialog) {
        Spinner tags = dialog.findViewById(R.id.tagsSpinner);
        ((CheckBox) ((TagSpinnerAdapter) tags.getAdapter()).getDropDownView(1, null, tags)).performClick();
    }

    // The question is posted, then the dialog closes and the list loads again.
    @Test
    public void askPostsQuestionAndReloadsList() {
        AskQuestionDialog dialog = openDialog("How to sort?", "A list of maps");
        checkTag(dialog);
        // Counted just before submit: the question post and the list reload add exactly 2.
        int posts = server.posts.size();
        dialog.findViewById(R.id.submitBtn).performClick();
        Loopers.idleMainUntil(() -> !dialog.isShowing() && server.posts.size() == posts + 2
                && tab.allDiscussions.size() == 1, 10000, "post and reload");
    }

    // The form needs a title, details and a tag; asked from the "Asked" tab, the reload fills
    // that tab's list.
    @Test
    public void askChecksFieldsAndReloadsSelectedTab() {
        tab.requireView().findViewById(R.id.myAsked).performClick();
        Loopers.idleMainUntil(() -> tab.myAskedDiscussions.size() == 1, 10000, "asked tab");
        AskQuestionDialog dialog = openDialog("", "A list of maps");
        checkTag(dialog);
        int posts = server.posts.size();
        // The title is empty, so nothing is sent.
        dialog.findViewById(R.id.submitBtn).performClick();
        ((EditText) dialog.findViewById(R.id.askTitle)).setText("How to sort?");
        // A second click on the check box unticks the tag, so this submit has no tag and sends
        // nothing either.
        checkTag(dialog);
        dialog.findViewById(R.id.submitBtn).performClick();
        // Gives any post time to arrive before the count is compared.
        DiscussionTestSupport.settle(300);
        assertEquals(posts, server.posts.size());
        // Ticks the tag again, so title, details and tag are all present.
        checkTag(dialog);
        dialog.findViewById(R.id.submitBtn).performClick();
        Loopers.idleMainUntil(() -> !dialog.isShowing() && server.posts.size() == posts + 2
                && tab.myAskedDiscussions.size() == 1, 10000, "post and reload");
        // Only the selected tab's list is reloaded.
        assertEquals(0, tab.allDiscussions.size());
    }

    // The picture picked from the dialog comes back through the tab into the field
    // the question sends as its image (pickedImage); removing it clears that field.
    @Test
    public void pickedImageIsKeptForThePost() {
        AskQuestionDialog dialog = openDialog("How to sort?", "A list of maps");
        dialog.findViewById(R.id.addImage).performClick();
        DiscussionTestSupport.pickImage(tab.requireActivity());
        // Picasso holds its Target weakly: a collection on the way must not lose the image
        Loopers.idleMainUntil(() -> { System.gc(); return !dialog.pickedImage.isEmpty(); }, 10000, "picked image");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.removeImage).getVisibility());
        dialog.findViewById(R.id.removeImage).performClick();
        // Removing resets the field to "", not null.
        assertEquals("", dialog.pickedImage);
    }
}
