package app.home;

import app.data.SavedValues;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.core.slider.SliderAdapter;
import app.core.slider.SliderItem;
import app.courses.Course;
import app.courses.CourseAdapter;
import app.dialog.FeedbackDialog;
import app.dialog.ImageDialog;
import app.dialog.InviteFriendDialog;
import app.dialog.RequestTopicDialog;
import app.featured.FeaturedProjectAdapter;
import app.featured.FeaturedProjectModel;
import app.live.LiveModel;
import app.live.VideoAdapter;
import app.videos.Video;
import app.videos.VideosAdapter;

import com.galdaro.learnoset.courses.Courses;
import com.galdaro.learnoset.featured_projects.FeaturedProjects;
import com.galdaro.learnoset.notifications.Notifications;
import com.galdaro.learnoset.popular_videos.PopularVideos;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.navigation.NavigationView;
import com.learnoset.R;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements ResultCallback, View.OnClickListener, PurchasesUpdatedListener {
    public RecyclerView courseRecyclerView;
    public TextView dashboardTextView, requestTextView, quizTextView, inviteTextView, aboutUsTextView;
    public TextView rateTextView, feedbackTextView, projectsTextView, notificationDot, pointsTextView;
    public View dashboardView, requestView, quizView, inviteView, aboutUsView, rateView, feedbackView, projectsView;
    public RelativeLayout dashboardLayout, requestLayout, quizLayout, inviteLayout, aboutUsLayout, rateLayout;
    public RelativeLayout feedbackLayout, projectsLayout, headerRootLayout, liveLayout;
    public ImageView dashboardIcon, requestIcon, quizIcon, inviteIcon, aboutUsIcon, rateIcon, feedbackIcon, projectsIcon;
    public RecyclerView popularVideoRecyclerView, featuredProjectsRecyclerView, liveRecyclerView;
    public LinearLayout bottomLayout, navigationRootLayout;
    public DrawerLayout drawerLayout;
    public BillingClient billingClient;
    public JSONObject configJson;
    public static final int INITIAL_STATE = 0;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        SliderView imageSlider = view.findViewById(R.id.imageSlider);
        NavigationView navigationView = view.findViewById(R.id.navigationView);
        drawerLayout = view.findViewById(R.id.drawerLayout);
        ImageView navigationIcon = view.findViewById(R.id.navigationIcon);
        TextView videosSeeAll = view.findViewById(R.id.videosSeeAllTV);
        TextView projectsSeeAll = view.findViewById(R.id.projectsSeeAll);
        TextView coursesSeeAll = view.findViewById(R.id.coursesSeeAll);
        liveLayout = view.findViewById(R.id.liveLayout);
        notificationDot = view.findViewById(R.id.notificationDot);
        RelativeLayout notificationLayout = view.findViewById(R.id.notificationLayout);
        courseRecyclerView = view.findViewById(R.id.courseRecyclerView);
        popularVideoRecyclerView = view.findViewById(R.id.popularVidRecuclerView);
        featuredProjectsRecyclerView = view.findViewById(R.id.featuredProjectsRecyclerView);
        liveRecyclerView = view.findViewById(R.id.liveRecyclerView);

        courseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        popularVideoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        featuredProjectsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        Context context = getContext();
        configJson = SavedValues.getJson(Strings.getConfigKey(requireContext()), requireContext());

        LayoutInflater navigationLayoutInflater = LayoutInflater.from(context);
        View headerView = navigationLayoutInflater.inflate(R.layout.navigation_header, null);
        navigationView.addHeaderView(headerView);
        headerRootLayout = headerView.findViewById(R.id.rootLayout);
        View menuView = navigationLayoutInflater.inflate(R.layout.navigation_layout, null);
        navigationView.addView(menuView);
        navigationRootLayout = menuView.findViewById(R.id.rootLayout);

        pointsTextView = menuView.findViewById(R.id.pointsTV);
        RelativeLayout pointsLayout = menuView.findViewById(R.id.learnosetPointsLayout);
        dashboardLayout = menuView.findViewById(R.id.dashboardLayout);
        requestLayout = menuView.findViewById(R.id.requestLayout);
        quizLayout = menuView.findViewById(R.id.quizLayout);
        inviteLayout = menuView.findViewById(R.id.inviteLayout);
        aboutUsLayout = menuView.findViewById(R.id.aboutUsLayout);
        rateLayout = menuView.findViewById(R.id.rateLayout);
        feedbackLayout = menuView.findViewById(R.id.feedbackLayout);
        projectsLayout = menuView.findViewById(R.id.projectsLayout);

        dashboardTextView = menuView.findViewById(R.id.dashboardTV);
        requestTextView = menuView.findViewById(R.id.requestTV);
        quizTextView = menuView.findViewById(R.id.quizTV);
        inviteTextView = menuView.findViewById(R.id.inviteTV);
        aboutUsTextView = menuView.findViewById(R.id.aboutUsTV);
        rateTextView = menuView.findViewById(R.id.rateTV);
        feedbackTextView = menuView.findViewById(R.id.feedbackTV);
        projectsTextView = menuView.findViewById(R.id.projectsTV);

        dashboardView = menuView.findViewById(R.id.dashboardView);
        requestView = menuView.findViewById(R.id.requestView);
        quizView = menuView.findViewById(R.id.quizView);
        inviteView = menuView.findViewById(R.id.inviteView);
        aboutUsView = menuView.findViewById(R.id.aboutUsView);
        rateView = menuView.findViewById(R.id.rateView);
        feedbackView = menuView.findViewById(R.id.feedbackView);
        projectsView = menuView.findViewById(R.id.projectsView);

        dashboardIcon = menuView.findViewById(R.id.dashboardIcon);
        requestIcon = menuView.findViewById(R.id.requestIcon);
        quizIcon = menuView.findViewById(R.id.quizIcon);
        inviteIcon = menuView.findViewById(R.id.inviteIcon);
        aboutUsIcon = menuView.findViewById(R.id.aboutUsIcon);
        rateIcon = menuView.findViewById(R.id.rateIcon);
        feedbackIcon = menuView.findViewById(R.id.feedbackIcon);
        projectsIcon = menuView.findViewById(R.id.projectsIcon);

        dashboardLayout.setOnClickListener(this);
        requestLayout.setOnClickListener(this);
        quizLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        projectsLayout.setOnClickListener(this);

        // toggle the start drawer
        navigationIcon.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                        0, bottomLayout.getHeight());
                translateAnimation.setDuration(300);
                translateAnimation.setFillAfter(true);
                bottomLayout.startAnimation(translateAnimation);
                bottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                        bottomLayout.getHeight(), 0);
                translateAnimation.setDuration(300);
                translateAnimation.setFillAfter(true);
                bottomLayout.startAnimation(translateAnimation);
                bottomLayout.setVisibility(View.VISIBLE);
                resetMenuColors();
                dashboardIcon.setImageResource(R.drawable.dashboard_blue_icon);
                dashboardTextView.setTextColor(getResources().getColor(R.color.blue));
                dashboardView.setBackgroundColor(getResources().getColor(R.color.blue));
                dashboardLayout.setBackgroundColor(getResources().getColor(R.color.blue_very_light));
            }
        };
        // add the listener to the drawer's listener list
        drawerLayout.addDrawerListener(drawerListener);

        if (context != null) {
            try {
                String sliderResponse = SavedValues.getString(AppUtils.decrypt("",
                        context), "", context);
                JSONArray jsonArray = new JSONArray(sliderResponse);
                ArrayList<SliderItem> sliderItems = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    String title = jsonArray.getJSONObject(i).getString(Strings.getSliderTitleKey(context));
                    String imageUrl = jsonArray.getJSONObject(i).getString(Strings.getSliderImageKey(context));
                    String url = jsonArray.getJSONObject(i).getString(Strings.getLinkKey(context));
                    String projectId = jsonArray.getJSONObject(i).getString(Strings.getProjectIdKey(context));
                    String description = "";
                    if (jsonArray.getJSONObject(i).has(Strings.getDescriptionKey(context))) {
                        description = jsonArray.getJSONObject(i).getString(Strings.getDescriptionKey(context));
                    }
                    sliderItems.add(new SliderItem(title, imageUrl, url, projectId, description));
                }

                SliderAdapter sliderAdapter = new SliderAdapter(context, sliderItems, imageSlider.getLayoutParams().height);
                imageSlider.setSliderAdapter(sliderAdapter);
                imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
                imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                imageSlider.startAutoCycle();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
            }
        }

        videosSeeAll.setOnClickListener(v -> startActivity(new Intent(context, PopularVideos.class)));

        notificationLayout.setOnClickListener(v -> {
            notificationDot.setVisibility(View.GONE);
            startActivity(new Intent(context, Notifications.class));
        });

        projectsSeeAll.setOnClickListener(v -> startActivity(new Intent(context, FeaturedProjects.class)));
        coursesSeeAll.setOnClickListener(v -> startActivity(new Intent(context, Courses.class)));
        pointsLayout.setOnClickListener(v -> {
            String link = AppUtils.getStringOrEmpty(configJson, AppUtils.decrypt("",
                    context));
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        });
        return view;
    }

    public static class DismissClickListener implements DialogInterface.OnClickListener {
        public static final DialogInterface.OnClickListener INSTANCE = new DismissClickListener();

        private DismissClickListener() {
        }

        public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
        }
    }

    public static class SubscribeClickListener implements DialogInterface.OnClickListener {

        private final HomeFragment fragment;

        SubscribeClickListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        public void onClick(final DialogInterface dialog, final int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            new app.home.SubscribeClickListener(fragment).onClick(dialog, which);
        }
    }

    @Override
    public void handleResult(String response, Context context, int callerId) {
        if (callerId == 1) {
            ArrayList<Course> courseArrayList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(String.valueOf(response));
                for (int i = 0; i < jsonArray.length(); i++) {
                    String id = jsonArray.getJSONObject(i).getString(Strings.getIdKey(context));
                    String name = jsonArray.getJSONObject(i).getString(Strings.getNameKey(context));
                    String imageUrl = jsonArray.getJSONObject(i).getString(Strings.getImageKey(context));
                    String color = jsonArray.getJSONObject(i).getString(AppUtils.decrypt("",
                            context));
                    String topicCount = jsonArray.getJSONObject(i).getString(AppUtils.decrypt("",
                            context));
                    String shortDescription = jsonArray.getJSONObject(i).getString(Strings.getShortDescriptionKey(context));
                    int sortOrder = jsonArray.getJSONObject(i).getInt(Strings.getTopicCountKey(context));
                    JSONArray topicsArray = jsonArray.getJSONObject(i).getJSONArray(Strings.getTopicsKey(context));

                    Course courseModel = new Course(id, name, imageUrl, color, topicCount, topicsArray,
                            sortOrder, shortDescription);
                    courseArrayList.add(courseModel);
                }
                SavedValues.putString(AppUtils.decrypt("", context), jsonArray.toString(), context);
                courseRecyclerView.setAdapter(new CourseAdapter(courseArrayList, context, "home"));
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
            }
        } else if (callerId == 2) {
            ArrayList<Video> videoArrayList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(String.valueOf(response));
                for (int i = 0; i < jsonArray.length(); i++) {
                    String id = jsonArray.getJSONObject(i).getString(Strings.getIdKey(context));
                    String videoThumbnail = jsonArray.getJSONObject(i).getString(Strings.getThumbnailKey(context));
                    String videoLink = jsonArray.getJSONObject(i).getString(Strings.getUrlKey(context));
                    String views = jsonArray.getJSONObject(i).getString(Strings.getVideoViewsKey(context));
                    String category = jsonArray.getJSONObject(i).getString(Strings.getCategoryKey(context));
                    String title = jsonArray.getJSONObject(i).getString(Strings.getTitleKey(context));
                    videoArrayList.add(new Video(id, title, videoThumbnail, videoLink, views, category));
                }
                VideosAdapter videosAdapter = new VideosAdapter(context, videoArrayList, "home");
                popularVideoRecyclerView.setAdapter(videosAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
            }
        } else if (callerId == 3) {
            try {
                JSONArray jsonArray = new JSONArray(String.valueOf(response));
                ArrayList<FeaturedProjectModel> featuredProjectModels = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String id = jsonArray.getJSONObject(i).getString(Strings.getIdKey(context));
                    String title = jsonArray.getJSONObject(i).getString(Strings.getProjectTitleKey(context));
                    String imageUrl = jsonArray.getJSONObject(i).getString(Strings.getThumbnailKey(context));
                    String downloadLink = jsonArray.getJSONObject(i).getString(Strings.getUrlKey(context));
                    String demoLink = jsonArray.getJSONObject(i).getString(Strings.getDemoLinkKey(context));
                    String category = jsonArray.getJSONObject(i).getString(Strings.getProjectCategoryKey(context));
                    String createdBy = jsonArray.getJSONObject(i).getString(Strings.getCreatedByKey(context));
                    String createdDate = jsonArray.getJSONObject(i).getString(Strings.getCreatedDateKey(context));
                    String views = jsonArray.getJSONObject(i).getString(Strings.getViewsKey(context));
                    String language = jsonArray.getJSONObject(i).getString(Strings.getLanguageKey(context));
                    String difficultyLevel = jsonArray.getJSONObject(i).getString(Strings.getDifficultyKey(context));
                    boolean isPaid = jsonArray.getJSONObject(i).getBoolean(Strings.getPaidKey(context));
                    String description = jsonArray.getJSONObject(i).getString(Strings.getProjectDescriptionKey(context));
                    featuredProjectModels.add(new FeaturedProjectModel(id, title, downloadLink, demoLink,
                            imageUrl, category, createdBy, createdDate, views, language,
                            difficultyLevel, description, isPaid));
                }
                FeaturedProjectAdapter featuredProjectAdapter = new FeaturedProjectAdapter(featuredProjectModels, context, "home");
                featuredProjectsRecyclerView.setAdapter(featuredProjectAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
            }
        } else if (callerId == 4) {
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(response));
                int count = jsonObject.getInt(Strings.getCountKey(context));
                if (count == 0) {
                    notificationDot.setVisibility(View.GONE);
                } else {
                    notificationDot.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
            }
        } else if (callerId == 6) {
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(response));
                SavedValues.putString(Strings.getProfileKey(context), response, context);
                String points = jsonObject.getString(AppUtils.decrypt("", context));
                JSONObject userInfo = jsonObject.getJSONObject(AppUtils.decrypt("", context));

                pointsTextView.setText(points);
                if (Integer.parseInt(userInfo.getString(Strings.getDemoLinkKey(context))) == 1 && !AppUtils.imageDialogShown) {
                    AppUtils.imageDialogShown = true;
                    String imageUrl = userInfo.getString(Strings.getImageKey(context));
                    String link = userInfo.getString(Strings.getLinkKey(context));
                    String projectId = userInfo.getString(Strings.getProjectIdKey(context));
                    String demoLink = userInfo.getString(Strings.getDescriptionKey(context));
                    Dialog dialog = new ImageDialog(context, imageUrl, link, projectId, demoLink);
                    Window window = dialog.getWindow();
                    Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
            }
        } else if (callerId == 9) {
            ArrayList<LiveModel> liveModelArrayList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(String.valueOf(response));
                for (int i = 0; i < jsonArray.length(); i++) {
                    String id = jsonArray.getJSONObject(i).getString(Strings.getIdKey(context));
                    String title = jsonArray.getJSONObject(i).getString(Strings.getProjectTitleKey(context));
                    String speaker = jsonArray.getJSONObject(i).getString(Strings.getThumbnailKey(context));
                    String url = jsonArray.getJSONObject(i).getString(Strings.getUrlKey(context));
                    String image = jsonArray.getJSONObject(i).getString(Strings.getLinkKey(context));
                    String date = jsonArray.getJSONObject(i).getString(Strings.getProjectIdKey(context));
                    String description = jsonArray.getJSONObject(i).getString(Strings.getDescriptionKey(context));
                    liveModelArrayList.add(new LiveModel(id, speaker, url, image, date, description, title));
                }
                if (liveModelArrayList.size() > 0) {
                    liveLayout.setVisibility(View.VISIBLE);
                    liveRecyclerView.setVisibility(View.VISIBLE);
                    VideoAdapter videoAdapter = new VideoAdapter(context, liveModelArrayList);
                    liveRecyclerView.setAdapter(videoAdapter);
                } else {
                    liveLayout.setVisibility(View.GONE);
                    liveRecyclerView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
            }
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, headerRootLayout.getHeight() + 48, 0, 0);
        navigationRootLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // 0: response OK
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // 1: purchased
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Context context = requireContext();
                    String purchaseToken = purchase.getPurchaseToken();
                    String orderId = purchase.getOrderId();
                    RequestSender requestSender = new RequestSender(context);
                    requestSender.headers.put(Strings.getActionKey(context), "subscribe_user");
                    requestSender.headers.put(Strings.getPurchaseTokenKey(context), purchaseToken);
                    requestSender.headers.put(Strings.getIdKey(context), orderId);
                    requestSender.headers.put(Strings.getUserKey(context), SavedValues.
                            getString(Strings.getUserIdKey(context),
                                    "", context));
                    requestSender.send(this, false, 59);

                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseToken).build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, BillingNoOpListener.INSTANCE);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = requireContext();
        RequestSender requestSender = new RequestSender(context);
        requestSender.headers.put(Strings.getActionKey(context), AppUtils.decrypt("", context));
        requestSender.headers.put(Strings.getCountKey(context), "5");
        requestSender.headers.put(Strings.getIdKey(context), SavedValues.
                getString(Strings.getUserIdKey(context), "", context));
        requestSender.send(this, true, 1);


        RequestSender videoRequestSender = new RequestSender(context);
        videoRequestSender.headers
                .put(Strings.getActionKey(context), AppUtils.decrypt("", context));
        videoRequestSender.headers.put(Strings.getCountKey(context), "5");
        videoRequestSender.send(this, false, 2);


        RequestSender projectRequestSender = new RequestSender(context);
        projectRequestSender.headers
                .put(Strings.getActionKey(context),
                        AppUtils.decrypt("", context));
        projectRequestSender.headers.put(Strings.getIdKey(context), SavedValues.
                getString(Strings.getUserIdKey(context), "", context));
        projectRequestSender.headers.put(Strings.getCountKey(context),
                "5");
        projectRequestSender.send(this, false, 3);

        RequestSender countRequestSender = new RequestSender(context);
        countRequestSender.headers.put(Strings.getActionKey(context),
                AppUtils.decrypt("", context));
        countRequestSender.headers.put(Strings.getIdKey(context), SavedValues.
                getString(Strings.getUserIdKey(context),
                        "", context));
        countRequestSender.headers.put(AppUtils.decrypt("", context),
                SavedValues.getString(AppUtils.decrypt("",
                        context), "", context));
        countRequestSender.send(this, false, 4);

        RequestSender profileRequestSender = new RequestSender(context);
        profileRequestSender.headers
                .put(Strings.getActionKey(context), AppUtils.decrypt("", context));
        profileRequestSender.headers.put(Strings.getIdKey(context), SavedValues.
                getString(Strings.getUserIdKey(context),
                        "", context));
        profileRequestSender.send(this, false, 6);


        RequestSender liveRequestSender = new RequestSender(context);
        liveRequestSender.headers
                .put(Strings.getActionKey(context), AppUtils.decrypt("", context));
        liveRequestSender.headers.put(Strings.getIdKey(context), SavedValues.
                getString(Strings.getUserIdKey(context),
                        "", context));
        liveRequestSender.send(this, false, 9);
    }

    @Override
    public void onClick(View v) {
        Dialog dialog;
        Window window;
        ColorDrawable colorDrawable;
        Intent intent;

        if (v.getId() == R.id.dashboardLayout) {
            resetMenuColors();
            dashboardIcon.setImageResource(R.drawable.dashboard_blue_icon);
            dashboardTextView.setTextColor(getResources().getColor(R.color.blue));
            dashboardView.setBackgroundColor(getResources().getColor(R.color.blue));
            dashboardLayout.setBackgroundColor(getResources().getColor(R.color.blue_very_light));
        } else if (v.getId() == R.id.projectsLayout) {
            resetMenuColors();
            projectsIcon.setImageResource(R.drawable.projects_icon2);
            projectsTextView.setTextColor(getResources().getColor(R.color.blue));
            projectsView.setBackgroundColor(getResources().getColor(R.color.blue));
            projectsLayout.setBackgroundColor(getResources().getColor(R.color.blue_very_light));
            intent = new Intent(requireContext(), FeaturedProjects.class);
            startActivity(intent);
        } else if (v.getId() == R.id.requestLayout) {
            resetMenuColors();
            requestIcon.setImageResource(R.drawable.request_topic_blue_icon);
            requestTextView.setTextColor(getResources().getColor(R.color.blue));
            requestView.setBackgroundColor(getResources().getColor(R.color.blue));
            requestLayout.setBackgroundColor(getResources().getColor(R.color.blue_very_light));

            if (AppUtils.containsItem(requireContext(), AppUtils.decrypt("",
                    requireContext()))) {
                dialog = new RequestTopicDialog(requireContext());
                window = dialog.getWindow();
                colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                window.setBackgroundDrawable(colorDrawable);
                dialog.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setCancelable(false);
                builder.setTitle("Buy Subscription");
                builder.setMessage("You will get below benefits:-\n\n1. Request a topic\n2. Free Source " +
                        "Codes\n3. AnyDesk / TeamViewer Support\n4. Source Code Explanation Videos\n" +
                        "5. Built-In Projects");
                builder.setPositiveButton("Get Subscription", new SubscribeClickListener(this));
                builder.setNegativeButton("Not Now", DismissClickListener.INSTANCE);
                builder.show();
            }
        } else if (v.getId() == R.id.quizLayout) {
            resetMenuColors();
            quizIcon.setImageResource(R.drawable.quiz_blue_icon);
            quizTextView.setTextColor(getResources().getColor(R.color.blue));
            quizView.setBackgroundColor(getResources().getColor(R.color.blue));
            quizLayout.setBackgroundColor(getResources().getColor(R.color.blue_very_light));
        } else if (v.getId() == R.id.inviteLayout) {
            resetMenuColors();
            inviteIcon.setImageResource(R.drawable.invite_blue_icon);
            inviteTextView.setTextColor(getResources().getColor(R.color.blue));
            inviteView.setBackgroundColor(getResources().getColor(R.color.blue));
            inviteLayout.setBackgroundColor(getResources().getColor(R.color.blue_very_light));
            dialog = new InviteFriendDialog(requireContext());
            window = dialog.getWindow();
            colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(colorDrawable);
            dialog.show();
        } else if (v.getId() == R.id.aboutUsLayout) {
            resetMenuColors();
            aboutUsIcon.setImageResource(R.drawable.about_us_blue_icon);
            aboutUsTextView.setTextColor(getResources().getColor(R.color.blue));
            aboutUsView.setBackgroundColor(getResources().getColor(R.color.blue));
            aboutUsLayout.setBackgroundColor(getResources().getColor(R.color.blue_very_light));
            String link = AppUtils.getStringOrEmpty(configJson, AppUtils.decrypt("",
                    requireContext()));
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        } else if (v.getId() == R.id.rateLayout) {
            resetMenuColors();
            rateIcon.setImageResource(R.drawable.rate_us_blue_icon);
            rateTextView.setTextColor(getResources().getColor(R.color.blue));
            rateView.setBackgroundColor(getResources().getColor(R.color.blue));
            rateLayout.setBackgroundColor(getResources().getColor(R.color.blue_very_light));
            String link = AppUtils.getStringOrEmpty(configJson, Strings.getRateLinkKey(requireContext()));
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        } else if (v.getId() == R.id.feedbackLayout) {
            resetMenuColors();
            feedbackIcon.setImageResource(R.drawable.feedback_blue_icon);
            feedbackTextView.setTextColor(getResources().getColor(R.color.blue));
            feedbackView.setBackgroundColor(getResources().getColor(R.color.blue));
            feedbackLayout.setBackgroundColor(getResources().getColor(R.color.blue_very_light));
            dialog = new FeedbackDialog(requireContext());
            window = dialog.getWindow();
            colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(colorDrawable);
            dialog.show();
        }
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public final void resetMenuColors() {
        dashboardLayout.setBackgroundColor(Color.TRANSPARENT);
        requestLayout.setBackgroundColor(Color.TRANSPARENT);
        quizLayout.setBackgroundColor(Color.TRANSPARENT);
        inviteLayout.setBackgroundColor(Color.TRANSPARENT);
        aboutUsLayout.setBackgroundColor(Color.TRANSPARENT);
        rateLayout.setBackgroundColor(Color.TRANSPARENT);
        feedbackLayout.setBackgroundColor(Color.TRANSPARENT);
        projectsLayout.setBackgroundColor(Color.TRANSPARENT);

        dashboardView.setBackgroundColor(Color.TRANSPARENT);
        requestView.setBackgroundColor(Color.TRANSPARENT);
        quizView.setBackgroundColor(Color.TRANSPARENT);
        inviteView.setBackgroundColor(Color.TRANSPARENT);
        aboutUsView.setBackgroundColor(Color.TRANSPARENT);
        rateView.setBackgroundColor(Color.TRANSPARENT);
        feedbackView.setBackgroundColor(Color.TRANSPARENT);
        projectsView.setBackgroundColor(Color.TRANSPARENT);

        dashboardTextView.setTextColor(Color.parseColor("#66000000"));
        requestTextView.setTextColor(Color.parseColor("#66000000"));
        quizTextView.setTextColor(Color.parseColor("#66000000"));
        inviteTextView.setTextColor(Color.parseColor("#66000000"));
        aboutUsTextView.setTextColor(Color.parseColor("#66000000"));
        rateTextView.setTextColor(Color.parseColor("#66000000"));
        feedbackTextView.setTextColor(Color.parseColor("#66000000"));
        projectsTextView.setTextColor(Color.parseColor("#66000000"));

        dashboardIcon.setImageResource(R.drawable.dashboard_icon);
        requestIcon.setImageResource(R.drawable.request_topic_icon);
        quizIcon.setImageResource(R.drawable.quiz_icon);
        inviteIcon.setImageResource(R.drawable.invite_icon);
        aboutUsIcon.setImageResource(R.drawable.about_us_icon);
        rateIcon.setImageResource(R.drawable.rate_us_icon);
        feedbackIcon.setImageResource(R.drawable.feedback_icon);
        projectsIcon.setImageResource(R.drawable.projects_icon);
    }
}
