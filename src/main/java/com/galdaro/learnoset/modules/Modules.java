package com.galdaro.learnoset.modules;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.core.slider.SliderAdapter;
import app.core.slider.SliderItem;

import com.galdaro.learnoset.login_register.SplashScreen;
import com.google.android.material.tabs.TabLayout;
import com.learnoset.R;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import app.data.SavedValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Modules extends AppCompatActivity implements ResultCallback {

    public TabLayout levelsTabs;
    public JSONObject courseJson;
    public ModulesAdapter moduleAdapter;
    public JSONArray levelsJson = new JSONArray();
    public final List<LevelTab> levelList = new ArrayList<>();
    public final List<ModuleItem> moduleList = new ArrayList<>();
    public boolean levelsLoaded = false;
    public String selectedLevel = "0";
    public TextView coinsText;
    public LinearLayout coinsLayout;
    public boolean showSplashOnExit = false;

    public final void loadModulesForLevel(Context context, String level)
    {
        RequestSender sender = new RequestSender(context);
        sender.params.put(Strings.getRequestKey(context), AppUtils.decrypt("", context));
        sender.params.put(Strings.getIdKey(context), AppUtils.getStringOrEmpty(this.courseJson, Strings.getIdKey(context)));
        sender.params.put(Strings.getLevelKey(context), level);
        sender.params.put(Strings.getUserParamKey(context), SavedValues.getString(Strings.getUserPrefKey(context), "", context));
        sender.send(this, true, 2);
    }

    @Override
    public void handleResult(String response, Context context, int mode) {
        if (mode == 1) {
            try {
                levelsJson = new JSONArray(response);
                for (int i = 0; i < levelsJson.length(); i++) {

                    String id = levelsJson.getJSONObject(i).getString(Strings.getIdKey(context));
                    String label = levelsJson.getJSONObject(i).getString(Strings.getNameKey(context));

                    TabLayout.Tab tab = levelsTabs.newTab();
                    View root = LayoutInflater.from(context).inflate(R.layout.levels_custom_tab_layout, null);
                    CardView itemRootCardView = root.findViewById(R.id.rootCardView);
                    TextView levelTV = root.findViewById(R.id.levelTV);
                    levelTV.setText(label);

                    itemRootCardView.setCardBackgroundColor(Color.TRANSPARENT);
                    itemRootCardView.setRadius(0);
                    itemRootCardView.setUseCompatPadding(false);
                    itemRootCardView.setCardElevation(0);
                    itemRootCardView.setContentPadding(15, 15, 15, 15);
                    levelTV.setTextColor(Color.parseColor("#99000000"));

                    tab.setCustomView(root);
                    levelsTabs.addTab(tab);

                    LevelTab levelTab = new LevelTab(id, label);
                    levelList.add(levelTab);
                }
                if (!levelList.isEmpty()) {
                    Objects.requireNonNull(levelsTabs.getTabAt(0)).select();
                    selectedLevel = levelList.get(0).id;
                    loadModulesForLevel(this, selectedLevel);
                    levelsLoaded = true;
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else if (mode == 2)
        {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    String catId = jsonArray.getJSONObject( i ).getString( Strings.getIdKey(context) );
                    String level_id = jsonArray.getJSONObject( i ).getString( Strings.getLevelIdKey(context) );
                    String catIcon = jsonArray.getJSONObject( i ).getString( Strings.getIconKey(context) );
                    String catDesc = jsonArray.getJSONObject( i ).getString( Strings.getDescriptionKey(context) );
                    String catTitle = jsonArray.getJSONObject( i ).getString( Strings.getLevelKey(context) );
                    String catStatus = jsonArray.getJSONObject( i ).getString( Strings.getStatusKey(context) );
                    String catType = jsonArray.getJSONObject( i ).getString( Strings.getCategoryTypeKey(context) );
                    String catSubtype = jsonArray.getJSONObject( i ).getString( Strings.getTypeKey(context) );
                    String catImage = jsonArray.getJSONObject( i ).getString( Strings.getImageKey(context) );
                    String catPriceType = jsonArray.getJSONObject( i ).getString( Strings.getPriceTypeKey(context) );

                    String pdfLink = jsonArray.getJSONObject( i ).getString( AppUtils.decrypt("", context) );
                    String videoLink = jsonArray.getJSONObject( i ).getString( AppUtils.decrypt("", context) );
                    String audioLink = jsonArray.getJSONObject( i ).getString( AppUtils.decrypt("", context) );
                    String promoLink = jsonArray.getJSONObject( i ).getString( Strings.getPromoLinkKey(context) );
                    int sortOrder = jsonArray.getJSONObject( i ).getInt( AppUtils.decrypt("", context) );
                    int coins = jsonArray.getJSONObject( i ).getInt( Strings.getModuleCoinsKey(context) );
                    int duration = jsonArray.getJSONObject( i ).getInt( AppUtils.decrypt("", context) );

                    String webLink = jsonArray.getJSONObject( i ).getString( Strings.getWebLinkKey(context) );
                    boolean is_done = jsonArray.getJSONObject( i ).getBoolean( Strings.getDoneKey(context) );
                    String web_page = jsonArray.getJSONObject(i).getString("web_page");

                    boolean is_free = false;
                    if (catSubtype.equals(AppUtils.decrypt("", this))) {
                        is_free = jsonArray.getJSONObject(i).getBoolean(AppUtils.decrypt("", context));
                    }

                    ModuleItem moduleItem = new ModuleItem( catId, catTitle, level_id, catStatus, catImage,
                            catPriceType, catSubtype, catType, pdfLink, videoLink, audioLink, catIcon,
                            catDesc, promoLink, sortOrder, coins, duration, webLink, is_free, is_done, web_page);
                    moduleList.add(moduleItem);
                }

                refreshModuleList();

            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_modules );

        SliderView imageSlider = findViewById(R.id.imageSlider);
        TextView courseTitle = findViewById(R.id.courseTitle);
        levelsTabs = findViewById(R.id.levelsTabLayout);
        RecyclerView moduleRecyclerView = findViewById(R.id.modulesRecyclerView);
        ImageView searchIcon = findViewById(R.id.searchIcon);
        ImageView backBtn = findViewById(R.id.backBtn);
        coinsText = findViewById( R.id.courseCoinsTxt );
        coinsLayout = findViewById( R.id.courseCoinsLayout );

        moduleRecyclerView.setHasFixedSize( true );
        moduleRecyclerView.setLayoutManager( new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        moduleAdapter = new ModulesAdapter(moduleList, this);

        moduleAdapter.activity = this;
        moduleRecyclerView.setAdapter(moduleAdapter);

        courseJson = SavedValues.getJson(Strings.selectedCoursePrefKey(this), this);
        courseTitle.setText(AppUtils.getStringOrEmpty(courseJson, Strings.getTitleKey(this)));

        if (courseJson.has("onBackPressed"))
        {
            showSplashOnExit = true;
        }

        levelsTabs.setTabGravity(TabLayout.GRAVITY_CENTER);
        levelsTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        levelsTabs.setTabRippleColor(null);

        JSONArray jsonArray = AppUtils.getArrayOrEmpty(courseJson, Strings.getSliderKey(this));

        try {
            List<SliderItem> sliderItemList = new ArrayList<>(  );
            for (int i = 0; i < jsonArray.length(); i++)
            {
                String text = jsonArray.getJSONObject( i ).getString( Strings.getTextKey(this) );
                String type = jsonArray.getJSONObject( i ).getString( Strings.getTypeKey(this) );
                String image = jsonArray.getJSONObject( i ).getString( Strings.getSliderImageKey(this) );
                String link = jsonArray.getJSONObject( i ).getString( Strings.getLinkKey(this) );
                String pin = "";

                if (jsonArray.getJSONObject(i).has(Strings.getPinKey(this))) {
                    pin = jsonArray.getJSONObject(i).getString(Strings.getPinKey(this));
                }

                SliderItem sliderItem = new SliderItem(text, image, type, link, pin);
                sliderItemList.add(sliderItem);

                SliderAdapter adapter = new SliderAdapter(this, sliderItemList, imageSlider.getLayoutParams().height);
                imageSlider.setSliderAdapter(adapter);
                imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
                imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                imageSlider.startAutoCycle();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, Strings.getErrorMessage(this), Toast.LENGTH_SHORT).show();
        }

        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                View root = tab.getCustomView();
                Objects.requireNonNull(root);
                CardView itemRootCardView = root.findViewById(R.id.rootCardView);
                TextView levelTV = root.findViewById(R.id.levelTV);

                itemRootCardView.setCardBackgroundColor(Color.TRANSPARENT);
                itemRootCardView.setRadius(0);
                itemRootCardView.setUseCompatPadding(false);
                itemRootCardView.setCardElevation(0);
                itemRootCardView.setContentPadding(15, 15, 15, 15);
                levelTV.setTextColor(Color.parseColor("#99000000"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                View root = tab.getCustomView();
                Objects.requireNonNull(root);
                CardView itemRootCardView = root.findViewById(R.id.rootCardView);
                TextView levelTV = root.findViewById(R.id.levelTV);

                itemRootCardView.setCardBackgroundColor(getResources().getColor(R.color.blue));
                itemRootCardView.setUseCompatPadding(true);
                itemRootCardView.setRadius(10);
                itemRootCardView.setCardElevation(10);
                levelTV.setTextColor(Color.parseColor("#FFFFFF"));

                if (levelsLoaded)
                {
                    selectedLevel = levelList.get(tab.getPosition()).id;
                    // reuse modules already loaded for this level, otherwise request them
                    boolean isMatched = false;
                    for (int i = 0; i < moduleList.size(); i++)
                    {
                        if (moduleList.get(i).levelId.equals(selectedLevel))
                        {
                            isMatched = true;
                            break;
                        }
                    }
                    if (isMatched) {
                        refreshModuleList();
                    }
                    else
                    {
                        loadModulesForLevel(Modules.this, selectedLevel);
                    }
                }
            }
        };
        // register the listener only once
        levelsTabs.addOnTabSelectedListener(tabListener);

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Modules.this.startActivity(new Intent(Modules.this, SearchModule.class)
                        .putExtra(Strings.getNameKey(Modules.this), levelsJson.toString()));
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showSplashOnExit && !AppUtils.busy)
                {
                    startActivity(new Intent(Modules.this, SplashScreen.class));
                }
                finish();
            }
        });

        RequestSender sender = new RequestSender( this );
        sender.params.put(Strings.getRequestKey(this), AppUtils.decrypt("", this));
        sender.params.put(Strings.getIdKey(this), AppUtils.getStringOrEmpty(courseJson, Strings.getIdKey(this)));
        sender.send(this, true, 1);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (levelsLoaded)
        {
            moduleList.clear();
            loadModulesForLevel(this, selectedLevel);
        }

        courseJson = SavedValues.getJson(Strings.selectedCoursePrefKey(this), this);
        boolean showCoins = false;
        int coinsAmount = 0;
        if (AppUtils.getStringOrEmpty(courseJson, Strings.getCoinModeKey(this)).equals(Strings.getCoinModeOnValue(this))) {
            showCoins = true;
            coinsLayout.setVisibility(View.VISIBLE);
            coinsAmount = courseJson.optInt(Strings.getCourseCoinsKey(this));
            coinsText.setText(String.valueOf(coinsAmount));
        }
        else
        {
            coinsLayout.setVisibility(View.GONE);
        }

        moduleAdapter.userData = SavedValues.getJson(Strings.getUserDataPrefKey(this), this);
        moduleAdapter.lastPosition = coinsAmount;
        moduleAdapter.showRewards = showCoins;
    }

    // shows only the modules of the selected level
    public final void refreshModuleList()
    {
        List<ModuleItem> filteredList = new ArrayList<>();

        for(int i = 0; i < moduleList.size(); i++)
        {
            if (moduleList.get(i).levelId.equals(selectedLevel))
            {
                filteredList.add(moduleList.get(i));
            }
        }

        moduleAdapter.items = filteredList;
        moduleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (showSplashOnExit && !AppUtils.busy)
        {
            startActivity(new Intent(Modules.this, SplashScreen.class));
        }
        finish();
    }
}
