/*
 * When a course card is tapped, saves the course's id, name, topics, sort order and code as one
 * JSON string under the selected course key. It then starts the Modules activity with an intent
 * that carries no extras.
 */
package app.courses;

import android.content.Intent;
import android.view.View;

import app.core.Strings;

import com.galdaro.learnoset.modules.Modules;

import app.data.SavedValues;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseClickListener implements View.OnClickListener {
    public final CourseAdapter adapter;
    public final Course course;

    public CourseClickListener(CourseAdapter adapter, Course course)
    {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View view)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Strings.idKey(adapter.context), course.id);
            jsonObject.put(Strings.courseNameKey(adapter.context), course.name);
            // topics is stored as a nested JSONArray, so the saved string holds the whole topic
            // list; a null value removes the key instead.
            jsonObject.put(Strings.courseTopicsKey(adapter.context), course.topics);
            jsonObject.put(Strings.courseSortOrderKey(adapter.context), course.sortOrder);
            jsonObject.put(Strings.courseCodeKey(adapter.context), course.code);

        } catch (JSONException e) {
            // If any put throws, the fields after it are skipped, but the partial object is still
            // saved and the screen still opens.
            e.printStackTrace();
        }
        // Remember the chosen course for the modules screen
        SavedValues.putString(Strings.selectedCoursePrefKey(adapter.context), jsonObject.toString(), adapter.context);
        Intent intent  = new Intent(adapter.context, Modules.class);
        adapter.context.startActivity(intent);
    }
}
