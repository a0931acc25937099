/*
 * Marks a comment as liked when its like button is clicked. It sends the vote and updates the
 * row's icons, colors and counts right away, without waiting for the reply.
 */
package app.discussion.comments;

import android.graphics.Color;
import android.view.View;

import app.core.Strings;
import com.learnoset.R;

public final class LikeListener implements View.OnClickListener
{
    public final CommentItem item;
    public final CommentsAdapter adapter;
    public final CommentsAdapter.CommentViewHolder holder;
    public LikeListener(CommentsAdapter adapter, CommentItem item, CommentsAdapter.CommentViewHolder holder)
    {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        // Only reacts when the comment is not already liked
        if(!item.reaction.equals(Strings.getLikeValue(adapter.context)))
        {
            // The displayed counts below change right after this request is made, not when its
            // reply arrives.
            adapter.postVote(item.commentId, Strings.getLikeValue(adapter.context));
            holder.likesIcon.setImageResource(R.drawable.like_icon_blue);
            holder.dislikesIcon.setImageResource(R.drawable.dislike_icon);
            holder.likesText.setTextColor(Color.parseColor("#365697"));
            holder.dislikesText.setTextColor(Color.parseColor("#4D000000"));
            // votes holds the like count as a decimal string; a non-numeric value makes parseInt
            // throw. A previous dislike is taken back: with votes 4, dislikes 3 and reaction
            // dislike, a click gives votes 5 and dislikes 2.
            item.votes = String.valueOf(Integer.parseInt(item.votes) + 1);
            if(item.reaction.equals(Strings.getDislikeValue(adapter.context)))
                item.dislikes = String.valueOf(Integer.parseInt(item.dislikes) - 1);
            holder.likesText.setText(Strings.getLikeLabel(adapter.context) + " (" + item.votes + ")");
            holder.dislikesText.setText(Strings.getDislikeLabel(adapter.context) + " (" + item.dislikes + ")");
            // This is set last, because the check above needs the old reaction.
            item.reaction = Strings.getLikeValue(adapter.context);
        }
    }
}
