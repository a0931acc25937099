package app.discussion.comments;

import android.view.MenuItem;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.data.SavedValues;
import com.learnoset.R;

import androidx.appcompat.widget.PopupMenu;

/**
 * Handles the edit and delete entries of a comment's popup menu.
 */
public final class CommentMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final CommentsAdapter adapter;
    public final CommentItem item;
    public final int position;
    public CommentMenuListener(CommentsAdapter adapter, CommentItem item, int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem)
    {
        if(menuItem.getItemId() == R.id.editDiscussion)
        {
            // The token routes an image picked in the dialog to it (DiscussionDetails.onActivityResult).
            AppUtils.token = "update_comment";
            // Opens the edit dialog with the comment's current text and image.
            adapter.dialog = new EditCommentDialog(adapter.context, item.commentId, item.userId, item.text, adapter, position, adapter.discussionDetails, item.imageUrl);
            // Not cancelable, so only its own cancel button closes it.
            adapter.dialog.setCancelable(false);
            adapter.dialog.show();
        }
        else
            if(menuItem.getItemId() == R.id.deleteDiscussion)
            {
                String commentId = item.commentId;
                // The item's current position travels with the delete request, so the adapter can
                // tell which row to remove when the reply arrives.
                RequestSender requestSender = new RequestSender(adapter.context);
                requestSender.headers.put(Strings.getActionKey(adapter.context), "delete_comment");
                requestSender.headers.put(Strings.getIdKey(adapter.context), commentId);
                requestSender.headers.put(Strings.getUserKey(adapter.context), SavedValues.getString(Strings.getUserPrefKey(adapter.context), "", adapter.context));
                requestSender.send(adapter, true, adapter.comments.indexOf(item));
            }
        // Returns true for every item, so each click counts as handled.
        return true;
    }
}
