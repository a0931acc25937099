/*
 * Handles a tap on a notification row, depending on its type. A link-type notification opens its
 * link in any app that takes a view intent. A screen-type notification passes its link and subject
 * id to AppUtils.openScreen. Any other type does nothing.
 */
package app.notifications;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.AppUtils;
import app.core.Strings;

public class NotificationClickListener implements android.view.View.OnClickListener {

    public final NotificationsAdapter adapter;
    public final NotificationItem notification;

    public NotificationClickListener(NotificationsAdapter adapter, NotificationItem notification) {
        this.adapter = adapter;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {

        // The type is compared with values from Strings, so a null type throws
        // NullPointerException here.
        if (notification.type.equals(Strings.getLinkType(adapter.context))) {
            String url = notification.link;
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Uri.parse accepts any string, so a bad link only fails when startActivity finds no
            // activity to handle it.
            i.setData(Uri.parse(url));
            adapter.context.startActivity(i);
        } else if (notification.type.equals(Strings.getScreenType(adapter.context))) {
            String link = notification.link;
            String subjectId = notification.subjectId;
            AppUtils.openScreen(link, subjectId, adapter.context);
        }
    }

}
