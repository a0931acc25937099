/*
 * Opens the details screen for one featured project. On click it copies the project's fields into
 * a JSON object under the keys Strings gives. It stores that object's text in SavedValues under
 * the key AppUtils.decrypt returns, then starts ProjectDetails. The intent carries no extras, so
 * the stored entry is the only thing that hands the project on.
 */
package app.featured;

import android.content.Intent;
import android.view.View;

import app.core.AppUtils;
import app.core.Strings;

import com.galdaro.learnoset.featured_projects.ProjectDetails;

import app.data.SavedValues;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenProjectClickListener implements View.OnClickListener{

    /**
     * The adapter is used only for its context, which the key lookups, the pref write and the
     * activity start all need.
     */
    public final FeaturedProjectAdapter adapter;
    public final FeaturedProjectModel project;

    public OpenProjectClickListener(FeaturedProjectAdapter adapter, FeaturedProjectModel project){
        this.adapter = adapter;
        this.project = project;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ProjectDetails.class);
        JSONObject object = new JSONObject();
        try {
            // Each put either adds one key or replaces it, so the object holds at most one value
            // per key.
            object.put(Strings.getProjectIdKey(adapter.context),project.projectId);
            object.put(Strings.getCategoryKey(adapter.context),project.languages);
            object.put(Strings.getNameKey(adapter.context),project.title);
            object.put(Strings.getImageKey(adapter.context),project.image);
            object.put(Strings.getDescriptionKey(adapter.context),project.webUrl);
            object.put(Strings.getStatusKey(adapter.context),project.status);
            object.put(Strings.getPriceKey(adapter.context),project.price);
            object.put(Strings.getDemoKey(adapter.context),project.demo);
            object.put(Strings.getDownloadKey(adapter.context),project.download);
            object.put(Strings.getExplanationKey(adapter.context),project.searchText);
            object.put(Strings.getDateKey(adapter.context),project.sliderImages);
            object.put(Strings.getRatingKey(adapter.context),project.explanationAvailable);
            object.put(Strings.getTypeKey(adapter.context),project.type);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The entry is written before startActivity, so it is already saved when the started
        // screen is created.
        SavedValues.putString(AppUtils.decrypt("",adapter.context),object.toString(),adapter.context);
        adapter.context.startActivity(intent);
    }
}
