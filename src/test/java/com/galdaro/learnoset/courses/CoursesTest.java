package com.galdaro.learnoset.courses;

import static app.testsupport.TabsSupport.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import app.courses.Course;
import app.courses.CourseAdapter;
import app.data.SavedValues;
import app.testsupport.Loopers;

import com.galdaro.learnoset.modules.Modules;
import com.learnoset.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    @After
    public void tearDown() {
        stop();
    }

    // The request, a card stores its course and opens Modules, back
    @Test
    public void coursesRequestsTheListAndACardStoresTheCourseAndOpensModules() throws Exception {
        start(items(1, "\"1\""));
        Courses courses = Robolectric.buildActivity(Courses.class).setup().get();
        waitForPosts(1);
        // a course's one key would have to read a number and a list at once: the error toast
        Loopers.idleMainUntil(() -> ShadowToast.shownToastCount() == 1, 10000, "the answer");
        // After the error no adapter is set.
        assertNull(courses.courseList.getAdapter());

        // the list as handleResult sets it
        Course course = new Course("7", "Java", "java.png", "#FF0000,#00FF00", "12", new JSONArray(), 1, "J");
        // The adapter is built by hand with one course.
        courses.courseList.setAdapter(new CourseAdapter(Collections.singletonList(course), courses, ""));
        waitForItems(courses.courseList, 1);
        // Idling binds the row, so its views exist.
        idle();
        TextView topics = courses.courseList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.courseTopics);
        // The topics field "12" shows as "12 Topics".
        assertEquals("12 Topics", topics.getText().toString());

        click(courses.courseList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootLayout));
        assertEquals(Modules.class.getName(), nextStarted().getComponent().getClassName());
        // every field went under the one hidden key, the last (the code) stays
        assertEquals("{\"\":\"J\"}", SavedValues.getString("", "", app()));

        click(courses.findViewById(R.id.backBtn));
        assertTrue(courses.isFinishing());
    }
}
