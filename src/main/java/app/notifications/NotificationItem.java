package app.notifications;

/**
 * One row of the notifications list: the stored status is the row's type (link or screen), and
 * the id is the entry a screen row hands to AppUtils.openScreen.
 */
public class NotificationItem {

    public final String subjectId, title, description, message, date, time, link, type;

    /**
     * Argument order differs from field order: body fills both description and message, status
     * becomes type, and icon is not kept.
     */
    public NotificationItem(String id, String title, String body, String date, String time, String icon, String link, String status) {
        this.subjectId = id;
        this.title = title;
        this.description = body;
        this.message = body;
        this.date = date;
        this.time = time;
        this.link = link;
        this.type = status;
    }
}
