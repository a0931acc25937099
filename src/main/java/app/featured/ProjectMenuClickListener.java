package app.featured;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.core.content.FileProvider;

import app.core.AppUtils;
import app.core.Strings;

import com.galdaro.learnoset.featured_projects.ProjectDetails;
import com.learnoset.R;

import androidx.appcompat.widget.PopupMenu;
import app.data.SavedValues;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

public final class ProjectMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ProjectDetails activity;
    public final String demoUrl;
    public final String explanationUrl;

    public ProjectMenuClickListener(ProjectDetails activity, String demoUrl, String explanationUrl){
        this.activity = activity;
        this.demoUrl = demoUrl;
        this.explanationUrl = explanationUrl;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem){
        Objects.requireNonNull(activity);
        if(menuItem.getItemId() == R.id.viewDemo){
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(demoUrl)));
        }else if(menuItem.getItemId() == R.id.shareProject){
            JSONObject settings = SavedValues.getJson(Strings.getSettingsKey(activity),activity);
            String template = AppUtils.getStringOrEmpty(settings, AppUtils.decrypt("",activity));
            String appLink = AppUtils.getStringOrEmpty(settings, Strings.getAppLinkKey(activity));
            File filePath = new File(Objects.requireNonNull(activity.getExternalFilesDir(null)).getAbsolutePath() + "/share/project_img.png");

            Uri uri = FileProvider.getUriForFile(activity, "com.learnoset.provider", filePath);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, demoUrl.isEmpty() ? template.replaceAll("%app_link%",appLink):template.replaceAll("%app_link%",appLink).replaceAll("%demo%","View Demo\n"+demoUrl));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/png");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        }else if(menuItem.getItemId() == R.id.projectExplanation){
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(explanationUrl)));
        }
        return true;
    }
}
