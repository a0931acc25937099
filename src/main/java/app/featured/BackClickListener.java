package app.featured;

import android.view.View;

import com.galdaro.learnoset.featured_projects.ProjectDetails;

public final class BackClickListener implements View.OnClickListener {

    public final ProjectDetails activity;

    public BackClickListener(ProjectDetails activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
