package com.galdaro.learnoset.featured_projects;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.featured.FeaturedProjectAdapter;
import app.featured.FeaturedProjectModel;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;

import com.learnoset.R;

import androidx.appcompat.app.AppCompatActivity;
import app.data.SavedValues;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FeaturedProjects extends AppCompatActivity implements ResultCallback {

    /******* Global Variable *****/
    public RecyclerView projectsRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured_projects);

        //Declare view for accessing their functionality below
        ImageView searchIcon = findViewById(R.id.searchIcon);
        ImageView backBtn = findViewById(R.id.backBtn);
        projectsRecyclerView = findViewById(R.id.projectsRecyclerView);
        projectsRecyclerView.setHasFixedSize(true);
        projectsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //Make network call
        RequestSender sender = new RequestSender(FeaturedProjects.this);
        sender.headers.put(Strings.actionKey(this), AppUtils.decrypt("", FeaturedProjects.this));
        sender.headers.put(Strings.idKey(this), SavedValues.getString(Strings.userIdPrefKey(FeaturedProjects.this), "", FeaturedProjects.this));
        sender.headers.put(Strings.offsetKey(this), "0");
        sender.send(FeaturedProjects.this, true, 3);

        //OnClick Listeners
        searchIcon.setOnClickListener(v -> startActivity(new Intent(FeaturedProjects.this, ProjectSearch.class)));
        backBtn.setOnClickListener(v -> finish());
    }

    @Override
    public void handleResult(String response, Context context, int requestId) {
        try {
            JSONArray responseArray = new JSONArray(String.valueOf(response));
            SavedValues.putString(AppUtils.decrypt("",
                    context), response, context);

            ArrayList<FeaturedProjectModel> projects = new ArrayList<>();

            for (int i = 0; i < responseArray.length(); i++) {
                String projId = responseArray.getJSONObject(i).getString(Strings.idKey(context));
                String status = responseArray.getJSONObject(i).getString(Strings.purchasedKey(context));
                String title = responseArray.getJSONObject(i).getString(Strings.titleKey(context));
                String image = responseArray.getJSONObject(i).getString(Strings.imageKey(context));
                String type = responseArray.getJSONObject(i).getString(Strings.typeKey(context));
                String language = responseArray.getJSONObject(i).getString(Strings.languagesKey(context));
                String sliderImages = responseArray.getJSONObject(i).getString(Strings.sliderImagesKey(context));
                String webUrl = responseArray.getJSONObject(i).getString(Strings.webUrlKey(context));
                String demo = responseArray.getJSONObject(i).getString(Strings.demoUrlKey(context));
                String download = responseArray.getJSONObject(i).getString(Strings.downloadKey(context));
                String price = responseArray.getJSONObject(i).getString(Strings.priceKey(context));
                boolean isExplanationAvailable = responseArray.getJSONObject(i).getBoolean(Strings.explanationAvailableKey(context));
                String searchText = responseArray.getJSONObject(i).getString(Strings.explanationUrlKey(context));

                FeaturedProjectModel model = new FeaturedProjectModel(projId, status, image,
                        type, title, language, sliderImages, webUrl, demo,
                        download, price,searchText, isExplanationAvailable);
                projects.add(model);
            }

            FeaturedProjectAdapter adapter = new FeaturedProjectAdapter(projects, context, "");
            projectsRecyclerView.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
        }
    }
}
