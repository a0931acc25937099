/*
 * Reads the stored video entry once in onCreate and shows its title. It keeps the entry so the
 * player callback can read the video id later. Back releases the player and finishes the screen.
 * Before finishing, it starts SplashScreen only when the entry had an "onBackPressed" key and
 * AppUtils.busy is false.
 */
package com.galdaro.learnoset;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppUtils;
import app.core.Strings;
import app.data.SavedValues;

import com.galdaro.learnoset.login_register.SplashScreen;
import com.learnoset.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.json.JSONObject;

/**
 * Plays the video entry stored for it (AppUtils.openScreen "video_view" and notifications store it
 * before starting the screen) in the YouTube player, with its title.
 */
public class VideoView extends AppCompatActivity {

    /**
     * This is read in onCreate, before the listener is added, so onReady always sees a loaded
     * entry.
     */
    public JSONObject videoData;
    public YouTubePlayerView youTubePlayerView;
    public boolean returnToSplash = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        TextView videoTitle = findViewById(R.id.videoTitle);

        videoData = SavedValues.getJson(Strings.videoPrefKey(VideoView.this), VideoView.this);
        videoTitle.setText(AppUtils.getStringOrEmpty(videoData, Strings.getTitleKey(this)));
        // Only the key's presence matters; its value is never read.
        if (videoData.has("onBackPressed")) {
            returnToSplash = true;
        }

        // Loading waits for onReady, because the player cannot take a video before it is ready.
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // The video starts at 0 seconds.
                youTubePlayer.loadVideo(AppUtils.getStringOrEmpty(videoData, Strings.getVideoIdKey(VideoView.this)), 0f);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The player is released on every exit, whichever path follows.
        youTubePlayerView.release();
        // Both conditions must hold. With AppUtils.busy true, the screen just finishes and nothing
        // new starts.
        if (returnToSplash && !AppUtils.busy) {
            startActivity(new Intent(VideoView.this, SplashScreen.class));
        }
        finish();
    }
}
