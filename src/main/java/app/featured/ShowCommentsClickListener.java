/*
 * Switches ProjectDetails from its details view to its comments view. It hides the toggle button
 * and the web view, and shows the floating button and the activity's comments list. It greys the
 * details tab and gives the comments count view a white background with darker text. Last, it asks
 * the activity to load the comments for projectId. The comments list and the count view belong to
 * the activity and are shared with it.
 */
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

public final class ShowCommentsClickListener implements View.OnClickListener {
    public final ProjectDetails activity;
    public final Button toggleButton;
    public final FloatingActionButton floatingButton;
    public final TextView detailsTabView;
    public final WebView webView;
    public final String projectId;

    public ShowCommentsClickListener(ProjectDetails activity, Button toggleButton, FloatingActionButton floatingButton, TextView detailsTabView, WebView webView, String projectId){
        this.activity = activity;
        this.toggleButton = toggleButton;
        this.floatingButton = floatingButton;
        this.detailsTabView = detailsTabView;
        this.webView = webView;
        this.projectId = projectId;
    }

    @Override
    public final void onClick(View view){
        // This fails with a NullPointerException before any view changes if no activity was given.
        Objects.requireNonNull(activity);
        toggleButton.setVisibility(View.GONE);
        activity.commentsCountView.setBackgroundColor(Color.WHITE);
        floatingButton.setVisibility(View.VISIBLE);
        // The colours are ARGB hex: "#4D000000" is black at about 30% alpha and "#99000000" is
        // black at 60%, so the details tab text looks fainter than the comments label.
        detailsTabView.setBackgroundColor(Color.parseColor("#EAEDF1"));
        detailsTabView.setTextColor(Color.parseColor("#4D000000"));
        activity.commentsCountView.setTextColor(Color.parseColor("#99000000"));
        webView.setVisibility(View.GONE);
        activity.commentsRecyclerView.setVisibility(View.VISIBLE);
        activity.commentsRecyclerView.setHasFixedSize(true);
        // Every click installs a new vertical LinearLayoutManager, so the list restarts at the
        // top.
        activity.commentsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The load runs on each click, so pressing the tab again fetches the comments again.
        activity.loadComments(activity, projectId);
    }
}
