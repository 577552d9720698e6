package com.app.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.mny.plnt.helper.DeviceInfo;
import com.mny.plnt.helper.Preferences;
import com.mny.plnt.helper.ReciverClass;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import plntserver.PlntServer;

/** Starts the server stand-in where the app's setting points, and waits for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String DEVICE = "device-1";
    private PlntServer server;

    void startServer(String settings, String... notices) throws IOException {
        stopServer();
        int port = URI.create(System.getenv("PLNT_SERVER_URL")).getPort();
        server = PlntServer.start(port, "unit-1", settings, notices);
    }

    /** The app's shared settings outlive an activity, so each test starts from none, on one device, at the launcher. */
    @Before
    public void clearSharedState() {
        DeviceInfo.Companion.setBannerId(null);
        DeviceInfo.Companion.setInterstitialId("");
        ReciverClass.Companion.setRegistered(false);
        MoneyActivity.Companion.setPackageAdded(false);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE);
        // The app starts at its launcher, which points the screens at the server.
        Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /** Registers and signs in a user on this device straight at the server; the token is stored as the app would. */
    void signedIn(String token) throws IOException {
        post("ApUsrRegister", "Uid=u1&Pwd=pw&Fnm=Ann&Ref=R1&UIMEI=" + DEVICE, token);
        post("ApUsrSignin", "SigninId=u1&SigninPw=pw&UsrImei=" + DEVICE, token);
        new Preferences(RuntimeEnvironment.getApplication()).setToken(token);
    }

    static void post(String path, String form, String precise) throws IOException {
        HttpURLConnection http = (HttpURLConnection) URI.create(System.getenv("PLNT_SERVER_URL") + path).toURL().openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("Precise", precise);
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        http.getInputStream().readAllBytes();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
