package com.galdaro.learnoset.login_register;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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

import b.d.f_2;
import b.d.h0.x;
import b.d.j0.b0;
import b.d.j0.d_2;
import b.d.j_2;
import b.d.k0.o;
import b.d.k0.q;
import b.d.k0.r;
import b.d.k0.u;
import b.d.k0.w;
import b.d.y;
import b.d.z;
import b.f.a.c.b.a.d.c.m;
import b.f.a.c.b.a.d.c.n;
import b.i.a.t;

import com.galdaro.learnoset.MainActivity;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.learnoset.R;

import app.data.HttpHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity implements ResultCallback {
    public static final int DEFAULT_MODE = 0; // Normal Login
    public u loginManager;
    public f_2 callbackManager;
    public b.f.a.c.b.a.d.a googleSignInClient;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(AppUtils.count==1) {
            // Build the Google sign-in result from the returned intent
            b.f.a.c.b.a.d.b_2 signInResult;
            if (data == null) {
                signInResult = new b.f.a.c.b.a.d.b_2(null, Status.k);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (signInAccount == null) {
                    signInResult = new b.f.a.c.b.a.d.b_2(null, status == null ? Status.k : status);
                } else {
                    signInResult = new b.f.a.c.b.a.d.b_2(signInAccount, Status.i);
                }
            }
            GoogleSignInAccount resultAccount = signInResult.e;
            b.f.a.c.l.i_2<GoogleSignInAccount> task = signInResult.d.h() && resultAccount != null
                    ? b.f.a.c.c.a.x(resultAccount)
                    : b.f.a.c.c.a.w(b.f.a.c.c.a.y(signInResult.d));
            handleSignInResult(task);
        }else if(AppUtils.count == 2){
            // Forward the result to the registered Facebook callbacks
            d_2.a callback = ((d_2) callbackManager).a.get(requestCode);
            if (callback != null) {
                callback.a(resultCode, data);
            } else {
                Integer key = requestCode;
                d_2.a staticCallback;
                synchronized (d_2.class) {
                    staticCallback = d_2.b_4.get(key);
                }
                if (staticCallback != null) {
                    staticCallback.a(resultCode, data);
                }
            }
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
                AppUtils.userId = "";
                AppUtils.courseName = "";
                AppUtils.email = "";
                AppUtils.userName = "";
                AppUtils.pageTitle = "";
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

                int DEFAULT_MODE = 0;
                AppUtils.count = DEFAULT_MODE;

                AppUtils.userId = email.getText().toString();

                AppUtils.discussionTitle = password.getText().toString();

                sendLoginRequest(Login.this);
            }
        });

        // Default sign-in options with the email scope added
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.s;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaultOptions, "null reference");
        Set scopes = new HashSet<>(defaultOptions.e);
        boolean serverAuthCodeRequested = defaultOptions.h;
        boolean forceCodeForRefreshToken = defaultOptions.i;
        boolean idTokenRequested = defaultOptions.g;
        String serverClientId = defaultOptions.j;
        Account account = defaultOptions.f;
        String hostedDomain = defaultOptions.k;
        Map<Integer, b.f.a.c.b.a.d.c.a> extensions = GoogleSignInOptions.J(defaultOptions.l);
        String logSessionId = defaultOptions.m;
        scopes.add(GoogleSignInOptions.o);
        if (scopes.contains(GoogleSignInOptions.r)) {
            Scope scope = GoogleSignInOptions.q;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.p);
        }
        final GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account,
                idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain,
                extensions, logSessionId);

        googleSignInClient = new b.f.a.c.b.a.d.a(this,options);

        n signInStore = n.a(this);
        GoogleSignInAccount lastAccount;
        synchronized (signInStore){
            lastAccount = signInStore.b_4;
        }
        if(lastAccount!=null){
            googleSignInClient.c();
        }

        callbackManager = new d_2();

        if(u.c == null){
            synchronized (u.class){
                if(u.c == null){
                    u.c = new u();
                }
            }
        }

        loginManager = u.c;
        Objects.requireNonNull(loginManager);

        // Log out of any previous Facebook session
        b.d.a.e(null);
        z.b(null);
        SharedPreferences.Editor editor = loginManager.a_4.edit();
        editor.putBoolean("express_login_allowed", false);
        editor.apply();

        googleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.pageTitle = "";
                AppUtils.count = 1;

                b.f.a.c.b.a.d.a googleSignInClient = Login.this.googleSignInClient;

                Context context = googleSignInClient.a_4;

                int mode = googleSignInClient.d();

                int modeIndex = mode - 1;

                if(mode == 0){
                    throw null;
                }else if(modeIndex != 2){
                    if(modeIndex != 3){
                        GoogleSignInOptions options1 = (GoogleSignInOptions) googleSignInClient.d;
                        m.a.a("getNoImplementationSignInIntent()");
                        Intent intent = m.a(context, options1);
                        intent.setAction("com.google.android.gms.auth.NO_IMPL");
                        startActivityForResult(intent, 101);

                    }else{

                        Intent sign = m.a( context, (GoogleSignInOptions)googleSignInClient.d);

                        startActivityForResult(
                                sign,
                                101);

                    }
                }else{
                    GoogleSignInOptions options2 = (GoogleSignInOptions)googleSignInClient.d;

                    m.a.a("getFallbackSignInIntent()");

                    Intent  intent2 = m.a(context, options2);

                    intent2.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");

                    startActivityForResult(intent2, 101);
                }
            }
        });

        fbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                d_2.b_2 requestCodeOffset = d_2.b_2.Login;
                AppUtils.count = 2;
                u loginManager = Login.this.loginManager;

                Collection permissions = Collections.singletonList("email");
                Objects.requireNonNull(loginManager);
                int started = 0;

                if (permissions != null) {
                    for (String permission : (Collection<String>) permissions) {
                        if (u.a(permission)) {
                            String message = String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                    permission);
                            throw new j_2(message);
                        }
                    }
                }
                b.d.k0.n loginBehavior = b.d.k0.n.NATIVE_WITH_FALLBACK;
                Set set = Collections.unmodifiableSet(permissions != null ? new HashSet(permissions) : new HashSet());

                b.d.k0.b_2 defaultAudience = b.d.k0.b_2.FRIENDS;

                HashSet<y> hashSet = b.d.n.a_4;
                b0.e();

                o.d_2 request = new o.d_2(loginBehavior, set, defaultAudience, "rerequest", b.d.n.c, UUID.randomUUID().toString());

                request.i = b.d.a.c();

                b0.c(Login.this, "activity");
                q loginLogger = b.c.b.b.a.a(Login.this);

                if (loginLogger != null) {
                    Bundle loggerParams = q.b(request.h);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("login_behavior", request.d.toString());
                        jsonObject.put("request_code", o.i());
                        jsonObject.put("permissions", TextUtils.join(",", request.e));
                        jsonObject.put("default_audience", request.f.toString());
                        jsonObject.put("isReauthorize", request.i);
                        String facebookVersion = loginLogger.c;
                        if (facebookVersion != null) {
                            jsonObject.put("facebookVersion", facebookVersion);
                        }
                        loggerParams.putString("6_extras", jsonObject.toString());
                    } catch (JSONException ignored) {
                    }
                    x eventsLogger = loginLogger.a;
                    Objects.requireNonNull(eventsLogger);

                    if (b.d.n.a()) {
                        eventsLogger.a.f("fb_mobile_login_start", null, loggerParams);
                    }
                }

                int requestCode = requestCodeOffset.f();
                b.d.k0.t callbackConnection = new b.d.k0.t(loginManager);
                Map<Integer, d_2.a> staticCallbacks = d_2.b_4;

                synchronized (d_2.class) {
                    b0.c(callbackConnection, "callback");
                    if (!d_2.b_4.containsKey(Integer.valueOf(requestCode))) {
                        d_2.b_4.put(Integer.valueOf(requestCode), callbackConnection);
                    }
                }

                Intent intent = new Intent();

                HashSet<y> hashSet2 = b.d.n.a_4;
                b0.e();

                intent.setClass(b.d.n.i, FacebookActivity.class);
                intent.setAction(request.d.toString());
                Bundle bundle = new Bundle();
                bundle.putParcelable("request", request);
                intent.putExtra("com.facebook.LoginFragment:Request", bundle);

                b0.e();
                if (b.d.n.i.getPackageManager().resolveActivity(intent, 0) != null) {
                    try {
                        startActivityForResult(intent, o.i());
                        started = 1;
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                if (started == 0) {
                    j_2 exception = new j_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                    loginManager.b(Login.this, o.e_2.b_2.ERROR, null, exception, false, request);
                    throw exception;
                }

                // Register the Facebook login callback with the callback manager
                u currentLoginManager = Login.this.loginManager;
                f_2 currentCallbackManager = Login.this.callbackManager;
                b.d.h_2 facebookCallback = new b.d.h_2<w>() {};
                Objects.requireNonNull(currentLoginManager);
                if (!(currentCallbackManager instanceof d_2)) {
                    throw new j_2("Unexpected CallbackManager, please use the provided Factory.");
                }
                d_2 managerImpl = (d_2) currentCallbackManager;
                int callbackRequestCode = requestCodeOffset.f();
                r loginCallback = new r(currentLoginManager, facebookCallback);
                Objects.requireNonNull(managerImpl);
                b0.c(loginCallback, "callback");
                managerImpl.a.put(callbackRequestCode, loginCallback);

            }

        });

    }


    private void handleSignInResult(b.f.a.c.l.i_2<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.l(b.f.a.c.e.l.b_2.class);

            AppUtils.userId = ((GoogleSignInAccount)Objects.requireNonNull(account)).g;
            AppUtils.email = String.valueOf(account.i);

            AppUtils.courseName = account.h;

            if(!AppUtils.email.isEmpty()){
                t.d().f(AppUtils.email).c(new LoginBitmapCallback(this));
            }
            sendLoginRequest(this);

        } catch (b.f.a.c.e.l.b_2 e) {
            Toast.makeText(this, Strings.getErrorMessage(getApplicationContext()), Toast.LENGTH_SHORT).show();
        }
    }



    public final void sendLoginRequest(Context context) {

            RequestSender sender = new RequestSender(context);

            sender.params.put(Strings.getActionKey(context), AppUtils.decrypt("", context));

            sender.params.put(Strings.getUserIdKey(context), AppUtils.userId);



            sender.params.put(AppUtils.decrypt("",context), AppUtils.discussionTitle);

            sender.params.put(AppUtils.decrypt("",context), String.valueOf(AppUtils.count));

            sender.params.put(AppUtils.decrypt("",context), AppUtils.pageTitle);


            sender.send(this, true, 1);


    }

    @Override
    public void handleResult(String response, Context context, int requestCode) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            int success = jsonObject.getInt(Strings.getStatusKey(context));
            switch (success) {
                case 0:
                    if (AppUtils.count == 0) {
                        Toast.makeText(context, AppUtils.decrypt("", context), Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        startActivity(new Intent(Login.this, Register.class));
                    }
                    break;
                case 1:

                    String id = jsonObject.getString(Strings.getIdKey(context));


                    HttpHelper.putString(Strings.getSavedIdKey(context),id,context);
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
