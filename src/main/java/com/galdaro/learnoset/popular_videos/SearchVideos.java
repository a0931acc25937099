package com.galdaro.learnoset.popular_videos;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.SavedValues;

import app.core.AppUtils;
import app.core.Strings;
import app.videos.Video;
import app.videos.VideoComparator;
import app.videos.VideosAdapter;

import com.learnoset.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchVideos extends AppCompatActivity {

    public LinearLayout noDataLayout;
    public RecyclerView resultsRecyclerView;
    public final List<Video> videos = new ArrayList<>();

    public static final int defaultScore = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_videos);

        ImageView backBtn = findViewById(R.id.backBtn);
        resultsRecyclerView = findViewById(R.id.videosRecyclerView);
        noDataLayout = findViewById(R.id.noDataFound);
        EditText searchEditText = findViewById(R.id.searchET);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        resultsRecyclerView.setHasFixedSize(true);
        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        String existingData = SavedValues.getString(AppUtils.decrypt("", this), "" , this);
        if (!existingData.isEmpty()){
            try {
                JSONArray videosJson = new JSONArray(existingData);
                for (int i = 0; i < videosJson.length(); i++) {
                    // getting video attributes
                    String id = videosJson.getJSONObject(i).getString(Strings.getIdKey(this));
                    String thumbnailUrl = videosJson.getJSONObject(i).getString( Strings.getThumbnailKey(this) );
                    String videoUrl = videosJson.getJSONObject(i).getString( Strings.getVideoUrlKey(this) );
                    String views = videosJson.getJSONObject(i).getString( Strings.getViewsKey(this) );
                    String likes = videosJson.getJSONObject(i).getString( Strings.getLikesKey(this) );
                    String title = videosJson.getJSONObject(i).getString( Strings.getDurationKey(this) );
                    Video video = new Video(id, title, thumbnailUrl, videoUrl, views, likes);
                    videos.add(video);
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
                Toast.makeText(SearchVideos.this, Strings.getErrorMessage(this), Toast.LENGTH_SHORT).show();
            }
        }

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = searchEditText.getText().toString();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            searchEditText.getWindowToken(), 0);
                    if (!searchText.isEmpty() && searchText.length() > 3){
                        searchVideos(searchText, defaultScore);
                    }
                    return true;
                }
                return false;
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void searchVideos(String keyWord, int score){
        List<Video> resultsVideos = new ArrayList<>();
        String[] searchedWords = keyWord.split(" ");
        int wordScore = searchedWords.length > 0 ? 100 / searchedWords.length : 0;
        if (keyWord.length() > 3){
            for (int i = 0; i < videos.size(); i++){
                int videoScore = score;
                for (String searchWord : searchedWords) {
                    boolean isKeyword = false;
                    String lowerCase = searchWord.toLowerCase();
                    JSONObject extraItems = AppUtils.getObjectOrEmpty(
                            SavedValues.getJson(Strings.getSettingsKey(this), this),
                            "keyword_not_to_search");
                    String[] keywordArray = AppUtils.getStringOrEmpty(extraItems, "videos").split(",,");
                    for (String s : keywordArray) {
                        if (lowerCase.equals(s)) {
                            isKeyword = true;
                            break;
                        }
                    }
                    if (!isKeyword && videos.get(i).title.toLowerCase().contains(searchWord.toLowerCase())){
                        if (videoScore == 0){
                            resultsVideos.add(videos.get(i));
                        }
                        videoScore += wordScore;
                    }
                }
                videos.get(i).score = videoScore;
            }
            if (resultsVideos.size() != 0){
                noDataLayout.setVisibility(View.GONE);
                resultsRecyclerView.setVisibility(View.VISIBLE);
                Collections.sort(resultsVideos, new VideoComparator(this));
                resultsRecyclerView.setAdapter(new VideosAdapter(SearchVideos.this, resultsVideos, ""));
            }
            else {
                noDataLayout.setVisibility(View.VISIBLE);
                resultsRecyclerView.setVisibility(View.GONE);
            }
        }else {
            noDataLayout.setVisibility(View.GONE);
            resultsRecyclerView.setVisibility(View.GONE);
        }
    }
}
