package com.galdaro.learnoset.notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.data.SavedValues;
import app.notifications.NotificationItem;
import app.notifications.NotificationsAdapter;

import com.learnoset.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Notifications extends AppCompatActivity implements ResultCallback {

    public RecyclerView notificationsList;
    public LinearLayout noNotificationLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        ImageView backButton=findViewById(R.id.backBtn);
        notificationsList=findViewById(R.id.notifications_recyclerview);
        noNotificationLayout=findViewById(R.id.no_notification_layout);

        notificationsList.setHasFixedSize(true);
        notificationsList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        RequestSender req=new RequestSender(this);
        req.params.put(Strings.keyAction(this),AppUtils.decrypt("",this));
        req.params.put(Strings.keyId(this),SavedValues.getString(Strings.keyUserId(this),"",this));
        req.send(this,true,2);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void handleResult(String result,Context context,int requestId) {

        try {

            JSONArray list = new JSONArray(String.valueOf(result));
            ArrayList<NotificationItem> notificationItems=new ArrayList<>();

            if(list.length()>0){

                noNotificationLayout.setVisibility(View.GONE);
                notificationsList.setVisibility(View.VISIBLE);

                for(int i=0;i< list.length();i++){

                    String nId=list.getJSONObject(i).getString(Strings.keyId(context));
                    String nTitle=list.getJSONObject(i).getString(Strings.keyName(context));
                    String nBody=list.getJSONObject(i).getString(Strings.keyBody(context));
                    String nIcon=list.getJSONObject(i).getString(Strings.keyImage(context));
                    String nLink=list.getJSONObject(i).getString(Strings.keyLink(context));
                    String nStatus=list.getJSONObject(i).getString(Strings.keyStatus(context));
                    String nDateTime=list.getJSONObject(i).getString(AppUtils.decrypt("",context));
                    String[] date = nDateTime.split(" ");

                    NotificationItem notificationItem=new NotificationItem(nId,nTitle,nBody,date[0],date[1],nIcon,nLink,nStatus);

                    notificationItems.add(notificationItem);
                }

                SavedValues.putString(AppUtils.decrypt("",context),notificationItems.get(0).message+" "+notificationItems.get(0).date,context);
                notificationsList.setAdapter(new NotificationsAdapter(notificationItems,context));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context,Strings.getErrorMessage(context)+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

}
