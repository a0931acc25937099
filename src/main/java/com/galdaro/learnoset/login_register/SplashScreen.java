package com.galdaro.learnoset.login_register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.core.AppUtils;
import app.core.Strings;
import app.login.UpdateDialog;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.data.SavedValues;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import io.github.kbiakov.codeview.classifier.CodeProcessor;

import com.galdaro.learnoset.MainActivity;
import com.galdaro.learnoset.instructions.Instructions;
import com.learnoset.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity implements ResultCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_splash_screen);
        ImageView logo = findViewById(R.id.logo);
        ValueEventListener onConfigFetchListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot remoteConfig) {
                String ek = remoteConfig.child("ek").getValue(String.class);
                String serverAddress = remoteConfig.child("r").getValue(String.class);
                SavedValues.putString("ek", ek, SplashScreen.this);
                SavedValues.putString(Strings.remoteValueKey(SplashScreen.this), serverAddress, SplashScreen.this);
                sendVersionCheck(SplashScreen.this, SplashScreen.this);
            }

            @Override
            public void onCancelled(DatabaseError e) {
                if (SavedValues.getString(Strings.remoteValueKey(SplashScreen.this), "", SplashScreen.this).isEmpty())
                    Toast.makeText(SplashScreen.this, Strings.getErrorMessage(SplashScreen.this), Toast.LENGTH_SHORT).show();
                else sendVersionCheck(SplashScreen.this, SplashScreen.this);
            }
        };
        FirebaseApp.initializeApp(this);
        DatabaseReference remoteConfig = FirebaseDatabase.getInstance().getReference();
        // Reads the remote values once
        remoteConfig.addListenerForSingleValueEvent(onConfigFetchListener);
        logo.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                AppUtils.busy = true;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        // Trains the code classifier in the background
        CodeProcessor.init(this);
    }

    public static void sendVersionCheck(SplashScreen splashScreen, Context context) {
        RequestSender sender = new RequestSender(context);
        sender.params.put(Strings.requestTypeKey(context), AppUtils.decrypt("", context));
        sender.params.put(AppUtils.decrypt("", context), String.valueOf(21));
        sender.send(splashScreen, false, 1);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void handleResult(String result, Context context, int requestId) {
        try {
            JSONObject object = new JSONObject(String.valueOf(result));
            int status = object.getInt(Strings.statusKey(SplashScreen.this));
            SavedValues.putString(Strings.appDataKey(context), object.getJSONObject(Strings.dataKey(context)).toString(), context);
            String phone = object.getJSONObject(Strings.dataKey(context)).getString(AppUtils.decrypt("", context));
            String address = object.getJSONObject(Strings.dataKey(context)).getString(AppUtils.decrypt("", context));
            SavedValues.putString(AppUtils.decrypt("", context), address, context);
            SavedValues.putString(AppUtils.decrypt("", context), phone, context);
            switch (status) {
                case 0: {
                    if (SavedValues.getString(Strings.storedUserIdKey(context), "", context).isEmpty()) {
                        startActivity(new Intent(SplashScreen.this, Instructions.class));
                    } else {
                        startActivity(new Intent(SplashScreen.this, MainActivity.class));
                    }
                    finish();
                    break;
                }
                default: {
                    Dialog updateAvailable = new UpdateDialog(context);
                    Objects.requireNonNull(updateAvailable.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    updateAvailable.setCancelable(false);
                    updateAvailable.show();
                    break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
        }
    }
}
