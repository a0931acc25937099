package app.notification;

public class NotificationItem {

    public String message;
    public String title;
    public String imageUrl;
    public String type;
    public String data;
    public String target;

    public NotificationItem() {
    }

}
