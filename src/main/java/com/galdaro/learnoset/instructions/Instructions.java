package com.galdaro.learnoset.instructions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.core.AppUtils;
import app.core.Strings;
import app.instructions.InstructionItem;
import app.instructions.InstructionsPagerAdapter;
import app.core.slider.DotAdapter;

import com.galdaro.learnoset.login_register.Login;
import com.learnoset.R;

import app.data.SavedValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Instructions extends AppCompatActivity {

    public final List<InstructionItem> instructionItems = new ArrayList<>();

    public final List<Boolean> pageSelected = new ArrayList<>();

    public DotAdapter adapter;

    public boolean animationFinished = false;

    public int currentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

        setContentView(R.layout.activity_instructions);



        ViewPager pager = findViewById( R.id.instruction_vp);

        final Button nextBtn = findViewById( R.id.instructions_next_btn);

        final TextView skipBtn = findViewById(R.id.skipBtn);


        final RecyclerView dotRecyclerView = findViewById(R.id.dotRecyclerView);
        dotRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));

        final Button startBtn = findViewById(R.id.lets_start_btn);


        JSONArray array = SavedValues.getJsonArray(AppUtils.decrypt("",Instructions.this),Instructions.this);

        for(int i = 0; i<array.length(); i++){
            try{

                String image = array.getJSONObject(i).getString(Strings.getImageKey(this));
                String title = array.getJSONObject(i).getString(Strings.getTitleKey(this));
                String desc = array.getJSONObject(i).getString(Strings.getDescriptionKey(this));

                InstructionItem item = new InstructionItem(image, title, desc);

                instructionItems.add(item);


                if(i == 0){
                    pageSelected.add(true);
                }else{
                    pageSelected.add(false);
                }

            }catch (JSONException e){
                e.printStackTrace();
                Toast.makeText(this, Strings.getErrorMessage(this), Toast.LENGTH_SHORT).show();
            }
        }

        adapter = new DotAdapter(pageSelected);

        dotRecyclerView.setAdapter(adapter);

        InstructionsPagerAdapter pagerAdapter = new InstructionsPagerAdapter(instructionItems, this);

        pager.setAdapter(pagerAdapter);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == pageSelected.size()-1){

                    dotRecyclerView.setVisibility(View.GONE);

                    startBtn.setVisibility(View.VISIBLE);

                    nextBtn.setVisibility(View.GONE);

                    final Animation animOne = AnimationUtils.loadAnimation(Instructions.this.getApplicationContext(), R.anim.zoom_one);

                    startBtn.startAnimation(animOne);

                    animOne.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            animationFinished = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }else{

                    skipBtn.setVisibility(View.GONE);

                    dotRecyclerView.setVisibility(View.VISIBLE);

                    startBtn.setVisibility(View.GONE);

                    nextBtn.setVisibility(View.VISIBLE);

                    pageSelected.set(currentPage, false);
                    pageSelected.set(position, true);
                    currentPage = position;
                    adapter.states = pageSelected;
                    adapter.notifyDataSetChanged();

                }
            }
        };
        // Register the listener on the pager
        pager.addOnPageChangeListener(pageChangeListener);

        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                skipBtn.setVisibility(View.GONE);

                dotRecyclerView.setVisibility(View.GONE);

                startBtn.setVisibility(View.VISIBLE);

                nextBtn.setVisibility(View.GONE);

                final Animation animOne = AnimationUtils.loadAnimation(Instructions.this.getApplicationContext(), R.anim.zoom_one);

                startBtn.startAnimation(animOne);

                animOne.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animationFinished = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(animationFinished){
                    startActivity(new Intent(Instructions.this,Login.class));
                    finish();
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem()+1);
            }
        });


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }
}
