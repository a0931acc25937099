/*
 * Covers the login screen's email, Google and Facebook paths against a BackendServer whose fixed
 * reply supplies the status. Each test builds Login through start, presses a button or feeds in an
 * activity result, then waits for the started screen with awaitStarted or for a toast. Status 1
 * stores the user and opens MainActivity. Status 0 shows a toast after an email login and opens
 * Register after a social one. Login state in AppUtils is reset before each test and checked
 * afterwards.
 */
package com.galdaro.learnoset.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import app.core.AppUtils;
import app.core.Strings;
import app.data.SavedValues;
import app.login.LoginCallback;
import app.testsupport.LoginSupport;
import app.testsupport.Loopers;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.galdaro.learnoset.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.learnoset.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Null when a test fails before start runs, which is why tearDown checks it.
     */
    private BackendServer backend;
    private Login login;

    @Before
    public void setUp() {
        // Resets the shared AppUtils and stored login state, since several tests assert on
        // AppUtils fields such as email.
        LoginSupport.reset();
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /**
     * The backend is started first so its address is stored before Login is built and reads it.
     */
    private void start(String answer) throws Exception {
        backend = LoginSupport.backend(answer);
        login = Robolectric.buildActivity(Login.class).setup().get();
    }

    /**
     * Waits using peek rather than get, so the intent stays queued for the getNextStartedActivity
     * call that returns it.
     */
    private Intent awaitStarted() {
        ShadowActivity shadow = shadowOf(login);
        Loopers.idleMainUntil(() -> shadow.peekNextStartedActivity() != null, 10000, "a started screen");
        return shadow.getNextStartedActivity();
    }

    // Status 1 stores the user id and opens MainActivity
    @Test
    public void emailLoginOpensMain() throws Exception {
        start("{\"\": \"1\"}");
        ((EditText) login.findViewById(R.id.l_email)).setText("ada@example.com");
        ((EditText) login.findViewById(R.id.l_password)).setText("secret");
        login.findViewById(R.id.l_login_btn).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("ada@example.com", AppUtils.email);
        // Status 1 stores the user id "1" under the saved-id key.
        assertEquals("1", SavedValues.getString(Strings.getSavedIdKey(login), "", login));
        assertTrue(login.isFinishing());
    }

    // Status 0 after an email login toasts and stays
    @Test
    public void unknownEmailToastsAndStays() throws Exception {
        start("{\"\": \"0\"}");
        login.findViewById(R.id.l_login_btn).performClick();
        // The click sends a request even with empty fields; status 0 then produces a toast rather
        // than opening a screen.
        LoginSupport.awaitPosts(backend, 1);
        LoginSupport.awaitToast();
        assertFalse(login.isFinishing());
    }

    // The Google result's account fills the fields and sends the login; unknown to the server
    // (status 0 after a social attempt) it opens Register
    @Test
    public void googleSignInSendsLoginThenRegister() throws Exception {
        start("{\"\": \"0\"}");
        login.findViewById(R.id.l_google_btn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // The Google sign-in intent is started with request code 101, which the result below must
        // carry.
        assertEquals(101, request.requestCode);
        // Clears the sign-in intent so that awaitStarted later returns Register rather than this
        // request.
        shadowOf(login).clearNextStartedActivities();
        Intent result = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(new Account("ada@example.com", "com.google")));
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("ada@example.com", AppUtils.email);
        assertEquals(Register.class.getName(), awaitStarted().getComponent().getClassName());
        // The social attempt sent exactly one login request before Register opened.
        assertEquals(1, backend.posts.size());
    }

    // A failed Google result toasts; the register link then opens Register in email mode
    @Test
    public void failedGoogleSignInToasts() throws Exception {
        start("{}");
        login.findViewById(R.id.l_google_btn).performClick();
        // A canceled result with null data must produce a toast and leave the email unset.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("", AppUtils.email);
        // Clears the sign-in intent so the next started activity is the one opened by the register
        // link.
        shadowOf(login).clearNextStartedActivities();
        login.findViewById(R.id.l_register_btn).performClick();
        assertEquals(Register.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AppUtils.loginMode); // Register then asks for a password, as for an email account
    }

    // The login asks for "email" through FacebookActivity; its result reaches the callback
    // manager (the token becomes current), and the Graph callback's account sends the login request
    @Test
    public void facebookLoginSendsLogin() throws Exception {
        start("{\"\": \"1\"}");
        login.findViewById(R.id.l_fb_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(login).clearNextStartedActivities();
        // The login request is read back from the intent's bundle so the token below can carry its
        // application id.
        LoginClient.Request request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        assertTrue(request.getPermissions().contains("email"));

        // The expiry is one hour ahead (3600000 ms), so the token is not already expired when it
        // becomes current.
        AccessToken token = new AccessToken("token", request.getApplicationId(), "42", Collections.singleton("email"),
                null, null, null, new Date(System.currentTimeMillis() + 3600000), null, null);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.Companion.createTokenResult(request, token));
        // onActivityResult is called directly with the token result, as FacebookActivity would
        // return it.
        login.onActivityResult(started.requestCode, Activity.RESULT_OK, data);
        assertEquals(token, AccessToken.getCurrentAccessToken());
        LoginSupport.awaitToast(); // the Graph "me" request gets no account here: LoginCallback's error toast

        // A small PNG on disk, whose file URI is used as the picture URL in the account JSON
        // below.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Calls the Graph callback directly with a full account. Its name and email fill AppUtils,
        // and the login request returns status 1.
        new LoginCallback(login).onCompleted(new JSONObject("{\"id\": \"42\", \"name\": \"Ada\", \"email\": \"ada@example.com\", "
                + "\"picture\": {\"data\": {\"url\": \"" + Uri.fromFile(photo) + "\"}}}"), null);
        assertEquals("ada@example.com", AppUtils.email);
        assertEquals("Ada", AppUtils.fullName);
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // the photo becomes the photoBase64 Register sends; Picasso holds its Target weakly
        Loopers.idleMainUntil(() -> { System.gc(); return !AppUtils.photoBase64.isEmpty(); }, 30000, "the photo");
    }
}
