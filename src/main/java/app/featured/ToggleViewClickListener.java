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
    public final TextView titleView;
    public final FloatingActionButton floatingButton;
    public final WebView webView;
    public final String url;

    public ToggleViewClickListener(ProjectDetails activity, Button toggleButton, TextView titleView, FloatingActionButton floatingButton, WebView webView, String url){
        this.activity = activity;
        this.toggleButton = toggleButton;
        this.titleView = titleView;
        this.floatingButton = floatingButton;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void onClick(View view){
        ProjectDetails projectDetails = this.activity;
        Button button = this.toggleButton;
        TextView textView = this.titleView;
        FloatingActionButton floatingActionButton = this.floatingButton;
        WebView webView = this.webView;
        String str = this.url;
        Objects.requireNonNull(projectDetails);
        button.setVisibility(0);
        textView.setBackgroundColor(-1);
        floatingActionButton.setVisibility(8);
        projectDetails.commentsCountView.setBackgroundColor(Color.parseColor("#EAEDF1"));
        projectDetails.commentsCountView.setTextColor(Color.parseColor("#4D000000"));
        textView.setTextColor(Color.parseColor("#99000000"));
        webView.setVisibility(0);
        projectDetails.commentsRecyclerView.setVisibility(8);
        webView.loadUrl(str);
    }
}
