package com.galdaro.learnoset.disscussion;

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

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.discussion.Discussion;
import app.discussion.DiscussionAdapter;

import com.learnoset.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DiscussionSearch extends AppCompatActivity implements ResultCallback {

    public RecyclerView resultsRecyclerView;
    public LinearLayout noDataLayout;
    public DiscussionAdapter resultsAdapter;

    public boolean isLoadingMore = false, isFirstPage = true;
    public String pageCursor = "100000000", searchQuery = "";
    public final List<Discussion> results = new ArrayList<>();

    public static void requestSearch(DiscussionSearch activity, Context ctx, String value) {
        RequestSender sender = new RequestSender(ctx);
        sender.params.put(Strings.actionKey(ctx), Strings.searchAction(ctx));
        sender.params.put(Strings.idKey(ctx), activity.pageCursor);
        sender.params.put(AppUtils.decrypt("", ctx), value);
        sender.send(activity, true, 1);
    }

    @Override
    public void handleResult(String serverResponse, Context ctx, int requestCode) {
        try {
            JSONArray items = new JSONArray(serverResponse);
            String[] extractSearchKeywords = searchQuery.trim().split(" ");
            int weight = 100 / extractSearchKeywords.length;
            if (items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    String id = items.getJSONObject(i).getString(Strings.idKey(ctx));
                    String userId = items.getJSONObject(i).getString(Strings.userIdKey(ctx));
                    String createdOn = items.getJSONObject(i).getString(Strings.createdAtKey(ctx));
                    String userName = items.getJSONObject(i).getString(Strings.fullnameKey(ctx));
                    String image = items.getJSONObject(i).getString(Strings.imageKey(ctx));
                    String title = items.getJSONObject(i).getString(Strings.titleKey(ctx));
                    String details = items.getJSONObject(i).getString(Strings.detailsKey(ctx));
                    JSONArray languages = items.getJSONObject(i).getJSONArray(Strings.languagesKey(ctx));
                    String votes = items.getJSONObject(i).getString(Strings.votesKey(ctx));
                    JSONArray answers = items.getJSONObject(i).getJSONArray(Strings.answersKey(ctx));
                    String views = items.getJSONObject(i).getString(Strings.viewsKey(ctx));
                    Discussion obj = new Discussion(id, userId,
                            createdOn, userName, image, title, details, votes,
                            views, String.valueOf(answers.length()),
                            languages, answers);
                    results.add(obj);
                    int score = 0;
                    for (String item : extractSearchKeywords) {
                        if (title.toLowerCase().contains(item.toLowerCase())) {
                            score += weight;
                        }
                    }
                    obj.relevance = score;
                }
                pageCursor = results.get(results.size() - 1).id;
                isLoadingMore = false;
                Collections.sort(results, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        Discussion discussion1 = (Discussion) o1;
                        Discussion discussion2 = (Discussion) o2;
                        return (discussion2.relevance - discussion1.relevance);
                    }
                });
                if (isFirstPage) {
                    resultsAdapter = new DiscussionAdapter(results, ctx);
                    resultsRecyclerView.setAdapter(resultsAdapter);
                    isFirstPage = false;
                } else resultsAdapter.notifyDataSetChanged();
            }
            // check if any result found or not
            if (results.size()== 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                resultsRecyclerView.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                resultsRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            isLoadingMore = false;
            Toast.makeText(ctx, Strings.getErrorMessage(ctx),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_discussion_search);
        ImageView backBtn = findViewById(R.id.backBtn);
        resultsRecyclerView = findViewById(R.id.discussRecyclerView);
        EditText searchText = findViewById(R.id.searchET);
        noDataLayout = findViewById(R.id.noDataFound);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        resultsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        resultsRecyclerView.setLayoutManager(layoutManager);

        // search listener
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchQuery = searchText.getText().toString();
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                    if (searchQuery.isEmpty() || searchQuery.length() <= 5) return true;
                    pageCursor = "100000000";
                    isLoadingMore = false;
                    results.clear();
                    if (!isFirstPage) resultsAdapter.notifyDataSetChanged();
                    requestSearch(DiscussionSearch.this, DiscussionSearch.this, searchQuery);
                    return true;
                }
                return false;
            }
        });

        // pagination
        resultsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int position = layoutManager.findLastVisibleItemPosition();
                if (results.size() > 15 && (position + 1) == results.size()) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        requestSearch(DiscussionSearch.this, DiscussionSearch.this, searchQuery);
                    }
                }
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) { }
        });

        // finish this activity
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
