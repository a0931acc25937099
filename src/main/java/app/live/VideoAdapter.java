/*
 * Binds a list of LiveModel entries to RecyclerView rows that show a thumbnail and a title. Each
 * row is sized from the device's full display width and opens a VideoClickListener when tapped.
 * The width is read once in the constructor, which requires the context to be an Activity.
 */
package app.live;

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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Strings;
import app.data.SavedValues;

import com.learnoset.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<LiveModel> videos;
    /**
     * This is the full physical display width from getRealMetrics, read once at construction.
     */
    public final int screenWidth;



    public VideoAdapter(Context context, List<LiveModel> videos){
        this.context = context;
        this.videos = videos;
        // The cast below throws ClassCastException for any context that is not an Activity.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
    }

    @NonNull
    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so its XML layout params are dropped;
        // onBindViewHolder sets new ones on each bind.
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_adapter_layout,null));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        LiveModel video = videos.get(position);

        // The width is 5/6 of the screen, computed with two integer divisions. For example, 1080
        // gives 540 + 360 = 900 px. The height is a fixed 360 px.
        viewHolder.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2+screenWidth/3,360));

        // The thumbnail URL is the saved image base URL followed by the thumbnail name.
        Picasso.get().load(new StringBuilder(SavedValues.getString(Strings.imageUrlKey(context),"",context)).append(video.thumbnail).toString()).into(viewHolder.thumbnailView,null);
        viewHolder.titleView.setText(video.title);
        // A new listener is created on each bind and holds this row's current video, so recycled
        // rows open the right entry.
        viewHolder.rootLayout.setOnClickListener(new VideoClickListener(this, video));

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * The three row views are looked up once per holder, so every bind reuses them.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public final CardView rootLayout;
        public final TextView titleView;
        public final ImageView thumbnailView;
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            titleView = itemView.findViewById(R.id.videoTitle);
            thumbnailView = itemView.findViewById(R.id.videoThumbnale);
        }
    }
}
