/*
 * Shows a list of comments in a RecyclerView. Each row gets the author's avatar, an optional
 * attached image, vote counts, the viewer's reaction highlighted, a tappable "<View Code>" marker,
 * and click listeners that hold this adapter and the row's item. The same object is the network
 * callback: postVote sends with id -10, and its reply is ignored, while any other id removes that
 * list index. EditCommentDialog shares the `comments` list and patches entries in it directly,
 * then calls notifyDataSetChanged.
 */
package app.discussion.comments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.generated.outline.support.ImageRequests;

import com.galdaro.learnoset.disscussion.DiscussionDetails;
import com.learnoset.R;
import com.squareup.picasso.Picasso;

import app.data.SavedValues;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Implements CommentActions so the row listeners and EditCommentDialog can report back to it.
 * EditCommentDialog casts that CommentActions reference back to this class.
 */
public class CommentsAdapter extends RecyclerView.Adapter implements ResultCallback, CommentActions {

    /**
     * The adapter reads this list directly, and EditCommentDialog also writes to it. Replace it only
     * through setComments so that the view gets refreshed.
     */
    public List<CommentItem> comments;
    public final Context context;
    public EditCommentDialog dialog;
    public final DiscussionDetails discussionDetails;

    public CommentsAdapter(List<CommentItem> comments, Context context, DiscussionDetails discussionDetails) {
        this.comments = comments;
        this.context = context;
        this.discussionDetails = discussionDetails;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The lint suppression covers the null root passed to inflate here.
        return new CommentViewHolder(ImageRequests.inflate(parent, R.layout.code_comments_adapter_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        CommentViewHolder holder = (CommentViewHolder) viewHolder;
        CommentItem item = comments.get(position);

        // Recycled holders may come back in any state, so every bind sets each visibility, image
        // and colour again.
        holder.likeDislikeLayout.setVisibility(View.VISIBLE);

        // image paths are relative to the saved base url
        if(!item.profilePic.isEmpty()) {
            Picasso picasso = Picasso.get();
            ImageRequests.load(new StringBuilder().append(SavedValues.getString(Strings.imageUrlKey(context), "", context)), item.profilePic, picasso).into(holder.profilePic, null);
        } else holder.profilePic.setImageResource(R.drawable.profile_pic_icon);

        // The comment image is hidden when empty rather than left alone, so a recycled row never
        // shows another comment's image.
        if(!item.imageUrl.isEmpty()) {

            holder.commentImage.setVisibility(View.VISIBLE);

            Picasso picasso = Picasso.get();
            ImageRequests.load(new StringBuilder().append(SavedValues.getString(Strings.imageUrlKey(context), "", context)), item.imageUrl, picasso).into(holder.commentImage, null);
        } else holder.commentImage.setVisibility(View.GONE);

        holder.profileName.setText(item.userName);

        // Each label is followed by its count in parentheses; for example, 3 votes becomes the
        // likes label plus " (3)".
        holder.likesText.setText(Strings.likesLabel(context) + " ("+item.votes+")");
        holder.dislikesText.setText(Strings.dislikesLabel(context) + " ("+item.dislikes+")");

        // There are three states. An empty reaction greys both icons and labels. A reaction equal
        // to the liked-vote string highlights like. Any other non-empty value is treated as a
        // dislike. Each branch sets both icons and both colours.
        if(!item.reaction.isEmpty()) {
            if(item.reaction.equals(Strings.likedVote(context))) {

                holder.likesIcon.setImageResource(R.drawable.like_icon_blue);
                holder.dislikesIcon.setImageResource(R.drawable.dislike_icon);

                holder.likesText.setTextColor(Color.parseColor("#365697"));
                holder.dislikesText.setTextColor(Color.parseColor("#4D000000"));

            } else {

                holder.likesIcon.setImageResource(R.drawable.like_icon);
                holder.dislikesIcon.setImageResource(R.drawable.dislike_icon_blue);

                holder.likesText.setTextColor(Color.parseColor("#4D000000"));
                holder.dislikesText.setTextColor(Color.parseColor("#365697"));
            }

        } else {

            holder.likesIcon.setImageResource(R.drawable.like_icon);
            holder.dislikesIcon.setImageResource(R.drawable.dislike_icon);

            holder.likesText.setTextColor(Color.parseColor("#4D000000"));
            holder.dislikesText.setTextColor(Color.parseColor("#4D000000"));
        }

        // Only the first "<View Code>" gets the span, because indexOf returns the first match. For
        // "see <View Code>", the span covers 4 to 15, since the marker is 11 characters long.
        if(item.text.contains("<View Code>")) {

            SpannableString spannableString = new SpannableString(item.text);

            spannableString.setSpan(new CodeLinkSpan(this, item),
                    item.text.indexOf("<View Code>"),
                    (item.text.indexOf("<View Code>") + "<View Code>".length()),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.commentText.setText(spannableString);
            // Clickable spans only receive taps with LinkMovementMethod set. The transparent
            // highlight stops the text from being tinted when tapped.
            holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.commentText.setHighlightColor(Color.TRANSPARENT);

        }
        else holder.commentText.setText(item.text);

        // Listeners are created on every bind so that each one holds the item now shown in this
        // holder.
        holder.profilePic.setOnClickListener(new ProfileLinkListener( this, item));

        holder.profileName.setOnClickListener(new AuthorProfileListener( this, item));

        holder.likeButton.setOnClickListener(new LikeListener(this, item, holder));

        holder.dislikeButton.setOnClickListener(new DislikeListener( this, item, holder));

        // only the author may edit or delete a comment
        if(!item.userId.equals(SavedValues.getString(Strings.savedUserIdKey(context), "", context))) holder.editDeleteButton.setVisibility(View.GONE);
        else holder.editDeleteButton.setVisibility(View.VISIBLE);

        // A new popup is built on every bind. Its listener captures `position`, which is later
        // used as the index for removal in handleResult.
        PopupMenu popup = new PopupMenu(context, holder.editDeleteButton);

        popup.getMenuInflater().inflate(R.menu.edit_delete_menu, popup.getMenu());

        holder.editDeleteButton.setOnClickListener(new ShowMenuListener(popup));

        popup.setOnMenuItemClickListener(new CommentMenuListener( this, item, position));
    }

    /**
     * Id -10 marks the postVote request, and that result is ignored. Any other id is used as
     * the list index to remove once the server has answered (a failed request's result is null),
     * so a caller must pass a position that is valid in the current list.
     */
    @Override
    public void handleResult(String result, Context context, int id) {
        if(id != -10 && result != null) {
            comments.remove(id);
            // A full refresh rebinds every row, so the menu listeners pick up positions that have
            // shifted after the removal.
            notifyDataSetChanged();
        }
    }

    /**
     * Builds a vote request from the decrypted action value, the comment id, the saved user id,
     * and the vote, which goes under the discussion-id key. Id -10 makes handleResult skip the
     * reply, so the counts on screen are not refreshed from the server here.
     */
    public final void postVote(String commentId, String vote) {
        RequestSender sender = new RequestSender(context);
        sender.params.put(Strings.actionKey(context), AppUtils.decrypt("pE7yDiTID9cGamw8HS2kGEjDzPmwC4OrtVg7Cbq6JPw=", context));
        sender.params.put(Strings.commentIdKey(context), commentId);
        sender.params.put(Strings.userIdKey(context), SavedValues.getString(Strings.savedUserIdKey(context), "", context));
        sender.params.put(Strings.discussionIdKey(context), vote);

        sender.send(this, true, -10);
    }

    /**
     * The list is swapped by reference, not copied, so later changes to the caller's list show up
     * after the next refresh.
     */
    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Looks each child view up once per inflated row, so onBindViewHolder does not repeat the
     * findViewById calls.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        public final CircleImageView profilePic;
        public final TextView profileName;
        public final TextView commentText;
        public final ImageView editDeleteButton;
        public final LinearLayout likeButton;
        public final LinearLayout dislikeButton;
        public final LinearLayout likeDislikeLayout;
        public final TextView likesText;
        public final TextView dislikesText;
        public final ImageView likesIcon;
        public final ImageView dislikesIcon;
        public final ImageView commentImage;


        public CommentViewHolder(View view) {
            super(view);

            editDeleteButton = view.findViewById(R.id.editDeleteBtn);

            profilePic = view.findViewById(R.id.userProfilePic);
            profileName = view.findViewById(R.id.userProfileName);

            commentText = view.findViewById(R.id.userComment);

            likeDislikeLayout = view.findViewById(R.id.likeDislikeLayout);

            likeButton = view.findViewById(R.id.likeBtn);
            dislikeButton = view.findViewById(R.id.dislikeBtn);
            likesText = view.findViewById(R.id.likesTextView);
            dislikesText = view.findViewById(R.id.dislikesTextView);
            likesIcon = view.findViewById(R.id.likesImageView);
            dislikesIcon = view.findViewById(R.id.dislikesImageView);
            commentImage = view.findViewById(R.id.commentImage);
        }
    }
}
