package com.galdaro.learnoset.login_register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.core.AppUtils;
import app.core.Strings;
import app.login.LoginBitmapCallback;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;

import app.login.LoginCallback;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.squareup.picasso.Picasso;

import com.galdaro.learnoset.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.learnoset.R;

import app.data.SavedValues;

import java.util.Collections;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity implements ResultCallback {
    public static final int DEFAULT_MODE = 0; // Normal Login
    public LoginManager loginManager;
    public CallbackManager callbackManager;
    public GoogleSignInClient googleSignInClient;
    // Picasso holds a Target weakly: the field keeps it until the photo has loaded
    public LoginBitmapCallback photoTarget;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(AppUtils.loginMode==1) {
            // Build the Google sign-in result from the returned intent
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }else if(AppUtils.loginMode == 2){
            // Forward the result to the registered Facebook callbacks
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        TextView registerBtn = findViewById(R.id.l_register_btn);

        final EditText email = findViewById(R.id.l_email);

        final EditText password = findViewById(R.id.l_password);

        TextView forgotPassword = findViewById(R.id.l_forgot_password);

        Button loginBtn = findViewById(R.id.l_login_btn);


        CardView googleBtn = findViewById(R.id.l_google_btn);

        CardView fbBtn = findViewById(R.id.l_fb_btn);

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.email = "";
                AppUtils.fullName = "";
                AppUtils.photoUrl = "";
                AppUtils.photoBase64 = "";
                AppUtils.accountId = "";
                AppUtils.loginMode = DEFAULT_MODE;
                startActivity(new Intent(Login.this,Register.class));
                finish();
            }
        });

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.loginMode = DEFAULT_MODE;

                AppUtils.email = email.getText().toString();

                AppUtils.password = password.getText().toString();

                sendLoginRequest(Login.this);
            }
        });

        // Default sign-in options with the email scope added
        final GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();

        googleSignInClient = GoogleSignIn.getClient(this,options);

        GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(this);
        if(lastAccount!=null){
            googleSignInClient.signOut();
        }

        callbackManager = CallbackManager.Factory.create();

        loginManager = LoginManager.getInstance();

        // Log out of any previous Facebook session
        loginManager.logOut();

        googleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.accountId = "";
                AppUtils.loginMode = 1;

                startActivityForResult(googleSignInClient.getSignInIntent(), 101);
            }
        });

        fbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.loginMode = 2;
                loginManager.logInWithReadPermissions(Login.this, Collections.singletonList("email"));

                // Register the Facebook login callback with the callback manager
                FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
                    // The signed-in account's fields come from a Graph "me" request, handed to LoginCallback
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new LoginCallback(Login.this));
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email,picture");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Toast.makeText(Login.this, Strings.getErrorMessage(Login.this), Toast.LENGTH_SHORT).show();
                    }
                };
                loginManager.registerCallback(callbackManager, facebookCallback);

            }

        });

    }


    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            AppUtils.email = Objects.requireNonNull(account).getEmail();
            AppUtils.photoUrl = String.valueOf(account.getPhotoUrl());

            AppUtils.fullName = account.getDisplayName();

            if(!AppUtils.photoUrl.isEmpty()){
                Picasso.get().load(AppUtils.photoUrl).into(photoTarget = new LoginBitmapCallback(this));
            }
            sendLoginRequest(this);

        } catch (ApiException e) {
            Toast.makeText(this, Strings.getErrorMessage(getApplicationContext()), Toast.LENGTH_SHORT).show();
        }
    }



    public final void sendLoginRequest(Context context) {

            RequestSender sender = new RequestSender(context);

            sender.params.put(Strings.getActionKey(context), AppUtils.decrypt("", context));

            sender.params.put(Strings.getUserIdKey(context), AppUtils.email);



            sender.params.put(AppUtils.decrypt("",context), AppUtils.password);

            sender.params.put(AppUtils.decrypt("",context), String.valueOf(AppUtils.loginMode));

            sender.params.put(AppUtils.decrypt("",context), AppUtils.accountId);


            sender.send(this, true, 1);


    }

    @Override
    public void handleResult(String response, Context context, int requestCode) {
        try {

            JSONObject jsonObject = new JSONObject(String.valueOf(response));
            int success = jsonObject.getInt(Strings.getStatusKey(context));
            switch (success) {
                case 0:
                    if (AppUtils.loginMode == DEFAULT_MODE) {
                        Toast.makeText(context, AppUtils.decrypt("", context), Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        startActivity(new Intent(Login.this, Register.class));
                    }
                    break;
                case 1:

                    String id = jsonObject.getString(Strings.getIdKey(context));


                    SavedValues.putString(Strings.getSavedIdKey(context),id,context);
                    startActivity(new Intent(Login.this,MainActivity.class));
                    break;
                default:
                    return;
            }
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context,  Strings.getErrorMessage(context)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
