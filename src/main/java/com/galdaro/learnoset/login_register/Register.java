package com.galdaro.learnoset.login_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.data.SavedValues;

import com.galdaro.learnoset.MainActivity;
import com.learnoset.R;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Register extends AppCompatActivity implements ResultCallback {

    public static final int DEFAULT_STATUS = 0;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Register.this, Login.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        final EditText fullname = findViewById(R.id.r_fullname);
        final EditText email = findViewById(R.id.r_email);
        final EditText mobile = findViewById(R.id.r_mobile);
        final EditText password = findViewById(R.id.r_password);
        final EditText con_password = findViewById(R.id.r_con_password);
        Button register = findViewById(R.id.r_register_btn);
        TextView login = findViewById(R.id.r_login_btn);
        final ImageView fullNameErr = findViewById(R.id.fullname_err);
        final  ImageView emailErr= findViewById(R.id.email_err);
        final ImageView mobileErr = findViewById(R.id.mobile_err);
        final ImageView passErr = findViewById(R.id.pass_err);
        final ImageView conPassErr = findViewById(R.id.con_pass_err);

        if (!AppUtils.email.isEmpty()) {
            email.setText(AppUtils.email);
            email.setEnabled(false);
        }
        fullname.setText(AppUtils.fullName);

        if(AppUtils.loginMode != Login.DEFAULT_MODE) {
            password.setText(UUID.randomUUID().toString());
            con_password.setText(password.getText());
            if(mobile.requestFocus()) {
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(mobile, InputMethodManager.SHOW_FORCED);
            }
        }
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.fullName = fullname.getText().toString();
                AppUtils.email = email.getText().toString();
                AppUtils.mobile = mobile.getText().toString();
                AppUtils.password = password.getText().toString();
                String confirmPassword = con_password.getText().toString();
                if (AppUtils.fullName.isEmpty()) {
                    fullNameErr.setVisibility(View.VISIBLE);
                } else {
                    fullNameErr.setVisibility(View.GONE);
                }

                if (AppUtils.email.isEmpty()) {
                    emailErr.setVisibility(View.VISIBLE);
                } else {
                    emailErr.setVisibility(View.GONE);
                }

                if (AppUtils.mobile.isEmpty()) {
                    mobileErr.setVisibility(View.VISIBLE);
                } else {
                    mobileErr.setVisibility(View.GONE);
                }

                if (AppUtils.password.isEmpty()) {
                    passErr.setVisibility(View.VISIBLE);
                } else {
                    passErr.setVisibility(View.GONE);
                }

                if (confirmPassword.isEmpty()) {
                    conPassErr.setVisibility(View.VISIBLE);
                } else {
                    conPassErr.setVisibility(View.GONE);
                }
                if (!AppUtils.fullName.isEmpty() && !AppUtils.email.isEmpty() && !AppUtils.mobile.isEmpty() && !AppUtils.password.isEmpty()) {
                    if (AppUtils.password.equals(confirmPassword)) {
                        if (AppUtils.mobile.length() >= 10) {
                            mobileErr.setVisibility(View.GONE);
                            conPassErr.setVisibility(View.GONE);
                            passErr.setVisibility(View.GONE);
                            emailErr.setVisibility(View.GONE);
                            fullNameErr.setVisibility(View.GONE);
                            sendToServer(DEFAULT_STATUS);
                        } else {
                            mobileErr.setVisibility(View.VISIBLE);
                            Toast.makeText(Register.this, AppUtils.decrypt("", Register.this), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Register.this, AppUtils.decrypt("", Register.this), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Register.this, AppUtils.decrypt("", Register.this), Toast.LENGTH_SHORT).show();
                }
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Register.this, Login.class));
                finish();
            }
        });

    }

    private void sendToServer(int modeLock) {
        //  Send data to server
        RequestSender sender = new RequestSender(Register.this);
        sender.params.put(Strings.requestTypeKey(this), AppUtils.decrypt("", Register.this));
        sender.params.put(Strings.emailKey(this), AppUtils.email);
        sender.params.put(AppUtils.decrypt("", Register.this), AppUtils.password);
        sender.params.put(AppUtils.decrypt("", Register.this), AppUtils.mobile);
        sender.params.put(Strings.fullNameKey(this), AppUtils.fullName);
        sender.params.put(AppUtils.decrypt("", Register.this), AppUtils.accountId);
        sender.params.put(Strings.userNameKey(this), AppUtils.photoBase64);
        sender.params.put(AppUtils.decrypt("", Register.this), String.valueOf(AppUtils.loginMode));
        sender.send(Register.this, true, 1);
    }

    @Override
    public void handleResult(String result, Context context, int requestId) {
        try {
            JSONObject object = new JSONObject(String.valueOf(result));
            int status = object.getInt(Strings.statusKey(context));
            switch (status) {
                case 0:
                    Toast.makeText(context, AppUtils.decrypt("", context), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    String userId = object.getString(Strings.userIdKey(context));
                    SavedValues.putString(Strings.storedUserIdKey(context), userId, context);
                    startActivity(new Intent(Register.this, MainActivity.class));
                    finish();
                    break;

                case 1:
                    Toast.makeText(context, AppUtils.decrypt("", context), Toast.LENGTH_SHORT).show();
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
        }
    }
}
