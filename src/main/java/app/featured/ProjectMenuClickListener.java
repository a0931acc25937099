package app.featured;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.core.content.FileProvider;

import app.core.AppUtils;
import app.core.Strings;

import com.galdaro.learnoset.featured_projects.ProjectDetails;
import com.learnoset.R;

import androidx.appcompat.widget.PopupMenu;
import app.data.HttpHelper;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

public final class ProjectMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ProjectDetails activity;
    public final String demoUrl;
    public final String explanationUrl;

    public ProjectMenuClickListener(ProjectDetails projectDetails, String str, String str2){
        activity = projectDetails;
        demoUrl = str;
        explanationUrl = str2;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem){
        Activity activity = this.activity;
        String str = this.demoUrl;
        String str2 = this.explanationUrl;
        Objects.requireNonNull(activity);
        if(menuItem.getItemId() == R.id.viewDemo){
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        }else if(menuItem.getItemId() == R.id.shareProject){
            JSONObject settings = HttpHelper.getJson(Strings.getSettingsKey(activity),activity);
            String template = AppUtils.getStringOrEmpty(settings, AppUtils.decrypt("",activity));
            String appLink = AppUtils.getStringOrEmpty(settings, Strings.getAppLinkKey(activity));
            File filePath = new File(Objects.requireNonNull(activity.getExternalFilesDir(null)).getAbsolutePath() + "/share/project_img.png");

            Uri uri = FileProvider.getUriForFile(activity, "com.learnoset.provider", filePath);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", str.isEmpty() ? template.replaceAll("%app_link%",appLink):template.replaceAll("%app_link%",appLink).replaceAll("%demo%","View Demo\n"+str));
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType("image/png");
            intent.addFlags(1);
            activity.startActivity(intent);
        }else if(menuItem.getItemId() == R.id.projectExplanation){
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str2)));
        }
        return true;
    }
}
