package app.doubts;

public class DoubtItem{

    public String senderId;
    public String senderName;
    public String message;
    public String time;
    public String extra;

    public DoubtItem(String senderId, String senderName, String message, String extra, String time, String extra1) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.message = message;
        this.time = time;
        this.extra = extra1;
    }
}
