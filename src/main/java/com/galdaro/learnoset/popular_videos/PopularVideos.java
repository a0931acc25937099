package com.galdaro.learnoset.popular_videos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.SavedValues;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.videos.Video;
import app.videos.VideosAdapter;

import com.learnoset.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PopularVideos extends AppCompatActivity implements ResultCallback {

    public RecyclerView videosRecyclerView;

    public JSONArray videosJson = new JSONArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular_videos);
        videosRecyclerView = findViewById(R.id.videosRecyclerView);
        ImageView searchIcon = findViewById(R.id.searchIcon);
        ImageView backBtn = findViewById(R.id.backBtn);
        videosRecyclerView.setHasFixedSize(true);
        videosRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RequestSender requestSender = new RequestSender(this);
        requestSender.headers.put(Strings.getActionKey( PopularVideos.this) , AppUtils.decrypt("", PopularVideos.this));
        requestSender.headers.put(Strings.getOffsetKey(PopularVideos.this) , "0");
        requestSender.send(this, true, 2);

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavedValues.putString(AppUtils.decrypt("", PopularVideos.this),
                        videosJson.toString(),
                        PopularVideos.this);
                startActivity(new Intent(PopularVideos.this, SearchVideos.class));
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void handleResult(String result, Context context, int requestId) {
        ArrayList<Video> videos = new ArrayList<>();
        try {
            videosJson = new JSONArray(String.valueOf(result));
            for (int i = 0; i < videosJson.length(); i++) {
                // getting video attributes
                String id = videosJson.getJSONObject(i).getString( Strings.getIdKey(context) );
                String thumbnailUrl = videosJson.getJSONObject(i).getString( Strings.getThumbnailKey(context) );
                String videoUrl = videosJson.getJSONObject(i).getString( Strings.getVideoUrlKey(context) );
                String views = videosJson.getJSONObject(i).getString( Strings.getViewsKey(context) );
                String likes = videosJson.getJSONObject(i).getString( Strings.getLikesKey(context) );
                String title = videosJson.getJSONObject(i).getString( Strings.getDurationKey(context) );
                Video video = new Video(id, title, thumbnailUrl, videoUrl, views, likes);
                videos.add(video);
            }
            videosRecyclerView.setAdapter(new VideosAdapter(context, videos, ""));
        } catch (JSONException exception) {
            exception.printStackTrace();
            Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
        }
    }
}
