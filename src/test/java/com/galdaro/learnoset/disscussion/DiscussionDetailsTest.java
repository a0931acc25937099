package com.galdaro.learnoset.disscussion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdaro.learnoset.code.CodeDetails;
import com.galdaro.learnoset.profile.UserProfile;
import com.learnoset.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.code.add.dialogs.CodeItem;
import app.discussion.EditQuestionDialog;
import app.discussion.DiscussionMenuListener;
import app.discussion.TagSpinnerAdapter;
import app.discussion.VotesDescendingComparator;
import app.discussion.comments.CommentDialog;
import app.discussion.comments.EditCommentDialog;
import app.discussion.comments.CommentItem;
import app.discussion.comments.CommentMenuListener;
import app.discussion.comments.CommentsAdapter;
import app.main.core.discussion.DateComparator;
import app.testsupport.Loopers;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DiscussionDetailsTest {
    // Hidden keys are "": the stored discussion's one value is its details (with a code link),
    // and its answers list: two answers whose every field is "1" and "3".
    private static final String DISCUSSION = "{\"\":[\"<View Code>\",{\"\":\"1\"},{\"\":\"3\"}]}";
    private BackendServer server;
    private DiscussionDetails activity;

    @Before
    public void setUp() throws Exception {
        // Every post is answered with the id "77", which a new answer takes as its id.
        server = DiscussionTestSupport.startServer("{\"\":\"77\"}");
        DiscussionTestSupport.store(DISCUSSION);
        // Only create() runs, so the stored discussion is read first. The server address goes into
        // the shared hidden-key slot after that.
        activity = Robolectric.buildActivity(DiscussionDetails.class).create().get();
        DiscussionTestSupport.useServer(server);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> answerIds() {
        List<String> ids = new ArrayList<>();
        // The ids in list order, used to check sorting and deletion.
        for (CommentItem item : activity.answers) ids.add(item.commentId);
        return ids;
    }

    // The answers show with their count, the sort spinner orders them, the author opens
    // UserProfile and the code link CodeDetails.
    @Test
    public void showsAnswersSortsThemAndOpensAuthor() {
        assertEquals(Arrays.asList("1", "3"), answerIds());
        ((Spinner) activity.findViewById(R.id.filterSpinner)).setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("3", "1"), answerIds());

        activity.findViewById(R.id.userFullname).performClick();
        assertEquals(UserProfile.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TextView details = activity.findViewById(R.id.discussDetails);
        ((Spanned) details.getText()).getSpans(0, details.length(), ClickableSpan.class)[0].onClick(details);
        assertEquals(CodeDetails.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // Like: a row not yet liked (its vote differs from the like value, which reads "" here)
    // sends the like and counts it at once.
    @Test
    public void likeSendsAndCounts() {
        // The reaction "x" differs from the like value, so the row counts as not yet liked.
        activity.answers.get(0).reaction = "x";
        RecyclerView list = activity.findViewById(R.id.commentsRecyclerView);
        // The row is created and bound by hand, so its buttons can be clicked without a layout
        // pass.
        CommentsAdapter.CommentViewHolder row = (CommentsAdapter.CommentViewHolder) activity.commentsAdapter.createViewHolder(list, 0);
        activity.commentsAdapter.bindViewHolder(row, 0);
        // Lets work started by the bind finish before the posts are counted.
        DiscussionTestSupport.settle(300);
        int posts = server.posts.size();
        row.likeButton.performClick();
        // The answer's votes read "1", so the like shows two at once, before any reply.
        assertEquals(" (2)", row.likesText.getText().toString());
        Loopers.idleMainUntil(() -> server.posts.size() == posts + 1, 10000, "like");
    }

    // Votes sort as numbers, most first; dates newest first.
    @Test
    public void sortOrders() {
        CommentItem older = new CommentItem("a", "u", "d", "t", "", "n", "2021-03-01 10:00:00", "12", "0", "");
        CommentItem newer = new CommentItem("b", "u", "d", "t", "", "n", "2021-11-20 09:00:00", "5", "0", "");
        List<CommentItem> items = new ArrayList<>(Arrays.asList(older, newer));
        // Votes compare as numbers: "12" ranks above "5", though as text "5" would come first.
        Collections.sort(items, VotesDescendingComparator.INSTANCE);
        assertEquals(older, items.get(0));
        // Newest first: the November date comes before the March one.
        Collections.sort(items, DateComparator.INSTANCE);
        assertEquals(newer, items.get(0));
    }

    private CommentDialog openAnswerDialog() {
        activity.findViewById(R.id.addComment).performClick();
        return (CommentDialog) ShadowDialog.getLatestDialog();
    }

    // Add an answer: empty text sends nothing; a text is posted and the reply's id puts the
    // answer first.
    @Test
    public void addAnswerChecksTextThenPostsItFirst() {
        CommentDialog dialog = openAnswerDialog();
        // Submitting empty text must send nothing. The pause gives a request time to show if one
        // were made.
        dialog.findViewById(R.id.submitBtn).performClick();
        DiscussionTestSupport.settle(300);
        int posts = server.posts.size();
        ((EditText) dialog.findViewById(R.id.commentDetails)).setText("Use a map");
        dialog.findViewById(R.id.submitBtn).performClick();
        Loopers.idleMainUntil(() -> activity.answers.size() == 3, 10000, "new answer");
        assertEquals(posts + 1, server.posts.size());
        // The id from the reply makes the new answer the first row.
        assertEquals("77", activity.answers.get(0).commentId);
        assertEquals("Use a map", activity.answers.get(0).text);
        assertEquals("3 Answers", ((TextView) activity.findViewById(R.id.totalAnswers)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    // Removing the attached code also drops it from what is posted (the codes field comes last).
    @Test
    public void removedCodeIsNotPosted() {
        CommentDialog dialog = openAnswerDialog();
        // Attaching code puts the "<Your Code>" marker into the text.
        dialog.saveCodes(new ArrayList<>(Collections.singletonList(new CodeItem("Main.java", "class A {}"))));
        EditText text = dialog.findViewById(R.id.commentDetails);
        assertTrue(text.getText().toString().contains("<Your Code>"));
        dialog.findViewById(R.id.removeCodeBtn).performClick();
        text.setText("No code after all");
        int posts = server.posts.size();
        dialog.findViewById(R.id.submitBtn).performClick();
        Loopers.idleMainUntil(() -> server.posts.size() > posts, 10000, "post");
        // The hidden key reads the last field, the codes, which must be empty after the removal.
        assertEquals("", server.posts.get(posts).get(""));
    }

    // Edit an answer (its row menu): the dialog gets that answer's text and the picked image;
    // the update patches the row with the new text and the reply's image.
    @Test
    public void editAnswerUpdatesItsRow() {
        CommentItem answer = activity.answers.get(1);
        // The menu is built for the answer in row 1.
        new CommentMenuListener(activity.commentsAdapter, answer, 1).onMenuItemClick(new RoboMenuItem(R.id.editDiscussion));
        EditCommentDialog dialog = activity.commentsAdapter.dialog;
        EditText text = dialog.findViewById(R.id.commentDetails);
        // Every field of that answer is "3", so its text is "3".
        assertEquals("3", text.getText().toString());
        dialog.findViewById(R.id.addImage).performClick();
        DiscussionTestSupport.pickImage(activity);
        // Picasso holds its Target weakly: a collection on the way must not lose the image
        Loopers.idleMainUntil(() -> { System.gc(); return !dialog.imageUrl.isEmpty(); }, 10000, "picked image");
        DiscussionTestSupport.settle(300);
        // The update reply carries the image name that the row must take.
        server.answer = "{\"\":\"pic.png\"}";
        text.setText("Edited");
        dialog.findViewById(R.id.submitBtn).performClick();
        Loopers.idleMainUntil(() -> "Edited".equals(answer.text), 10000, "edited row");
        assertEquals("pic.png", answer.imageUrl);
    }

    // Delete an answer (its row menu): a failed request keeps it; on the reply that answer
    // goes, wherever the list has moved it since its row was bound.
    @Test
    public void deleteAnswerRemovesItOnReply() throws Exception {
        CommentMenuListener menu = new CommentMenuListener(activity.commentsAdapter, activity.answers.get(1), 1);
        // A server that is started and then stopped leaves an address nothing listens on, so the
        // delete fails.
        BackendServer down = BackendServer.start("");
        down.stop();
        DiscussionTestSupport.useServer(down);
        menu.onMenuItemClick(new RoboMenuItem(R.id.deleteDiscussion));
        // The progress dialog closes on failure, and the answer stays.
        Loopers.idleMainUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000, "failed delete");
        assertEquals(Arrays.asList("1", "3"), answerIds());

        DiscussionTestSupport.useServer(server);
        ((Spinner) activity.findViewById(R.id.filterSpinner)).setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        menu.onMenuItemClick(new RoboMenuItem(R.id.deleteDiscussion));
        Loopers.idleMainUntil(() -> activity.answers.size() == 1, 10000, "delete");
        assertEquals(Collections.singletonList("1"), answerIds());
    }

    // Owner menu, delete: sends its request and closes the screen.
    @Test
    public void ownerMenuDeleteClosesScreen() {
        new DiscussionMenuListener(activity, "Title", "", "", new JSONArray())
                .onMenuItemClick(new RoboMenuItem(R.id.deleteDiscussion));
        Loopers.idleMainUntil(() -> activity.isFinishing(), 10000, "delete");
    }

    // Owner menu, edit: the form comes prefilled and needs a tag before it sends the update.
    @Test
    public void ownerMenuEditNeedsTagThenUpdates() {
        // The tags list is stored with one tag. The server address is stored again once the dialog
        // is open, since both use the same slot.
        DiscussionTestSupport.store("{\"\":[{\"\":\"all\"}]}");
        new DiscussionMenuListener(activity, "Title", "See <View Code>", "", new JSONArray())
                .onMenuItemClick(new RoboMenuItem(R.id.editDiscussion));
        DiscussionTestSupport.useServer(server);
        EditQuestionDialog edit = (EditQuestionDialog) ShadowDialog.getLatestDialog();
        assertEquals("Title", edit.titleInput.getText().toString());
        // The "<View Code>" link shows in the form as the "<Your Code>" marker.
        assertEquals("See <Your Code>", edit.detailsInput.getText().toString());
        int posts = server.posts.size();
        // No tag is checked yet, so submitting sends nothing.
        edit.findViewById(R.id.submitBtn).performClick();
        DiscussionTestSupport.settle(300);
        assertEquals(posts, server.posts.size());
        Spinner tags = edit.findViewById(R.id.tagsSpinner);
        ((CheckBox) ((TagSpinnerAdapter) tags.getAdapter()).getDropDownView(1, null, tags)).performClick();
        edit.findViewById(R.id.submitBtn).performClick();
        Loopers.idleMainUntil(() -> !edit.isShowing(), 10000, "update");
        assertEquals(posts + 1, server.posts.size());
    }
}
