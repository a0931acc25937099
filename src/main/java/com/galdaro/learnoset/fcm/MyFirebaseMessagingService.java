package com.galdaro.learnoset.fcm;

import android.content.Intent;

import app.notification.NotificationHelper;
import app.notification.NotificationItem;

import com.galdaro.learnoset.login_register.SplashScreen;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data message: build the notification from its payload
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            String title = data.get("title");
            String message = data.get("message");
            String image = data.get("image");
            String action = data.get("action");
            String payload = data.get("data");
            String actionDestination = data.get("action_destination");

            NotificationItem item = new NotificationItem();
            item.title = title;
            item.message = message;
            item.imageUrl = image;
            item.data = payload;
            item.type = action;
            item.target = actionDestination;

            Intent intent = new Intent(getApplicationContext(), SplashScreen.class);

            NotificationHelper helper = new NotificationHelper(getApplicationContext());
            helper.show(item, intent);
            helper.playSound();
        } else if (remoteMessage.getNotification() != null) {
            // Notification message: only title and body are available
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            NotificationItem item = new NotificationItem();
            item.title = notification.getTitle();
            item.message = notification.getBody();
            Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
            NotificationHelper helper = new NotificationHelper(getApplicationContext());
            helper.show(item, intent);
            helper.playSound();
        }
    }
}
