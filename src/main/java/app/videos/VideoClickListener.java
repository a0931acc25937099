/*
 * Opens a video's URL with an ACTION_VIEW intent when its card is tapped, starting the activity
 * from the adapter's context.
 */
package app.videos;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class VideoClickListener implements android.view.View.OnClickListener {

    public final VideosAdapter adapter;
    public final Video video;

    public VideoClickListener(VideosAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {

        // Whatever app handles the URL plays the video.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video.url));
        adapter.context.startActivity(intent);

    }

}
