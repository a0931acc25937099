package app.featured;

import android.view.View;

import app.featured.comments.CommentDialog;

import com.galdaro.learnoset.featured_projects.ProjectDetails;

import java.util.Objects;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final ProjectDetails activity;
    public final String projectId;

    public ShowDialogClickListener(ProjectDetails activity, String projectId){
        this.activity = activity;
        this.projectId = projectId;
    }

    @Override
    public final void onClick(View view){
        Objects.requireNonNull(activity);
        new CommentDialog(activity, projectId, activity).show();
    }
}
