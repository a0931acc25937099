package app.featured;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdaro.learnoset.featured_projects.ProjectDetails;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class ShowInfoClickListener implements View.OnClickListener {
    public final ProjectDetails activity;
    public final Button toggleButton;
    public final FloatingActionButton floatingButton;
    public final TextView titleView;
    public final WebView webView;
    public final String url;

    public ShowInfoClickListener(ProjectDetails projectDetails, Button button, FloatingActionButton floatingActionButton, TextView textView, WebView webView, String str){
        activity = projectDetails;
        toggleButton = button;
        floatingButton = floatingActionButton;
        titleView = textView;
        this.webView = webView;
        url = str;
    }

    @Override
    public final void onClick(View view){
        ProjectDetails projectDetails = this.activity;
        Button button = this.toggleButton;
        FloatingActionButton floatingActionButton = this.floatingButton;
        TextView textView = this.titleView;
        WebView webView = this.webView;
        String str = this.url;
        Objects.requireNonNull(projectDetails);
        button.setVisibility(8);
        projectDetails.commentsCountView.setBackgroundColor(-1);
        floatingActionButton.setVisibility(0);
        textView.setBackgroundColor(Color.parseColor("#EAEDF1"));
        textView.setTextColor(Color.parseColor("#4D000000"));
        projectDetails.commentsCountView.setTextColor(Color.parseColor("#99000000"));
        webView.setVisibility(8);
        projectDetails.commentsRecyclerView.setVisibility(0);
        projectDetails.commentsRecyclerView.setHasFixedSize(true);
        projectDetails.commentsRecyclerView.setLayoutManager(new LinearLayoutManager(projectDetails, 1, false));
        projectDetails.loadComments(projectDetails, str);
    }
}
