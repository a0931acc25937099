package app.featured;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.android.billingclient.api.BillingClient;

import app.core.AppUtils;
import app.core.Strings;

import app.generated.outline.support.ImageRequests;

import com.galdaro.learnoset.PG;
import com.galdaro.learnoset.featured_projects.ProjectDetails;

import app.data.SavedValues;

import org.json.JSONObject;

public final class DownloadClickListener implements View.OnClickListener {
    public final ProjectDetails activity;
    public final String downloadUrl;
    public final String fileName;

    public DownloadClickListener(ProjectDetails projectDetails, String str, String str2){
        activity = projectDetails;
        downloadUrl = str;
        fileName = str2;
    }

    @Override
    public final void onClick(View view){
        ProjectDetails projectDetails = this.activity;
        String str = this.downloadUrl;
        String str2 = this.fileName;
        if(projectDetails.actionEnabled){
            boolean granted = true;
            if(projectDetails.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0){
                ActivityCompat.requestPermissions(projectDetails, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                granted = false;
            }
            if(granted){
                Toast.makeText(projectDetails, AppUtils.decrypt("", projectDetails), 0).show();
                DownloadManager downloadManager = (DownloadManager) projectDetails.getSystemService("download");
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(str));
                request.setAllowedNetworkTypes(3);
                String str3 = Environment.DIRECTORY_DOWNLOADS;
                String[] split = str.split("/");
                request.setDestinationInExternalPublicDir(str3, split[split.length - 1] + ".zip");
                request.setNotificationVisibility(0);
                downloadManager.enqueue(request);
                return;
            }
            return;
        }
        if (projectDetails.actionTarget.equals(AppUtils.decrypt("",projectDetails).toLowerCase())) {
            // Connect the billing client; the listener continues the purchase
            projectDetails.billingClient = BillingClient.newBuilder(projectDetails).setListener(projectDetails).enablePendingPurchases().build();
            projectDetails.billingClient.startConnection(new SubscriptionListener(projectDetails));
        }else{
            JSONObject settings = SavedValues.getJson(Strings.getSettingsKey(projectDetails),projectDetails);
            String endPoint = AppUtils.getStringOrEmpty(settings, AppUtils.decrypt("",projectDetails));
            String userId = SavedValues.getString(Strings.getSavedUserIdKey(projectDetails),"",projectDetails);
            SavedValues.putString(Strings.getPgUrlKey(projectDetails),ImageRequests.startQuery(endPoint,"?")
                    .append(Strings.getTargetKey(projectDetails)).append("=").append(projectDetails.actionTarget).append("&")
                    .append(Strings.getProjectIdKey(projectDetails)).append("=").append(str2).append("&").append(Strings.getUserIdKey(projectDetails))
                    .append("=").append(userId)
                    .toString(),projectDetails);
            projectDetails.startActivity(new Intent(projectDetails, PG.class));
            projectDetails.finish();
        }
    }
}
