/*
 * Drives the Register activity under Robolectric. Each test builds the screen, types into its five
 * fields and clicks register through fill. It then checks what follows: the next started activity,
 * saved values and AppUtils fields, error icon visibility, dialogs and toasts, or the requests a
 * local BackendServer received. setUp starts a backend whose canned reply carries "2", and
 * tearDown stops it, so every test has its own server. The register field is reassigned by every
 * fill call, and visibility and the assertions read whichever screen was built last.
 */
package com.galdaro.learnoset.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import app.core.AppUtils;
import app.core.Strings;
import app.data.SavedValues;
import app.testsupport.LoginSupport;
import app.testsupport.Loopers;

import com.galdaro.learnoset.MainActivity;
import com.learnoset.R;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Started in setUp and stopped in tearDown; its posts list records the requests the screen
     * sent, which the refusal test expects to stay empty.
     */
    private BackendServer backend;
    /**
     * The screen built by the latest fill or by the social sign-in test; a second fill call leaves
     * only the second screen visible to the helpers and assertions.
     */
    private Register register;

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the social test writes AppUtils fields directly, and those
        // static values would otherwise outlive it.
        LoginSupport.reset();
        // The reply carries "2", the value registerOpensMain expects to find saved as the user id.
        backend = LoginSupport.backend("{\"\": \"2\"}");
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so no server outlives its test.
        backend.stop();
    }

    /**
     * Builds a fresh Register through setup (create, start, resume), types the values in the order
     * name, email, mobile, password, confirmation, and clicks register; each call replaces the
     * register field.
     */
    private void fill(String name, String email, String mobile, String password, String confirm) {
        register = Robolectric.buildActivity(Register.class).setup().get();
        ((EditText) register.findViewById(R.id.r_fullname)).setText(name);
        ((EditText) register.findViewById(R.id.r_email)).setText(email);
        ((EditText) register.findViewById(R.id.r_mobile)).setText(mobile);
        ((EditText) register.findViewById(R.id.r_password)).setText(password);
        ((EditText) register.findViewById(R.id.r_con_password)).setText(confirm);
        // The click runs the screen's validation; any request it sends finishes later, which is
        // why callers idle the main looper before checking results.
        register.findViewById(R.id.r_register_btn).performClick();
    }

    private int visibility(int id) {
        return register.findViewById(id).getVisibility();
    }

    private static String password(Register screen) {
        return ((EditText) screen.findViewById(R.id.r_password)).getText().toString();
    }

    // Valid fields send the register request; status 2 stores the user id and opens MainActivity
    @Test
    public void registerOpensMain() {
        // A complete, valid set: a ten-digit mobile and equal passwords.
        fill("Ada", "ada@example.com", "0123456789", "secret", "secret");
        ShadowActivity shadow = shadowOf(register);
        // Runs the main looper until a start is queued or 10000 ms pass; peek leaves the intent in
        // place so the next line can take it.
        Loopers.idleMainUntil(() -> shadow.peekNextStartedActivity() != null, 10000, "MainActivity");
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The "2" compared here is the value from the backend reply made in setUp.
        assertEquals("2", SavedValues.getString(Strings.storedUserIdKey(register), "", register));
        // The typed name and email end up in the static AppUtils fields once registration
        // succeeds.
        assertEquals("Ada", AppUtils.fullName);
        assertEquals("ada@example.com", AppUtils.email);
    }

    // A server that takes the request and never answers: the send times out and its dialog closes
    @Test
    public void unansweredRegisterClosesItsDialog() throws Exception {
        // Port 0 lets the system pick a free port; nothing ever reads from the socket, so
        // connections are taken by the system but never answered, and try-with-resources closes it
        // afterwards.
        try (ServerSocket silent = new ServerSocket(0)) {
            // The stored server address now points at the silent socket, so the register request
            // goes there rather than to the setUp backend.
            SavedValues.putString(Strings.getServerKey(RuntimeEnvironment.getApplication()),
                    "http://127.0.0.1:" + silent.getLocalPort() + "/", RuntimeEnvironment.getApplication());
            fill("Ada", "ada@example.com", "0123456789", "secret", "secret");
            // Checked right after the click, before any looper idling, so the dialog must already
            // be shown by the click itself.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Passes only if the request gives up within 10000 ms and the screen then dismisses
            // the dialog.
            Loopers.idleMainUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000, "the dialog to close");
        }
    }

    // Each empty field shows its error icon and nothing is sent
    @Test
    public void emptyFieldsShowTheirIcons() {
        // Name, mobile and confirmation are empty while email and password are filled, so each
        // icon's visibility can be matched to its own field.
        fill("", "ada@example.com", "", "secret", "");
        assertEquals(View.VISIBLE, visibility(R.id.fullname_err));
        assertEquals(View.GONE, visibility(R.id.email_err));
        assertEquals(View.VISIBLE, visibility(R.id.mobile_err));
        assertEquals(View.GONE, visibility(R.id.pass_err));
        assertEquals(View.VISIBLE, visibility(R.id.con_pass_err));
        // Only checks that at least one toast appeared, not which one.
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertFalse(register.isFinishing());
    }

    // Different passwords or a mobile under 10 digits are refused
    @Test
    public void unequalPasswordsAndShortMobileAreRefused() throws Exception {
        // Mismatched passwords with an otherwise valid form.
        fill("Ada", "ada@example.com", "0123456789", "secret", "other");
        // A six-digit mobile with matching passwords; this second fill replaces register, so the
        // icon check below reads only this screen.
        fill("Ada", "ada@example.com", "012345", "secret", "secret");
        assertEquals(View.VISIBLE, visibility(R.id.mobile_err));
        // Gives any request sent by either click 300 ms to reach the server; an empty posts list
        // then means neither fill sent anything.
        Thread.sleep(300);
        assertTrue(backend.posts.isEmpty());
    }

    // A social sign-in's account is prefilled, its password made for this user alone; the
    // login link and Back return to Login
    @Test
    public void socialAccountPrefilledAndBackToLogin() {
        // Static values set before the screen is built, as a social sign-in would leave them;
        // loginMode 1 is the value that marks that case here.
        AppUtils.email = "ada@example.com";
        AppUtils.fullName = "Ada";
        AppUtils.loginMode = 1;
        // A first screen built only to keep its generated password, so the next build can be
        // checked for a different one.
        String earlier = password(Robolectric.buildActivity(Register.class).setup().get());
        register = Robolectric.buildActivity(Register.class).setup().get();
        EditText email = register.findViewById(R.id.r_email);
        assertEquals("ada@example.com", email.getText().toString());
        // The email field is disabled, so the prefilled account cannot be edited.
        assertFalse(email.isEnabled());
        // At least eight characters, and copied into the confirmation so both fields agree without
        // typing.
        assertTrue(password(register).length() >= 8);
        assertEquals(password(register), ((EditText) register.findViewById(R.id.r_con_password)).getText().toString());
        assertNotEquals(earlier, password(register));
        // Both the login link and Back are checked on one screen; getNextStartedActivity removes
        // each intent it returns, so the second check sees only the one Back started.
        register.findViewById(R.id.r_login_btn).performClick();
        assertEquals(Login.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        register.onBackPressed();
        assertEquals(Login.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }
}
