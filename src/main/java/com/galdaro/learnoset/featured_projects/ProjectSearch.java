package com.galdaro.learnoset.featured_projects;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.featured.FeaturedProjectAdapter;
import app.featured.FeaturedProjectModel;
import app.featured.ProjectComparator;

import com.learnoset.R;

import androidx.appcompat.app.AppCompatActivity;
import app.data.SavedValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectSearch extends AppCompatActivity {

    /***** Global Variables *****/
    public final List<FeaturedProjectModel> projects = new ArrayList<>();
    public LinearLayout noDataLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_search);

        //Declare view for accessing their functionality below
        ImageView backBtn = findViewById(R.id.backBtn);
        RecyclerView projectsRecyclerView = findViewById(R.id.projectsRecyclerView);
        EditText searchEditText = findViewById(R.id.searchET);
        noDataLayout = findViewById(R.id.noDataFound);

        //Set soft keyboard's button to do search
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        //Set recyclerview layout for showing filtered projects
        projectsRecyclerView.setHasFixedSize(true);
        projectsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //Access all local projects
        JSONArray allProjects = SavedValues.getJsonArray(AppUtils.decrypt("",
                this), this);

        try {
            for (int i = 0; i < allProjects.length(); i++) {
                String projId = allProjects.getJSONObject(i).getString(Strings.idKey(this));
                String status = allProjects.getJSONObject(i).getString(Strings.purchasedKey(this));
                String title = allProjects.getJSONObject(i).getString(Strings.titleKey(this));
                String image = allProjects.getJSONObject(i).getString(Strings.imageKey(this));
                String type = allProjects.getJSONObject(i).getString(Strings.typeKey(this));
                String language = allProjects.getJSONObject(i).getString(Strings.languagesKey(this));
                String sliderImages = allProjects.getJSONObject(i).getString(Strings.sliderImagesKey(this));
                String webUrl = allProjects.getJSONObject(i).getString(Strings.webUrlKey(this));
                String demo = allProjects.getJSONObject(i).getString(Strings.demoUrlKey(this));
                String download = allProjects.getJSONObject(i).getString(Strings.downloadKey(this));
                String price = allProjects.getJSONObject(i).getString(Strings.priceKey(this));
                boolean explanationAvailable = allProjects.getJSONObject(i).getBoolean(Strings.explanationAvailableKey(this));
                String searchText = allProjects.getJSONObject(i).getString(Strings.explanationUrlKey(this));
                FeaturedProjectModel model = new FeaturedProjectModel(projId, status, image,
                        type, title, language, sliderImages, webUrl, demo,
                        download, price, searchText, explanationAvailable);
                projects.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString();
                if (!query.isEmpty() && query.length() > 3) {
                    filterProjects(ProjectSearch.this, query, projectsRecyclerView);
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = searchEditText.getText().toString();

                    //Hide keyboard after clickin search
                    InputMethodManager imm = (InputMethodManager) ProjectSearch.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

                    if (!query.isEmpty() && query.length() > 3) {
                        filterProjects(ProjectSearch.this, query, projectsRecyclerView);
                    }
                    handled = true;
                }
                return handled;
            }
        });


        backBtn.setOnClickListener(v -> finish());
    }

    //******* Filter projects based on searched text and build comparator
    public static void filterProjects(ProjectSearch searchActivity, String query, RecyclerView projectsRecyclerView) {
        ArrayList<FeaturedProjectModel> items = new ArrayList<>();

        String search[] = query.split(" ");
        if (search.length == 0) {
            return;
        }

        int scorePerMatch = 100 / search.length;
        for (int i = 0; i < searchActivity.projects.size(); i++) {
            int score = 0;
            for (String value : search) {
                String curWord = value.toLowerCase();
                JSONObject keyNotToCheckObj = AppUtils.getObjectOrEmpty(SavedValues.getJson(Strings.appSettingsPrefKey(searchActivity), searchActivity), "keyword_not_to_search");
                String projects = AppUtils.getStringOrEmpty(keyNotToCheckObj, "projects");
                String[] dataToCheck = projects.split(",,");
                boolean isExluded = false;
                for (String s : dataToCheck) {
                    if (curWord.equals(s)) {
                        isExluded = true;
                        break;
                    }
                }
                if (!isExluded && (searchActivity.projects.get(i).searchText.toLowerCase().contains(value.toLowerCase()))) {
                    if (score == 0) items.add(searchActivity.projects.get(i));
                    score += scorePerMatch;
                }
            }
            searchActivity.projects.get(i).score = score;
        }

        //Check if there is any projects that matches with search query
        if (items.size() > 0) {
            projectsRecyclerView.setVisibility(View.VISIBLE);
            searchActivity.noDataLayout.setVisibility(View.GONE);
            Collections.sort(items, new ProjectComparator(searchActivity));
            FeaturedProjectAdapter adapter = new FeaturedProjectAdapter(items, searchActivity, "");
            projectsRecyclerView.setAdapter(adapter);
        } else {
            projectsRecyclerView.setVisibility(View.GONE);
            searchActivity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
