package com.galdaro.learnoset.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notifications.NotificationItem;
import app.notifications.NotificationsAdapter;
import app.testsupport.Area1;
import app.testsupport.Loopers;

import com.learnoset.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        Area1.reset();
        // every field of a row is under the one "" key here: the date and time come from it
        backend = Area1.backend("[{\"\": \"02-01-2024 14:05:00\"}, {\"\": \"02-01-2024 09:30:00\"}]");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // J11: the list from its request, a date header on the first row of a date, 12-hour times; back
    @Test
    public void listsNotificationsWithHeadersAndTimes() {
        Notifications screen = Robolectric.buildActivity(Notifications.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.notifications_recyclerview);
        Loopers.idleMainUntil(() -> list.getChildCount() == 2, 10000, "two rows");
        assertEquals(View.GONE, screen.findViewById(R.id.no_notification_layout).getVisibility());
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("02-01-2024", text(first, R.id.notification_date));
        assertEquals(View.GONE, second.findViewById(R.id.notification_date).getVisibility());
        assertEquals("02:05 PM", text(first, R.id.notification_time));
        assertEquals("09:30 AM", text(second, R.id.notification_time));
        screen.findViewById(R.id.backBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    // J11: a row of the link type opens its link
    @Test
    public void linkRowOpensItsLink() {
        Notifications screen = Robolectric.buildActivity(Notifications.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.notifications_recyclerview);
        list.setAdapter(new NotificationsAdapter(Arrays.asList(
                new NotificationItem("1", "New course", "Java", "02-01-2024", "10:00:00", "", "https://example.com/java", "")), screen));
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        list.getChildAt(0).findViewById(R.id.rootLayout).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/java", intent.getDataString());
    }
}
