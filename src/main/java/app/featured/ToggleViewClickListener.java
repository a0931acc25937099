package app.featured;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galdaro.learnoset.featured_projects.ProjectDetails;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class ToggleViewClickListener implements View.OnClickListener{

    public final ProjectDetails activity;
    public final Button toggleButton;
    public final TextView detailsTabView;
    public final FloatingActionButton floatingButton;
    public final WebView webView;
    public final String url;

    public ToggleViewClickListener(ProjectDetails activity, Button toggleButton, TextView detailsTabView, FloatingActionButton floatingButton, WebView webView, String url){
        this.activity = activity;
        this.toggleButton = toggleButton;
        this.detailsTabView = detailsTabView;
        this.floatingButton = floatingButton;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void onClick(View view){
        Objects.requireNonNull(activity);
        toggleButton.setVisibility(View.VISIBLE);
        detailsTabView.setBackgroundColor(Color.WHITE);
        floatingButton.setVisibility(View.GONE);
        activity.commentsCountView.setBackgroundColor(Color.parseColor("#EAEDF1"));
        activity.commentsCountView.setTextColor(Color.parseColor("#4D000000"));
        detailsTabView.setTextColor(Color.parseColor("#99000000"));
        webView.setVisibility(View.VISIBLE);
        activity.commentsRecyclerView.setVisibility(View.GONE);
        webView.loadUrl(url);
    }
}
