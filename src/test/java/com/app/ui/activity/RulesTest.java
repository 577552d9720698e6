package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.mny.plnt.R;
import com.mny.plnt.crypto.Crypto;
import com.mny.plnt.helper.DeviceInfo;
import com.mny.plnt.helper.Preferences;
import com.mny.plnt.helper.Session;
import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class RulesTest extends AppTestBase {
    @Test
    public void cryptoMapsAnyTextToPrintableTextAndBack() {
        for (String text : new String[] {"unitV30", "ann", "a b~{}\"\\", "", "Grüße\n"}) {
            String sealed = Crypto.encrypt(text, "Mny7Plnt");
            assertEquals(text, Crypto.decrypt(sealed, "Mny7Plnt"));
            assertTrue(sealed.chars().allMatch(c -> c >= 32 && c <= 126 || text.indexOf(c) >= 0));
        }
        assertNotEquals("unitV30", Crypto.encrypt("unitV30", "Mny7Plnt"));
        assertEquals("unitV30", Crypto.decrypt("unitV30", ""));
    }

    @Test
    public void settingsChooseTheModeCountdownFirst() {
        DeviceInfo.Companion.setInterstitialId("BV5");
        MoneyActivity money = open();
        assertEquals(View.VISIBLE, money.findViewById(R.id.jobbuttonhukm).getVisibility());
        assertNull(MoneyActivity.getClickText(money));

        DeviceInfo.Companion.setInterstitialId("unitBE");
        money = open();
        assertNull(MoneyActivity.getClickText(money));
        assertEquals(View.GONE, MoneyActivity.getCloseIcon(money).getVisibility());
        assertTrue(MoneyActivity.getBottomAd(money).getAdListener() instanceof AdLoadListener);
        assertTrue(MoneyActivity.getTopAd(money).getAdListener() instanceof AdLoadListenerAlt);
    }

    @Test
    public void secretKeyInterleavesSettingsWithTheShuffledKey() {
        DeviceInfo.Companion.setInterstitialId("abc");
        MoneyActivity money = open();
        String secret = Crypto.decrypt("abc", money.K());
        String merged = MoneyActivity.getSaltResult(money);
        assertEquals(6, merged.length());
        for (int i = 0; i < 3; i++) {
            assertEquals(secret.charAt(i), merged.charAt(2 * i));
            assertTrue(money.keycombine().indexOf(merged.charAt(2 * i + 1)) >= 0);
        }

        DeviceInfo.Companion.setInterstitialId("abcdefghijklmno");
        money = open();
        secret = Crypto.decrypt("abcdefghijklmno", money.K());
        merged = MoneyActivity.getSaltResult(money);
        assertEquals(25, merged.length());
        assertEquals(secret.substring(10), merged.substring(20));
    }

    @Test
    public void stopwatchSplitsMinutesAndSeconds() {
        MoneyActivity money = open();
        BannerTimerTask task = MoneyActivity.getListener(money);
        MoneyActivity.setStartTime(money, SystemClock.uptimeMillis() - 125_500);
        task.run();
        MoneyActivity.getUiHandler(money).removeCallbacks(task);
        assertEquals(125_500, money.getEndTime());
        assertEquals(2, money.getCounter());
        assertEquals(5, money.getIndex());
    }

    @Test
    public void requestsPairEachNameWithItsValueAndSendPrecise() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.setEncryptedUserId("sealed");
        LoginRequest loginRequest = new LoginRequest(login, "ann", "pw", null, 1, "url", null, null);
        String session = new Session(login).getSessionId();
        assertEquals(Map.of("SigninId", "ann", "SigninPw", "pw", "UsrImei", DEVICE, "Alter", session, "Rev", "1.0"),
                loginRequest.getParams());
        assertEquals(Map.of("Precise", "sealed"), loginRequest.getHeaders());

        MoneyActivity money = open();
        new Preferences(money).setToken("tok-1");
        MoneyActivity.setStatus(money, "true");
        MoneyRequest moneyRequest = new MoneyRequest(money, new Ref.ObjectRef<KProgressHUD>(), 1, "url", null, null);
        assertEquals(Map.of("Param1", "tok-1", "Param2", "true", "Param3", "1.0", "Param4", session, "Rev", "plnt-app" + session),
                moneyRequest.getParams());
        assertEquals(Map.of("Precise", MoneyActivity.getSaltResult(money)), moneyRequest.getHeaders());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.user_id)).setText("ann");
        register.findViewById(R.id.register).performClick();
        // The click's own request fills the same lists on Volley's thread, so it is let finish first.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        RegisterRequest registerRequest = new RegisterRequest(register, "R1", "Ann", "pw", "ann", null, 1, "url", null, null);
        assertEquals(Map.of("Ref", "R1", "Fnm", "Ann", "Pwd", "pw", "UIMEI", DEVICE, "Uid", "ann", "Rev", "1.0"),
                registerRequest.getParams());
        assertEquals(Map.of("Precise", Crypto.encrypt("ann", register.K())), registerRequest.getHeaders());
    }

    private static MoneyActivity open() {
        return Robolectric.buildActivity(MoneyActivity.class).setup().get();
    }
}
