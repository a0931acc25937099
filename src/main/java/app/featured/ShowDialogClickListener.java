package app.featured;

import android.view.View;

import app.featured.comments.CommentDialog;

import com.galdaro.learnoset.featured_projects.ProjectDetails;

import java.util.Objects;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final ProjectDetails activity;
    public final String description;

    public ShowDialogClickListener(ProjectDetails projectDetails, String str){
        activity = projectDetails;
        description = str;
    }

    @Override
    public final void onClick(View view){
        ProjectDetails project = activity;
        String str = description;
        Objects.requireNonNull(project);
        new CommentDialog(project, str, project).show();
    }
}
