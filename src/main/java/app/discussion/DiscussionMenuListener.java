/*
 * Handles the edit and delete entries of a discussion's popup menu in the details activity. Edit
 * builds an EditQuestionDialog prefilled with the title, details, image and tags captured at
 * construction, and stores it on the activity. Delete sends a request carrying the discussion id
 * and the saved user id. Its reply goes back to the activity with request code 19.
 */
package app.discussion;

import app.data.SavedValues;

import android.view.MenuItem;

import com.galdaro.learnoset.disscussion.DiscussionDetails;
import com.learnoset.R;

import androidx.appcompat.widget.PopupMenu;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;

import java.util.Objects;

import org.json.JSONArray;

public final class DiscussionMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final DiscussionDetails activity;
    public final String title;
    public final String details;
    public final String image;
    public final JSONArray tags;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        DiscussionDetails discussionDetails = this.activity;
        Objects.requireNonNull(discussionDetails);
        if (menuItem.getItemId() == R.id.editDiscussion) {
            // The shared token is set to the update action before the edit dialog opens.
            AppUtils.token = "update_discussion";
            discussionDetails.editQuestionDialog = new EditQuestionDialog(discussionDetails, discussionDetails, discussionDetails, discussionDetails.discussionId, title, details, image, tags);
            // Not cancelable, so back presses and outside taps do not close the dialog.
            discussionDetails.editQuestionDialog.setCancelable(false);
            discussionDetails.editQuestionDialog.show();
        } else if (menuItem.getItemId() == R.id.deleteDiscussion) {
            RequestSender requestSender = new RequestSender(discussionDetails);
            requestSender.headers.put(Strings.getActionKey(discussionDetails), "delete_discussion");
            requestSender.headers.put(Strings.getIdKey(discussionDetails), discussionDetails.discussionId);
            String userKey = Strings.getUserKey(discussionDetails);
            String userPrefKey = Strings.getUserPrefKey(discussionDetails);
            requestSender.headers.put(userKey, SavedValues.getString(userPrefKey, "", discussionDetails));
            requestSender.send(discussionDetails, true, 19);
        }
        // Returns true for every item, including one that matches neither id, so each click counts
        // as consumed.
        return true;
    }

    public DiscussionMenuListener(DiscussionDetails discussionDetails, String title, String details, String image, JSONArray tags) {
        this.activity = discussionDetails;
        this.title = title;
        this.details = details;
        this.image = image;
        this.tags = tags;
    }
}
