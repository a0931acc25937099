package app.discussion.comments;

import android.view.MenuItem;

import app.core.Strings;
import app.core.network.RequestSender;
import app.data.HttpHelper;
import com.learnoset.R;

import d.b.h.p0;

/**
 * Handles the edit and delete entries of a comment's popup menu.
 */
public final class CommentMenuListener implements p0.a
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
            // Opens the edit dialog with the comment's current text, image and codes.
            adapter.dialog = new CommentDialog2(adapter.context, item.comment, item.commentId, item.image, adapter, position, adapter.discussionDetails, item.codes);
            // Not cancelable, so only its own cancel button closes it.
            adapter.dialog.setCancelable(false);
            adapter.dialog.show();
        }
        else
            if(menuItem.getItemId() == R.id.deleteDiscussion)
            {
                String commentId = item.commentId;
                // The row position travels with the delete request, so the adapter can tell which
                // row to remove when the reply arrives.
                RequestSender requestSender = new RequestSender(adapter.context);
                requestSender.headers.put(Strings.getActionKey(adapter.context), "delete_comment");
                requestSender.headers.put(Strings.getIdKey(adapter.context), commentId);
                requestSender.headers.put(Strings.getUserKey(adapter.context), HttpHelper.getString(Strings.getUserPrefKey(adapter.context), "", adapter.context));
                requestSender.send(adapter, true, position);
            }
        // Returns true for every item, so each click counts as handled.
        return true;
    }
}
