/*
 * Shows a module as a web page instead of a PDF or video, and lets the page itself open code
 * examples or claim the module's points. onCreate loads the page URL from the saved module JSON
 * into a WebView with JavaScript on, covers loading with a dialog and sends request id 1. It also
 * exposes two script objects: btn1 opens CodeDetails and btn2 calls awardModuleCompletion. That
 * method fills moduleId, collectedModules and currentPoints and sends request id 6. handleResult
 * then uses those fields to add the points, record the module and set awarded.
 */
package com.galdaro.learnoset.modules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppUtils;
import app.core.LoadingDialog;
import app.core.Strings;
import app.core.module.RewardDialog;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.data.SavedValues;

import com.galdaro.learnoset.code.CodeDetails;
import com.galdaro.learnoset.login_register.SplashScreen;
import com.github.barteksc.pdfviewer.PDFView;
import com.learnoset.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the same layout as ModuleDetails with only the WebView visible; server replies arrive
 * through ResultCallback.
 */
public class ModuleDetails2 extends AppCompatActivity implements ResultCallback {
    public boolean returnToSplash = false;
    public JSONObject moduleData;
    public int requiredPoints;
    public JSONArray collectedModules;
    public String moduleId;
    /**
     * Set only in handleResult, so it blocks btn2 only after a successful reply; taps made before
     * the reply each reach awardModuleCompletion.
     */
    public boolean awarded = false;
    public int currentPoints;
    public String moduleTitle = "";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        setContentView(R.layout.activity_module_details);
        WebView moduleDetails = findViewById(R.id.moduleDetails);
        PDFView pdfView = findViewById(R.id.module_pdf);
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        moduleDetails.setVisibility(View.VISIBLE);
        pdfView.setVisibility(View.GONE);
        youTubePlayerView.setVisibility(View.GONE);

        moduleData = SavedValues.getJson(Strings.selectedModuleKey(ModuleDetails2.this), ModuleDetails2.this);
        String moduleIdValue = AppUtils.getStringOrEmpty(moduleData, Strings.getIdKey(ModuleDetails2.this));
        // optInt yields 0 for a missing points key, and 0 points means btn2 never sends a request.
        requiredPoints = moduleData.optInt(Strings.getPointsKey(ModuleDetails2.this));
        boolean showCodeExamples = Boolean.parseBoolean(AppUtils.getStringOrEmpty(moduleData, Strings.getCodeExamplesKey(this)));
        // JavaScript must be on for the page to call the btn1 and btn2 objects added below.
        moduleDetails.getSettings().setJavaScriptEnabled(true);
        // The page URL is read from the literal key web_page rather than from a Strings key.
        moduleDetails.loadUrl(AppUtils.getStringOrEmpty(moduleData, "web_page"));
        // Not cancellable, so it stays until onPageFinished dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog(ModuleDetails2.this);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        moduleDetails.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(loadingDialog.isShowing())
                {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if(!loadingDialog.isShowing())
                {
                    loadingDialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default lets links open inside this WebView.
                return super.shouldOverrideUrlLoading(view, request);

            }
        });

        // Only the presence of this key matters; back then opens SplashScreen.
        if (moduleData.has("onBackPressed")) {
            returnToSplash = true;
        }
        // Request id 1 sends the module id, and handleResult ignores its reply.
        RequestSender requestSender = new RequestSender(ModuleDetails2.this);
        requestSender.headers.put(Strings.getRequestTypeKey(this), AppUtils.decrypt("", ModuleDetails2.this));
        requestSender.headers.put(Strings.getIdKey(this), moduleIdValue);
        requestSender.send(ModuleDetails2.this, true, 1);

        // Exposed to page scripts as btn1. Methods marked @JavascriptInterface run on a WebView
        // thread, not the main thread, and this one passes the module id to CodeDetails through
        // saved values.
        moduleDetails.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(Strings.getModuleIdKey(ModuleDetails2.this), moduleIdValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SavedValues.putString(Strings.getCodeModulePref(ModuleDetails2.this), jsonObject.toString(), ModuleDetails2.this);
                startActivity(new Intent(ModuleDetails2.this, CodeDetails.class));
            }
        }, "btn1");
        // btn2 claims the points, and awarded skips the claim once one has succeeded.
        moduleDetails.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick() {
                if (!awarded) {
                    awardModuleCompletion(ModuleDetails2.this);
                }
            }
        }, "btn2");
    }

    // requests the module's points unless the module is already among the collected ones
    private void awardModuleCompletion(Context context) {
        // Acts only for a module worth points and an eligible user; an already collected module
        // shows a short toast instead of a request.
        JSONObject currentUser = SavedValues.getJson(Strings.getUserPref(ModuleDetails2.this), ModuleDetails2.this);
        if (requiredPoints > 0 && AppUtils.getStringOrEmpty(currentUser, Strings.getUserStatusKey(ModuleDetails2.this)).equals(Strings.getEligibleStatus(ModuleDetails2.this))) {
            JSONObject userModules = SavedValues.getJson(Strings.getUserModulesPref(ModuleDetails2.this), ModuleDetails2.this);
            boolean alreadyPresent = false;
            try {
                moduleId = AppUtils.getStringOrEmpty(
                        moduleData, Strings.getIdKey(ModuleDetails2.this));
                // A missing or unreadable collected list throws JSONException, which starts a
                // fresh empty list, so the module counts as new.
                collectedModules = new JSONArray(AppUtils.getStringOrEmpty(userModules, Strings.getCollectedModulesKey(ModuleDetails2.this)));
                for (int i = 0; i < collectedModules.length(); i++) {
                    // Only a string entry equal to the id matches; a stored number 7 does not
                    // match "7".
                    if (collectedModules.get(i).equals(moduleId)) {
                        alreadyPresent = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // nothing collected yet (or an unreadable list): the award starts a new list
                collectedModules = new JSONArray();
            }
            if (!alreadyPresent) {
                moduleTitle = AppUtils.getStringOrEmpty(moduleData, Strings.getTitleKey(ModuleDetails2.this));
                // The saved points must be an integer string, or parseInt throws; handleResult
                // adds requiredPoints to this value.
                currentPoints = Integer.parseInt(AppUtils.getStringOrEmpty(currentUser, Strings.getUserPointsKey(ModuleDetails2.this)));
                RequestSender requestSender = new RequestSender(ModuleDetails2.this);
                requestSender.headers.put(Strings.getRequestTypeKey(ModuleDetails2.this), AppUtils.decrypt("", ModuleDetails2.this));
                requestSender.headers.put(Strings.getIdKey(ModuleDetails2.this), AppUtils.getStringOrEmpty(currentUser, Strings.getIdKey(ModuleDetails2.this)));
                requestSender.headers.put(Strings.getModuleIdKey(ModuleDetails2.this), AppUtils.getStringOrEmpty(
                        moduleData, Strings.getIdKey(ModuleDetails2.this)));
                requestSender.headers.put(Strings.getTokenHeaderKey(ModuleDetails2.this), SavedValues.getString(Strings.getTokenPref(ModuleDetails2.this), "", ModuleDetails2.this));
                requestSender.send(ModuleDetails2.this, true, 6);
            }
            else {
                Toast.makeText(this, "Already Collected", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void handleResult(String result, Context context, int id) {
        // The reply body is unused. The points saved are currentPoints plus requiredPoints, for
        // example 120 + 30 stores 150, and the module id is appended to the collected list.
        if (id == 6) {
            awarded = true;
            SavedValues.putJsonValue(Strings.getUserPref(context), Strings.getUserPointsKey(context), String.valueOf(currentPoints + requiredPoints), context);
            collectedModules.put(moduleId);
            SavedValues.putJsonValue(Strings.getUserModulesPref(context), Strings.getCollectedModulesKey(context), collectedModules.toString(), context);
            RewardDialog rewardDialog = new RewardDialog(context, requiredPoints, moduleTitle);
            rewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rewardDialog.setCancelable(false);
            rewardDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // SplashScreen opens only with returnToSplash set and the app not busy, and the activity
        // finishes in every case.
        if (returnToSplash && !AppUtils.busy) {
            startActivity(new Intent(ModuleDetails2.this, SplashScreen.class));
        }
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are applied again each time the window regains focus.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

}
