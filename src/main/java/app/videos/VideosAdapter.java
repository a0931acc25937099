/*
 * Binds Video items into a RecyclerView with one of two row layouts, chosen by layoutType. Home
 * rows get a fixed card size from the screen width and a 180dp height. Other rows show view and
 * like counts shortened to a k or m suffix. Every row loads its thumbnail from the saved server
 * URL plus the video's thumbnail path and opens the video URL on tap.
 */
package app.videos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Strings;

import com.learnoset.R;
import com.squareup.picasso.Picasso;

import app.data.SavedValues;

import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<Video> videos;
    /**
     * Computed once in the constructor from display density and used only for home rows.
     */
    public int itemHeight = 0;
    public final int screenWidth;
    public final String layoutType;

    public VideosAdapter(Context context, List<Video> videos, String layoutType) {
        this.context = context;
        this.videos = videos;
        this.layoutType = layoutType;
        final float scale = context.getResources().getDisplayMetrics().density;
        // This converts 180dp to pixels, so a density of 2.0 gives 360 pixels.
        itemHeight = (int) (180f * scale); //dimension in dp
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView;
        // Only the exact string home selects the first layout, and any other value, including a
        // different case, uses the second.
        if (layoutType.equals("home")) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_videos_adapter_layout, null);
        } else {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_videos_adapter_layout2, null);
        }
        return new VideoViewHolder(rowView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        Video video = videos.get(position);

        if (layoutType.equals("home")) {
            // The card is five sixths of the screen wide, so a 1080-pixel screen gives 540 + 360 =
            // 900 pixels.
            viewHolder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 2 + screenWidth / 3, itemHeight));
        } else {
            viewHolder.viewsView.setText(video.views);
            viewHolder.likesView.setText(video.likes);

            // Views must be a plain decimal integer string, as parseInt throws
            // NumberFormatException otherwise. The last three digits are dropped rather than
            // rounded, so 1500 shows as 1k, while 999 stays 999.
            if (Integer.parseInt(video.views) > 999 && Integer.parseInt(video.views) <= 999999) {
                String views = video.views;
                views = views.substring(0, views.length() - 3);
                viewHolder.viewsView.setText(views + "k");
            } else if (Integer.parseInt(video.views) > 999999) {
                String views = video.views;
                views = views.substring(0, views.length() - 6);
                viewHolder.viewsView.setText(views + "m");
            } else {
                viewHolder.viewsView.setText(video.views);
            }

            // Likes follow the same rule and the same precondition as views, so 45000 shows as
            // 45k.
            if (Integer.parseInt(video.likes) > 999 && Integer.parseInt(video.likes) <= 999999) {
                String likes = video.likes;
                likes = likes.substring(0, likes.length() - 3);
                viewHolder.likesView.setText(likes + "k");
            } else if (Integer.parseInt(video.likes) > 999999) {
                String likes = video.likes;
                likes = likes.substring(0, likes.length() - 6);
                viewHolder.likesView.setText(likes + "m");
            } else {
                viewHolder.likesView.setText(video.likes);
            }

        }

        // The thumbnail path is appended to the saved server URL, so it must be relative to that
        // base. With no saved URL, the path alone is loaded.
        String url = SavedValues.getString(Strings.getServerKey(context), "", context);

        Picasso.get()
                .load(url + video.thumbnailUrl)
                .into(viewHolder.thumbnailView, null);

        viewHolder.titleView.setText(video.title);

        // The whole card is the tap target and opens this row's video.
        viewHolder.cardView.setOnClickListener(new VideoClickListener(this, video));

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView, viewsView, likesView;
        public final ImageView thumbnailView;
        public final CardView cardView;


        public VideoViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.rootLayout);
            titleView = v.findViewById(R.id.videoTitle);
            thumbnailView = v.findViewById(R.id.videoThumbnale);
            viewsView = v.findViewById(R.id.videoViews);
            likesView = v.findViewById(R.id.videoLikes);
        }
    }
}
