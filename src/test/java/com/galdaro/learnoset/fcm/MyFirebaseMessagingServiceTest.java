/*
 * Checks how the messaging service turns an incoming push message into a posted notification. Each
 * test builds a message bundle and hands it to a newly created service through receive. It then
 * reads the first notification the notification manager holds and inspects the intent saved in
 * that notification's content PendingIntent. setUp clears login state and starts a backend that
 * answers "{}"; the url test uses that backend to count the "received" report.
 */
package com.galdaro.learnoset.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.testsupport.LoginSupport;

import com.galdaro.learnoset.PG;
import com.galdaro.learnoset.login_register.SplashScreen;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Started in setUp and stopped in tearDown, so each test counts only the posts its own message
     * caused.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        LoginSupport.reset();
        backend = LoginSupport.backend("{}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Building the service through Robolectric runs its create step before onMessageReceived.
     * Index 0 assumes the service posted at least one notification; if it posted none, get(0)
     * throws instead of failing an assertion.
     */
    private Notification receive(Bundle message) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /**
     * Fixed title and message text go with every call. A null destination or null data is still
     * put into the bundle as a null String value.
     */
    private static Bundle data(String action, String destination, String data) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "New module");
        bundle.putString("message", "Java basics");
        bundle.putString("action", action);
        bundle.putString("action_destination", destination);
        bundle.putString("data", data);
        return bundle;
    }

    // a "url" message sends "received", notifies with its text and opens its link
    @Test
    public void urlMessageNotifiesAndOpensLink() {
        Notification notification = receive(data("url", "https://example.com/java", null));
        // The notification was already fetched synchronously in receive; this waits only for the
        // one report POST that follows.
        LoginSupport.awaitPosts(backend, 1);
        assertEquals("New module", shadowOf(notification).getContentTitle().toString());
        assertEquals("Java basics", shadowOf(notification).getContentText().toString());
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals("https://example.com/java", target.getDataString());
    }

    // an "activity" message opens its named screen
    @Test
    public void activityMessageOpensTheNamedScreen() {
        // The destination "pg" must resolve to the PG activity. The data is passed as a JSON
        // object string.
        Notification notification = receive(data("activity", "pg", "{\"\": {}}"));
        assertEquals(PG.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    // a notification-only message (no type) opens SplashScreen
    @Test
    public void notificationMessageOpensSplash() {
        // Only the gcm.notification keys are set, so no action key exists and the service's
        // fallback target is what gets checked.
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "Hello");
        message.putString("gcm.notification.body", "Welcome back");
        Notification notification = receive(message);
        assertEquals("Hello", shadowOf(notification).getContentTitle().toString());
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), target.getComponent().getClassName());
        // Masks the flags so that only these two bits are compared; any other flags the service
        // adds do not fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, target.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
