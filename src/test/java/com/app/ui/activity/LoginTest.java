/*
 * Robolectric tests of the sign-in and registration flow against a server started on the port of
 * PLNT_SERVER_URL. They drive the real screens by setting field text and clicking. Replies arrive
 * asynchronously, so each test runs the main looper until the expected toast or next activity
 * appears. Accounts are made either through the register screen or by posting straight to the
 * server.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.mny.plnt.R;
import com.mny.plnt.crypto.Crypto;
import com.mny.plnt.helper.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {
    @Test
    public void registerShowsTheReplyAndGoesOnToLogin() throws Exception {
        startServer("unitV30");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mny.plnt");
        // LoginActivity must be the launcher, since it is the screen that sets baseUrl for the
        // others.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        login.findViewById(R.id.register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) register.findViewById(R.id.referral)).setText("REF9");
        ((EditText) register.findViewById(R.id.full_name)).setText("Ann Lee");
        ((EditText) register.findViewById(R.id.password)).setText("pw1");
        ((EditText) register.findViewById(R.id.user_id)).setText("ann");
        register.findViewById(R.id.register).performClick();
        // The toast shows the reply's Quote, and reaching LoginActivity next shows that this
        // reply's Tip was "0".
        waitForToast("Registered successfully");
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        // The same user id again, from a fresh screen with referral and name left empty. The
        // refusal is still toasted, and no screen follows because Tip is not "0".
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.password)).setText("pw2");
        ((EditText) register.findViewById(R.id.user_id)).setText("ann");
        register.findViewById(R.id.register).performClick();
        waitForToast("User already registered");
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void logInStoresTheTokenAndOpensTheNotices() throws Exception {
        startServer("unitV30");
        // An empty Precise header is sent, and the account is bound to DEVICE, the ANDROID_ID that
        // clearSharedState installs.
        post("ApUsrRegister", "Uid=bob&Pwd=pw2&Fnm=Bob&Ref=R7&UIMEI=" + DEVICE, "");
        LoginActivity login = logIn("bob", "pw2");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(NotificationAct.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Preferences preferences = new Preferences(login);
        assertTrue(preferences.getLoggedIn());
        // The stored token is the user id passed through Crypto with the activity's key.
        assertEquals(Crypto.encrypt("bob", login.getKey()), preferences.getToken());
        assertEquals("Bob", preferences.getUser());
        // The name and referral come back from the server's record of the registration posted
        // above.
        assertEquals("R7", preferences.getReferal());
    }

    @Test
    public void refusalsAndOfflineShowTheirToasts() throws Exception {
        startServer("unitV30");
        // Registered under another device id, so signing in from DEVICE is refused.
        post("ApUsrRegister", "Uid=bob&Pwd=pw2&UIMEI=other-device", "");
        logIn("bob", "pw2");
        waitForToast("Please Login with registerd device");
        // Each logIn builds a new screen, and these waits work because each refusal text differs
        // from the one before.
        logIn("bob", "wrong");
        waitForToast("You have Enter Wrong UserName And Password");
        logIn("nobody", "pw");
        waitForToast("Not valid user");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without an active network the click is refused at once, so the toast is asserted without
        // waiting.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.findViewById(R.id.login).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(new Preferences(login).getToken());
    }

    private static LoginActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_id)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }
}
