package com.galdaro.learnoset.courses;

import app.data.SavedValues;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.courses.Course;
import app.courses.CourseAdapter;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;

import com.learnoset.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Courses extends AppCompatActivity implements ResultCallback {
    public RecyclerView courseList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);
        ImageView backButton = findViewById(R.id.backBtn);
        courseList = findViewById(R.id.recyclerView);
        courseList.setHasFixedSize(true);
        courseList.setLayoutManager(new GridLayoutManager(this, 2));

        RequestSender request = new RequestSender(this);
        request.params.put(Strings.actionKey(this), AppUtils.decrypt("", this));
        request.params.put(Strings.idKey(this), SavedValues.getString(Strings.savedIdKey(this), "", this));
        request.params.put(Strings.startKey(this), "0");
        request.send(this, true, 1);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void handleResult(String response, Context context, int requestId) {
        ArrayList<Course> courses = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id = jsonArray.getJSONObject(i).getString(Strings.idKey(context));
                String name = jsonArray.getJSONObject(i).getString(Strings.nameKey(context));
                String imgUrl = jsonArray.getJSONObject(i).getString(Strings.imageUrlKey(context));
                String color = jsonArray.getJSONObject(i).getString(AppUtils.decrypt("", context));
                String topicCount = jsonArray.getJSONObject(i).getString(AppUtils.decrypt("", context));
                String desc = jsonArray.getJSONObject(i).getString(Strings.descriptionKey(context));
                int sort = jsonArray.getJSONObject(i).getInt(Strings.sortKey(context));
                JSONArray entries = jsonArray.getJSONObject(i).getJSONArray(Strings.entriesKey(context));

                Course course = new Course(id, name, imgUrl, color, topicCount, entries, sort, desc);
                courses.add(course);
            }

            SavedValues.putString(AppUtils.decrypt("", context), jsonArray.toString(), context);
            courseList.setAdapter(new CourseAdapter(courses, context, ""));

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
        }
    }
}
