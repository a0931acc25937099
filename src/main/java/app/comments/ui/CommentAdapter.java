/*
 * Shows a list of Comment objects as RecyclerView rows, each with an avatar, the author's name and
 * the comment text. onCreateViewHolder inflates the row layout into a CommentViewHolder, which
 * finds the three views once. onBindViewHolder fills those views for a position and attaches click
 * listeners that keep this adapter for its context. The list is used as given, so the row count
 * always follows its current size.
 */
package app.comments.ui;

import app.generated.outline.support.ImageRequests;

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

import app.data.SavedValues;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter
{
    public final List<Comment> comments;
    public final Context context;

    public CommentAdapter(List<Comment> comments, Context context)
    {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i)
    {
        CommentViewHolder holder = (CommentViewHolder)viewHolder;
        Comment comment = comments.get(i);
        // isEmpty is called on the path, so it must not be null; an empty path uses the bundled
        // default icon instead.
        if(!comment.profilePicUrl.isEmpty())
        {
            Picasso imageLoader = Picasso.get();
            StringBuilder request = new StringBuilder();
            // Image path is relative to the stored base url
            request.append(SavedValues.getString(Strings.imageBaseUrlPrefKey(context), "", context));
            ImageRequests.load(request, comment.profilePicUrl, imageLoader).into(holder.avatarImage, null);
        }
        else
        {
            // Rows are recycled, so setting the icon here keeps a reused row from showing an
            // earlier author's picture.
            holder.avatarImage.setImageResource(R.drawable.profile_pic_icon);
        }
        holder.nameText.setText(comment.userName);
        holder.commentText.setText(comment.comment);

        // New listeners are made on every bind, so each one holds the comment at this position and
        // not one the holder showed before.
        holder.nameText.setOnClickListener(new CommentAuthorClickListener(this, comment));

        holder.avatarImage.setOnClickListener(new CommentAvatarClickListener(this, comment));
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Every row uses the same layout, so the view type i is not read.
        return new CommentViewHolder(ImageRequests.inflate(viewGroup, R.layout.code_comments_adapter_layout, null));
    }

    @Override
    public int getItemCount()
    {
        return comments.size();
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder
    {
        public final CircleImageView avatarImage;
        public final TextView nameText, commentText;

        public CommentViewHolder(@NonNull View itemView)
        {
            super(itemView);

            // The views are looked up once per holder, so binding does not search the layout
            // again.
            avatarImage = itemView.findViewById(R.id.userProfilePic);
            nameText = itemView.findViewById(R.id.userProfileName);
            commentText = itemView.findViewById(R.id.userComment);
        }
    }
}
