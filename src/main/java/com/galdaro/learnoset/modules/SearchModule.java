package com.galdaro.learnoset.modules;

import android.content.Context;
import android.graphics.Color;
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.core.module.ModuleItem;
import app.core.module.ModulesAdapter;
import app.core.module.level.LevelTab;
import app.core.module.level.LevelTabFactory;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.data.SavedValues;

import com.google.android.material.tabs.TabLayout;
import com.learnoset.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchModule extends AppCompatActivity implements ResultCallback{

    public final List<ModuleItem> modules=new ArrayList<>();
    public final List<LevelTab> levels=new ArrayList<>();
    public RecyclerView modulesRecyclerView;
    public ModulesAdapter searchAdapter;
    public LinearLayout noDataLayout,courseCoinsLayout;
    public String selectedLevel="",query="";
    public TextView courseCoinsText ;
    public JSONObject userData ;
    public TabLayout levelsTabs ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_module);
        ImageView backButton=findViewById(R.id.backBtn);
        modulesRecyclerView=findViewById(R.id.modulesRecyclerView);
        EditText searchEditText=findViewById(R.id.searchET);
        levelsTabs=findViewById(R.id.levelsTabLayout);
        noDataLayout=findViewById(R.id.noDataFound);
        modulesRecyclerView.setHasFixedSize(true);
        modulesRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        courseCoinsText=findViewById(R.id.courseCoinsTxt);
        courseCoinsLayout=findViewById(R.id.courseCoinsLayout);
        levelsTabs.setTabGravity(TabLayout.GRAVITY_CENTER);
        levelsTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        levelsTabs.setTabRippleColor(null);
        searchAdapter=new ModulesAdapter(modules,this);
        searchAdapter.activity = this;
        modulesRecyclerView.setAdapter(searchAdapter);
        userData = SavedValues.getJson(Strings.keyUserData(this),this);
        try {

            loadLevels(this,new JSONArray(getIntent().getStringExtra(Strings.getNameKey(this))));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        levelsTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


                View screenTabs=tab.getCustomView();

                Objects.requireNonNull(screenTabs);
                CardView card=screenTabs.findViewById(R.id.rootCardView);
                TextView textView=screenTabs.findViewById(R.id.levelTV);
                card.setCardBackgroundColor(Color.TRANSPARENT);
                card.setRadius(0);
                card.setUseCompatPadding(false);
                card.setCardElevation(0f);
                card.setContentPadding(15, 15, 15, 15);
                textView.setTextColor(Color.parseColor("#99000000"));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                selectedLevel=levels.get(tab.getPosition()).id;
                View screenTabs=tab.getCustomView();
                Objects.requireNonNull(screenTabs);
                CardView card=screenTabs.findViewById(R.id.rootCardView);
                TextView textView=screenTabs.findViewById(R.id.levelTV);
                card.setCardBackgroundColor(getResources().getColor(R.color.blue));
                card.setUseCompatPadding(true);
                card.setRadius(10);
                card.setCardElevation(10);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                updateList();
            }
        });


        JSONObject userDataJson = SavedValues.getJson(Strings.keyUserData(this),this);

        RequestSender req=new RequestSender(this);
        req.params.put(Strings.keyAction(this),AppUtils.decrypt("",this));
        req.params.put(Strings.keyId(this),AppUtils.getStringOrEmpty(userDataJson,Strings.keyId(this)));
        req.params.put(Strings.keyLevelId(this),"0");
        req.send(this,true,2);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if(actionId== EditorInfo.IME_ACTION_SEARCH){

                    query =searchEditText.getText().toString();
                    InputMethodManager in = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

                    if(!query.isEmpty() && query.length() > 3){

                        updateList();

                    }
                    else{

                        modulesRecyclerView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return false;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        updateList();
        userData = SavedValues.getJson(Strings.keyUserData(this),this);
        int userCoins=0;
        boolean showPayLabel;

        if(AppUtils.getStringOrEmpty(userData,Strings.keyPaymentType(this)).equals(Strings.paymentTypeCoins(this))) {
            courseCoinsLayout.setVisibility(View.VISIBLE);
            userCoins=userData.optInt(Strings.keyCoins(this));
            courseCoinsText.setText(String.valueOf(userCoins));
            showPayLabel = true;
        }
        else{
            courseCoinsLayout.setVisibility(View.GONE);
            showPayLabel = false;
        }

        searchAdapter.userData=SavedValues.getJson(Strings.keySubscriptions(this),this);
        searchAdapter.lastPosition=userCoins;
        searchAdapter.showRewards=showPayLabel;

    }

    public final void loadLevels(Context context, JSONArray levels_data){

        try {

            LevelTabFactory levelTabFactory = new LevelTabFactory(context);

            for (int level = 0; level < levels_data.length(); level++) {
                String levelId=levels_data.getJSONObject(level).getString(Strings.keyId(context));
                String levelName=levels_data.getJSONObject(level).getString(Strings.getNameKey(context));

                if(level == 0){
                    levelsTabs.addTab(levelsTabs.newTab().setCustomView(levelTabFactory.createActiveTab(levelName)));
                    selectedLevel=levelId;
                }
                else{
                    levelsTabs.addTab(levelsTabs.newTab().setCustomView(levelTabFactory.createInactiveTab(levelName)));
                }

                LevelTab levelTab=new LevelTab(levelId,levelName);
                levels.add(levelTab);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleResult(String result,Context context,int type) {

        try {

            JSONArray list = new JSONArray(result);
            for (int i = 0; i < list.length(); i++) {

                String mId=list.getJSONObject(i).getString(Strings.keyId(context));
                String mName=list.getJSONObject(i).getString(Strings.keyName(context));
                String mDate=list.getJSONObject(i).getString(Strings.keyDate(context));
                String mIcon=list.getJSONObject(i).getString(Strings.keyIcon(context));
                String mLevelId=list.getJSONObject(i).getString(Strings.keyLevelId(context));
                String modulePath=list.getJSONObject(i).getString(Strings.keyPath(context));
                String moduleIcon=list.getJSONObject(i).getString(Strings.keyModuleIcon(context));
                String mType=list.getJSONObject(i).getString(Strings.keyType(context));
                String mFileUrl=list.getJSONObject(i).getString(Strings.keyFileUrl(context));
                String mLanguage=list.getJSONObject(i).getString(Strings.keyLanguage(context));

                String mLevelN=list.getJSONObject(i).getString(AppUtils.decrypt("",context));
                String mBatch=list.getJSONObject(i).getString(AppUtils.decrypt("",context));

                String mUnit=list.getJSONObject(i).getString(AppUtils.decrypt("",context));

                String mTitle=list.getJSONObject(i).getString(Strings.keyTitle(context));
                int mCoursePoint=list.getJSONObject(i).getInt(AppUtils.decrypt("",context));
                int mPriority=list.getJSONObject(i).getInt(Strings.keyPriority(context));
                int mSubCourse=list.getJSONObject(i).getInt(AppUtils.decrypt("",context));
                String mDescription=list.getJSONObject(i).getString(Strings.keyDescription(context));
                boolean mFree=list.getJSONObject(i).getBoolean(Strings.keyFree(context));
                String webPageUrl = list.getJSONObject(i).getString("web_page");

                boolean isPlaylist = (mType.equals(AppUtils.decrypt("",this)))?
                        list.getJSONObject(i).getBoolean(AppUtils.decrypt("",context)):false;

                ModuleItem module=new ModuleItem(mId,mName,mLevelId,modulePath,moduleIcon,mFileUrl,mType,mLanguage,mLevelN,mBatch,mUnit,mIcon,mDescription,mDate,mPriority,mSubCourse,mCoursePoint,mTitle,isPlaylist,mFree,webPageUrl);

                modules.add(module);

            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context,Strings.getErrorMessage(context),Toast.LENGTH_SHORT).show();
        }

    }

    public final void updateList(){

        ArrayList<ModuleItem> searchResult=new ArrayList<>();
        String[] words= query.split(" +");
        // a query of only spaces splits into no words
        int priorityFactor=words.length > 0 ? 100/words.length : 0;
        int priority;

        if(query.length() > 3){

            for(int i=0;i<modules.size();i++){
                priority=0;

                for(String word:words){

                    boolean isStopWord=false;

                    for (String stopWord:AppUtils.getStringOrEmpty(AppUtils.getObjectOrEmpty(SavedValues.getJson(Strings.keySettings(this),this),"keyword_not_to_search"),"modules").split(",,")){

                        if (word.toLowerCase().equals(stopWord)){
                            isStopWord=true;
                            break ;
                        }

                    }
                    if (!isStopWord) {

                        if (modules.get(i).name.toLowerCase().contains(word.toLowerCase()) && modules.get(i).levelId.equals(selectedLevel)) {

                            if (priority == 0) {
                                searchResult.add(modules.get(i));
                            }
                            priority += priorityFactor;

                        }

                    }
                }

                modules.get(i).priority = priority;
            }
        }

        if(searchResult.size()>0){

            levelsTabs.setVisibility(View.VISIBLE);
            modulesRecyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            Collections.sort(searchResult, new Comparator<ModuleItem>() {
                @Override
                public int compare(ModuleItem o1, ModuleItem o2) {
                    return (o2.priority-o1.priority);
                }
            });
            searchAdapter.items=searchResult;
            searchAdapter.notifyDataSetChanged();
        }
        else{

            modulesRecyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
