package app.featured;

import android.content.Intent;
import android.view.View;

import app.core.AppUtils;
import app.core.Strings;

import com.galdaro.learnoset.featured_projects.ProjectDetails;

import app.data.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareClickListener implements View.OnClickListener{

    public final FeaturedProjectAdapter project;
    public final FeaturedProjectModel details;

    public ShareClickListener(FeaturedProjectAdapter adapter, FeaturedProjectModel details){
        this.project = adapter;
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(project.context, ProjectDetails.class);
        JSONObject object = new JSONObject();
        try {
            object.put(Strings.getProjectIdKey(project.context),details.projectId);
            object.put(Strings.getCategoryKey(project.context),details.languages);
            object.put(Strings.getNameKey(project.context),details.title);
            object.put(Strings.getImageKey(project.context),details.image);
            object.put(Strings.getDescriptionKey(project.context),details.webUrl);
            object.put(Strings.getStatusKey(project.context),details.status);
            object.put(Strings.getPriceKey(project.context),details.price);
            object.put(Strings.getDemoKey(project.context),details.demo);
            object.put(Strings.getDownloadKey(project.context),details.download);
            object.put(Strings.getExplanationKey(project.context),details.searchText);
            object.put(Strings.getDateKey(project.context),details.sliderImages);
            object.put(Strings.getRatingKey(project.context),details.explanationAvailable);
            object.put(Strings.getTypeKey(project.context),details.type);
        }catch (JSONException e){
            e.printStackTrace();
        }
        HttpHelper.putString(AppUtils.decrypt("",project.context),object.toString(),project.context);
        project.context.startActivity(intent);
    }
}
