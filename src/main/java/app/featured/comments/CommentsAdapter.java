/*
 * Binds comments to rows showing an avatar, the author's name and the comment text. The avatar is
 * loaded from the saved image base URL plus the comment's picture path. When that path is empty,
 * the bundled profile icon is used instead.
 */
package app.featured.comments;

import app.generated.outline.support.ImageRequests;

import app.data.SavedValues;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Strings;

import com.squareup.picasso.Picasso;

import com.learnoset.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>{
    public final List<Comment> comments;
    public final Context context;

    public CommentsAdapter(List<Comment> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(ImageRequests.inflate(parent, R.layout.comments_adapter_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentsAdapter.CommentViewHolder holder, int position) {
        Comment comment = comments.get(position);

        // Both branches set the image, so a recycled row never keeps the previous comment's
        // avatar. profilePicUrl must be non-null, since isEmpty is called on it.
        if(!comment.profilePicUrl.isEmpty())
        {
            Picasso imageLoader = Picasso.get();
            // The base URL defaults to an empty string when none has been saved.
            ImageRequests.load(new StringBuilder().append(SavedValues.getString(Strings.imageBaseUrlKey(context), "", context)),
                    comment.profilePicUrl,
                    imageLoader).into(holder.profileImage, null);
        }
        else
            holder.profileImage.setImageResource(R.drawable.profile_pic_icon);

        holder.nameText.setText(comment.userName);
        holder.commentText.setText(comment.comment);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Caches the three child views once per inflated row.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView profileImage;
        public final TextView nameText;
        public final TextView commentText;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.userProfilePic);
            nameText = itemView.findViewById(R.id.userProfileName);
            commentText = itemView.findViewById(R.id.userComment);
        }
    }
}
