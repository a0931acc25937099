package com.galdaro.learnoset.code;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.code.CodeAdapter;
import app.code.CodeItem;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;

import com.learnoset.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchCode extends AppCompatActivity implements ResultCallback {
    public final List<CodeItem> codes = new ArrayList<>();
    public RecyclerView resultList;
    public LinearLayout noDataView;
    public CodeAdapter adapter;
    public String pageCursor = "100000000";
    public boolean loadingMore = false, firstLoad = true;
    public String searchText = "";

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_code);
        ImageView backButton = findViewById(R.id.backBtn);
        resultList = findViewById(R.id.codeRecyclerView);
        EditText searchEdit = findViewById(R.id.searchET);
        noDataView = findViewById(R.id.noDataFound);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        resultList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        resultList.setLayoutManager(manager);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId,
                                                    KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),
                            0);
                    searchText = searchEdit.getText().toString();
                    if (!searchText.isEmpty() && searchText.length() > 5) {
                        SearchCode.this.codes.clear();
                        if (!firstLoad) adapter.notifyDataSetChanged();
                        pageCursor = "100000000";
                        requestCodes(SearchCode.this, SearchCode.this, searchText);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView rv, int dx, int dy) {
                int lastVisiblePos = manager.findLastVisibleItemPosition();
                if (codes.size() > 15 && lastVisiblePos + 1 == codes.size() && !loadingMore) {
                    loadingMore = true;
                    requestCodes(SearchCode.this, SearchCode.this, searchText);
                }
            }

            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    public static void requestCodes(SearchCode activity, Context context, String query) {
        RequestSender request = new RequestSender(context);
        request.params.put(Strings.actionKey(context),
                AppUtils.decrypt("", context));
        request.params.put(Strings.idKey(context), activity.pageCursor);
        request.params.put(AppUtils.decrypt("", context), query);
        request.send(activity, true, 1);
    }

    @Override
    public void handleResult(String response, Context context, int key) {
        try {
            JSONArray list = new JSONArray(response);
            String[] searchQueries = searchText.trim().split(" ");
            int recPercentPerItem = 100 / searchQueries.length;
            if (list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    String codeId = list.getJSONObject(i).getString(Strings.idKey(context));
                    String uId = list.getJSONObject(i).getString(Strings.userIdKey(context));
                    String profileImgUrl = list.getJSONObject(i).getString(Strings.profileImageKey(context));
                    String uName = list.getJSONObject(i).getString(Strings.userNameKey(context));
                    String subject = list.getJSONObject(i).getString(Strings.subjectKey(context));
                    String topic = list.getJSONObject(i).getString(Strings.topicKey(context));
                    JSONArray codeArr = list.getJSONObject(i).getJSONArray(Strings.codeKey(context));
                    String views = list.getJSONObject(i).getString(Strings.viewsKey(context));
                    String pageName = list.getJSONObject(i).getString(Strings.pageNameKey(context));
                    String created = list.getJSONObject(i).getString(Strings.createdKey(context));
                    boolean isPublic = list.getJSONObject(i).getBoolean(Strings.publicFlagKey(context));
                    String author = list.getJSONObject(i).getString(Strings.authorKey(context));

                    CodeItem codeItem = new CodeItem(codeId, uId, profileImgUrl, uName, subject, topic, codeArr,
                            views, created, pageName, isPublic, author);
                    codes.add(codeItem);

                    int rec = 0;
                    for(String query : searchQueries) {
                        if(topic.toLowerCase().contains(query.toLowerCase())) {
                            rec += recPercentPerItem;
                        }
                    }
                    codeItem.selectedIndex = rec; // percent recommendation
                }

                // set latest cursor.
                pageCursor = codes.get(codes.size() - 1).codeId;
                loadingMore = false;

                Collections.sort(codes, new Comparator() {
                    @Override
                    public int compare(Object o, Object o1) {
                        CodeItem c1 = (CodeItem)o;
                        CodeItem c2 = (CodeItem)o1;
                        return c2.selectedIndex - c1.selectedIndex;
                    }
                });

                if(firstLoad) {
                    adapter = new CodeAdapter(codes, context);
                    resultList.setAdapter(adapter);
                    firstLoad = false;
                }else {
                    adapter.notifyDataSetChanged();
                }
            }

            if(codes.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
            }else {
                noDataView.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
            }

        }catch(JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
        }
    }
}
