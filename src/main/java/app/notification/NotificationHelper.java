package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.Html;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;

import com.galdaro.learnoset.PG;
import com.galdaro.learnoset.VideoView;
import com.galdaro.learnoset.disscussion.DiscussionDetails;
import com.galdaro.learnoset.modules.ModuleDetails2;
import com.galdaro.learnoset.modules.Modules;
import com.galdaro.learnoset.profile.UserProfile;
import com.learnoset.R;

import androidx.core.app.NotificationCompat;

import app.data.SavedValues;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper implements ResultCallback {

    public final Context context;

    public NotificationHelper(Context base) {
        this.context = base;
    }

    public void show(NotificationItem item, Intent intent){
        if(Looper.myLooper() == null) {
            Looper.prepare();
        }
        RequestSender requestSender = new RequestSender(context);
        requestSender.headers.put(Strings.getActionKey(context),"update_noti");
        requestSender.headers.put(Strings.getStatusKey(context),"received");
        requestSender.headers.put(Strings.getUserIdKey(context),SavedValues.getString(Strings.getSavedUserIdKey(context),"",context));
        requestSender.send(this, false, 1);

        String message = item.message;
        String title = item.title;
        String imageUrl = item.imageUrl;
        String action = item.type;
        String data = item.data;
        String destination = item.target;
        Bitmap bitmap = null;

        if (imageUrl != null) {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        PendingIntent pendingIntent;
        if ("url".equals(action)) {
            Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(destination));
            pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
        } else {
            if ("activity".equals(action)){
                JSONObject object = new JSONObject();
                String screen = "";
                try {
                    JSONObject temp = new JSONObject(data);
                    screen = temp.getString(AppUtils.decrypt("",context));
                    object = temp.getJSONObject(Strings.getDataKey(context));
                }catch (JSONException e){
                    e.printStackTrace();
                }
                SavedValues.putString(screen,object.toString(),context);
                switch (destination) {
                    case "profile":
                        intent = new Intent(context, UserProfile.class);
                        break;
                    case "modules":
                        intent = new Intent(context, Modules.class);
                        break;
                    case "module_details":
                        intent = new Intent(context, ModuleDetails2.class);
                        break;
                    case "video_view":
                        intent = new Intent(context, VideoView.class);
                        break;
                    case "discussion_details":
                        intent = new Intent(context, DiscussionDetails.class);
                        break;
                    case "pg":
                        intent = new Intent(context, PG.class);
                        break;
                }
            }else{
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"myChannel");
        if (bitmap == null) {
            builder.setTicker(title);
            builder.setWhen(0L);
            builder.setAutoCancel(true);
            builder.setContentTitle(title);
            builder.setContentIntent(pendingIntent);
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.bigText(message);
            builder.setStyle(textStyle);
        } else {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.setBigContentTitle(title);
            style.setSummaryText(Html.fromHtml(message).toString());
            style.bigPicture(bitmap);
            builder.setTicker(title);
            builder.setWhen(0L);
            builder.setAutoCancel(true);
            builder.setContentTitle(title);
            builder.setContentIntent(pendingIntent);
            builder.setStyle(style);
        }
        builder.setSmallIcon(R.drawable.noti_icon);
        builder.setContentText(message);
        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("myChannel","myChannelName",NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(mChannel);
        }
        manager.notify((int) System.currentTimeMillis(),notification);
    }

    public void playSound(){
        try{
            Uri notificationSound = Uri.parse("android.resource://" +context.getPackageName() + "/raw/notification");
            Ringtone ringtone = RingtoneManager.getRingtone(context, notificationSound);
            ringtone.play();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void handleResult(String response, Context context, int source) {

    }
}
