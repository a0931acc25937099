package com.galdaro.learnoset.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.SavedValues;
import app.notifications.NotificationItem;
import app.notifications.NotificationsAdapter;
import app.testsupport.LoginSupport;
import app.testsupport.Loopers;
import app.testsupport.Network;

import com.learnoset.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric tests of the Notifications list: its date headers, time format and link rows.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Before
    public void setUp() {
        LoginSupport.reset();
        // every field of a row is under the one "" key here: the date and time come from it
        Network.answerAll("[{\"\": \"02-01-2024 14:05:00\"}, {\"\": \"02-01-2024 09:30:00\"}]");
    }

    @After
    public void tearDown() {
        // Released so these answers do not reach later tests.
        Network.release();
    }

    /**
     * The screen created but not shown, its list filled from its request: the reply stored its
     * first row's text under the one "" pref key, where the rows read today's date, so the test
     * stores the date there before it lays the rows out.
     */
    private static Notifications filled() {
        // Without a visible step no window lays the list out, so each test calls layOut after the
        // date is stored.
        Notifications screen = Robolectric.buildActivity(Notifications.class).create().start().resume().get();
        RecyclerView list = screen.findViewById(R.id.notifications_recyclerview);
        // The adapter is set only once the reply has been handled.
        Loopers.idleMainUntil(() -> list.getAdapter() != null, 10000, "the list");
        // "03-01-2024" is one day after the rows' "02-01-2024", so their header reads "Yesterday".
        SavedValues.putString("", "{\"\": \"03-01-2024\"}", screen);
        return screen;
    }

    // measured as the screen's window does: the list as wide as the screen
    private static void layOut(RecyclerView list) {
        // 400 pixels is tall enough to lay out both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // The list from its request, a date header on the first row of a date, 12-hour times; back
    @Test
    public void listsNotificationsWithHeadersAndTimes() {
        Notifications screen = filled();
        RecyclerView list = screen.findViewById(R.id.notifications_recyclerview);
        layOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.no_notification_layout).getVisibility());
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("Yesterday", text(first, R.id.notification_date));
        // The second row has the same date as the first, so it gets no header.
        assertEquals(View.GONE, second.findViewById(R.id.notification_date).getVisibility());
        // "14:05:00" becomes "02:05 PM" and "09:30:00" becomes "09:30 AM".
        assertEquals("02:05 PM", text(first, R.id.notification_time));
        assertEquals("09:30 AM", text(second, R.id.notification_time));
        // a row under a date header still spans the list, its title and description readable
        for (View row : new View[]{first, second}) {
            assertEquals(list.getWidth(), row.getWidth());
            assertTrue(row.findViewById(R.id.notification_title).getWidth() > 0);
            assertTrue(row.findViewById(R.id.notification_description).getWidth() > 0);
        }
        // bound again, as a scroll rebinds rows, the first row keeps its header
        list.getAdapter().notifyDataSetChanged();
        layOut(list);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.notification_date).getVisibility());
        assertEquals("Yesterday", text(list.getChildAt(0), R.id.notification_date));
        screen.findViewById(R.id.backBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    // A row of the link type opens its link
    @Test
    public void linkRowOpensItsLink() {
        Notifications screen = filled();
        RecyclerView list = screen.findViewById(R.id.notifications_recyclerview);
        // The list is replaced with a single row that has a link.
        list.setAdapter(new NotificationsAdapter(Arrays.asList(
                new NotificationItem("1", "New course", "Java", "02-01-2024", "10:00:00", "", "https://example.com/java", "")), screen));
        layOut(list);
        list.getChildAt(0).findViewById(R.id.rootLayout).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/java", intent.getDataString());
    }

    // A time that is not hours, minutes and seconds is shown as it came
    @Test
    public void otherTimeShownAsItCame() {
        Notifications screen = filled();
        RecyclerView list = screen.findViewById(R.id.notifications_recyclerview);
        list.setAdapter(new NotificationsAdapter(Arrays.asList(
                new NotificationItem("1", "New course", "Java", "02-01-2024", "10:00", "", "", "")), screen));
        layOut(list);
        assertEquals("10:00", text(list.getChildAt(0), R.id.notification_time));
    }
}
