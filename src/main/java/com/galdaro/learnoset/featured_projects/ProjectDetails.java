package com.galdaro.learnoset.featured_projects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.featured.BackClickListener;
import app.featured.DemoButtonClickListener;
import app.featured.DownloadClickListener;
import app.featured.NoOpBillingListener;
import app.featured.ProjectMenuClickListener;
import app.featured.ShowDialogClickListener;
import app.featured.ShowCommentsClickListener;
import app.featured.ToggleViewClickListener;
import app.featured.comments.Comment;
import app.featured.comments.CommentsAdapter;
import app.languages.LanguageAdapter;
import app.languages.LanguageItem;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.core.slider.SliderAdapter;
import app.core.slider.SliderItem;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.android.billingclient.api.Purchase;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.learnoset.R;
import com.smarteist.autoimageslider.SliderView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import app.data.SavedValues;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectDetails extends AppCompatActivity implements ResultCallback, PurchasesUpdatedListener {

    /***** Global variables *****/
    public static final int defaultFlag = 0;
    public RecyclerView commentsRecyclerView;
    public BillingClient billingClient;
    public boolean actionEnabled = false;
    public String actionTarget = "";
    public TextView commentsCountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);

        //Declare view for accessing their functionality below
        SliderView imageSlider = findViewById(R.id.imageSlider);
        RecyclerView projectLanguages = findViewById(R.id.projectLanguages);
        TextView projectTitle = findViewById(R.id.projectTitle);
        TextView projectDetails = findViewById(R.id.projectDetails);
        commentsCountView = findViewById(R.id.projectComments);
        WebView projectDetailsWebView = findViewById(R.id.projectDetailsWebView);
        commentsRecyclerView = findViewById(R.id.commentsRecyclerView);
        FloatingActionButton writeComment = findViewById(R.id.writeComment);
        ImageView backBtn = findViewById(R.id.backBtn);
        ImageView menuIcon = findViewById(R.id.menuIcon);
        Button actionBtn = findViewById(R.id.actionButton);

        //Add layout manager to show languages
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        projectLanguages.setLayoutManager(layoutManager);

        //Read stored project details
        JSONObject projectData = SavedValues.getJson(AppUtils.decrypt("",
                ProjectDetails.this), ProjectDetails.this);

        String projectId = AppUtils.getStringOrEmpty(projectData, Strings.idKey(ProjectDetails.this));
        String title = AppUtils.getStringOrEmpty(projectData, Strings.titleKey(ProjectDetails.this));
        String image = AppUtils.getStringOrEmpty(projectData, Strings.imageKey(ProjectDetails.this));
        String type = AppUtils.getStringOrEmpty(projectData, Strings.typeKey(ProjectDetails.this));
        String language = AppUtils.getStringOrEmpty(projectData, Strings.languagesKey(ProjectDetails.this));
        String sliderImages = AppUtils.getStringOrEmpty(projectData, Strings.sliderImagesKey(ProjectDetails.this));
        String webUrl = AppUtils.getStringOrEmpty(projectData, Strings.webUrlKey(ProjectDetails.this));
        String demoUrl = AppUtils.getStringOrEmpty(projectData, Strings.demoUrlKey(ProjectDetails.this));
        String videoExplanationUrl = AppUtils.getStringOrEmpty(projectData, Strings.explanationUrlKey(ProjectDetails.this));
        boolean isExplanationAvailable = Boolean.parseBoolean(AppUtils.getStringOrEmpty(projectData, Strings.explanationAvailableKey(ProjectDetails.this)));
        String downloadUrl = AppUtils.getStringOrEmpty(projectData, Strings.downloadKey(ProjectDetails.this));
        String price = AppUtils.getStringOrEmpty(projectData, Strings.priceKey(ProjectDetails.this));
        String isPurchased = AppUtils.getStringOrEmpty(projectData, Strings.purchasedKey(ProjectDetails.this));

        //Save project image for sharing
        Picasso.get().load(SavedValues.getString(Strings.imageBaseUrlPrefKey(ProjectDetails.this), "",
                ProjectDetails.this) + image).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap image, Picasso.LoadedFrom from) {
                File pathFile = new File(ProjectDetails.this.getExternalFilesDir(null).getAbsolutePath() + "/share");
                File file = new File(pathFile.getAbsolutePath() + "/project_img.png");
                try {
                    FileOutputStream stream = new FileOutputStream(file);
                    image.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBitmapFailed(Exception error, Drawable placeholder) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

        projectTitle.setText(title);

        //Check projects price and type to show action button accordingly
        if (type.equals(Strings.paidType(ProjectDetails.this))) {
            if (Integer.parseInt(isPurchased) != 0) {
                actionBtn.setBackgroundResource(R.drawable.round_back_green10);
                actionBtn.setText(Strings.availableText(ProjectDetails.this));
                actionEnabled = true;
            } else {
                actionBtn.setBackgroundResource(R.drawable.round_back_light_blue);
                actionBtn.setText(AppUtils.decrypt("", this) + " @" + price);
                actionTarget = Strings.downloadKey(ProjectDetails.this).toLowerCase();
            }
        } else {
            if (type.equals(Strings.premiumType(ProjectDetails.this))) {
                if (AppUtils.containsItem(ProjectDetails.this,
                        AppUtils.decrypt("",
                                ProjectDetails.this))) {
                    actionBtn.setBackgroundResource(R.drawable.round_back_green10);
                    actionBtn.setText(Strings.availableText(ProjectDetails.this));
                    actionEnabled = true;
                } else {
                    actionBtn.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.premium_icon_24), null, null, null);
                    actionBtn.setBackgroundResource(R.drawable.round_back_light_blue);
                    actionBtn.setText(AppUtils.decrypt("", this));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(actionBtn.getLayoutParams());
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    actionBtn.setPadding(20, 0, 34, 0);
                    layoutParams.setMargins(20, 0, 20, 10);
                    actionBtn.setLayoutParams(layoutParams);
                    actionTarget = AppUtils.decrypt("", this).toLowerCase();
                }
            } else {
                actionBtn.setBackgroundResource(R.drawable.round_back_green10);
                actionBtn.setText(Strings.availableText(ProjectDetails.this));
                actionEnabled = true;
            }
        }

        //Parse model to languages recyclerview adapter
        ArrayList<LanguageItem> items = new ArrayList<>();
        try {
            JSONArray languageArray = new JSONArray(language);

            for (int i = 0; i < languageArray.length(); i++) {
                LanguageItem item = new LanguageItem(languageArray.getJSONObject(i).getString(Strings.languageNameKey(ProjectDetails.this)),
                        languageArray.getJSONObject(i).getString(Strings.languageIconKey(ProjectDetails.this)));
                items.add(item);
            }
            LanguageAdapter adapter = new LanguageAdapter(items, ProjectDetails.this);
            projectLanguages.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Access project's slider images
        try {
            JSONArray slidersArray = new JSONArray(sliderImages);
            ArrayList<SliderItem> sliderItems = new ArrayList<>();

            for (int i = 0; i < slidersArray.length(); i++) {
                SliderItem item = new SliderItem(slidersArray.getJSONObject(i).getString(Strings.slideIdKey(ProjectDetails.this)),
                        slidersArray.getJSONObject(i).getString(Strings.slideImageKey(ProjectDetails.this)),
                        slidersArray.getJSONObject(i).getString(Strings.slideTitleKey(ProjectDetails.this)),
                        slidersArray.getJSONObject(i).getString(Strings.slideDescriptionKey(ProjectDetails.this)),
                        slidersArray.getJSONObject(i).has(Strings.slideExtraKey(ProjectDetails.this)) ? slidersArray.getJSONObject(i).getString(Strings.slideExtraKey(ProjectDetails.this)) : "");
                sliderItems.add(item);
            }

            SliderAdapter adapter = new SliderAdapter(ProjectDetails.this, sliderItems, imageSlider.getLayoutParams().height);
            imageSlider.setSliderAdapter(adapter);
            imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
            imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            imageSlider.startAutoCycle();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //By default we are showing project details first
        projectDetails.setBackgroundColor(Color.WHITE);
        commentsCountView.setBackgroundColor(Color.parseColor("#EAEDF1"));
        commentsCountView.setTextColor(Color.parseColor("#4D000000"));
        projectDetails.setTextColor(Color.parseColor("#99000000"));
        projectDetailsWebView.setVisibility(View.VISIBLE);
        commentsRecyclerView.setVisibility(View.GONE);

        //Load project's web url
        projectDetailsWebView.loadUrl(webUrl);

        //Get project comments
        loadComments(ProjectDetails.this, projectId);

        //Build the project menu with a premium icon on the explanation item
        PopupMenu popupMenu = new PopupMenu(ProjectDetails.this, menuIcon);
        MenuInflater inflater = popupMenu.getMenuInflater();

        inflater.inflate(R.menu.project_menu, popupMenu.getMenu());

        Drawable premiumIcon = getDrawable(R.drawable.premium_icon);
        Objects.requireNonNull(premiumIcon).setBounds(0, 0, 28, 28);
        ImageSpan span = new ImageSpan(premiumIcon, ImageSpan.ALIGN_BASELINE);
        SpannableString explanationTitle = new SpannableString("Video Explanation Pro");
        explanationTitle.setSpan(span, 18, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        popupMenu.getMenu().findItem(R.id.projectExplanation).setTitle(explanationTitle);

        menuIcon.setOnClickListener(new DemoButtonClickListener(demoUrl, isExplanationAvailable,
                menuIcon, popupMenu));

        popupMenu.setOnMenuItemClickListener(new ProjectMenuClickListener(ProjectDetails.this, demoUrl, videoExplanationUrl));

        projectDetails.setOnClickListener(new ToggleViewClickListener(ProjectDetails.this, actionBtn, projectDetails, writeComment, projectDetailsWebView, webUrl));

        commentsCountView.setOnClickListener(new ShowCommentsClickListener(ProjectDetails.this, actionBtn, writeComment, projectDetails, projectDetailsWebView, projectId));

        actionBtn.setOnClickListener(new DownloadClickListener(ProjectDetails.this, downloadUrl, projectId));

        writeComment.setOnClickListener(new ShowDialogClickListener(ProjectDetails.this, projectId));

        backBtn.setOnClickListener(new BackClickListener(ProjectDetails.this));
    }

    //Load comments of particular projects
    public final void loadComments(Context context, String projectId) {
        RequestSender sender = new RequestSender(context);
        sender.headers.put(Strings.actionKey(context), AppUtils.decrypt("", context));
        sender.headers.put(Strings.idKey(context), projectId);
        sender.send(ProjectDetails.this, true, 1);
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == 0
                && list != null) {
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == 1) {
                    String purchaseToken = purchase.getPurchaseToken();
                    String orderId = purchase.getOrderId();
                    RequestSender sender = new RequestSender(this);
                    sender.headers.put(Strings.actionKey(this), "subscribe_user");
                    sender.headers.put(Strings.purchaseTokenKey(this), purchaseToken);
                    sender.headers.put(Strings.idKey(this), orderId);
                    sender.headers.put(Strings.userKey(this), SavedValues.getString(Strings.userIdPrefKey(this), "", this));
                    sender.send(this, false, 59);
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build();
                        billingClient.acknowledgePurchase(params, NoOpBillingListener.INSTANCE);
                    }
                }
            }
        }
    }

    // Handles the comments response and the purchase confirmation response
    @Override
    public void handleResult(String response, Context context, int requestId) {
        if (requestId == 59) {
            Toast.makeText(context, AppUtils.decrypt("", context), Toast.LENGTH_SHORT).show();
        } else if (requestId == 1) {
            try {
                JSONArray array = new JSONArray(response);
                ArrayList<Comment> comments = new ArrayList<>();
                commentsCountView.setText("Comments (" + array.length() + ")");

                for (int i = 0; i < array.length(); i++) {
                    Comment comment = new Comment(array.getJSONObject(i).getString(Strings.idKey(context)),
                            array.getJSONObject(i).getString(Strings.commentUserKey(context)),
                            array.getJSONObject(i).getString(Strings.commentTextKey(context)),
                            array.getJSONObject(i).getString(Strings.commentTimeKey(context)));
                    comments.add(comment);
                }
                CommentsAdapter adapter = new CommentsAdapter(comments, context);
                commentsRecyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
