/*
 * Robolectric tests of the earn screen. Settings are read at onCreate but arrive after it, so most
 * tests open the screen twice through secondOpening. That helper starts a server with a settings
 * string and, when given a token, signs in a user. Ad taps and installs are simulated by calling
 * the banners' AdListener, advancing the system clock, and broadcasting a package install backed
 * by a temporary file of chosen size. Each outcome is checked through the success or reject toast
 * and the screen opened next.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.mny.plnt.R;
import com.mny.plnt.helper.DeviceInfo;
import com.mny.plnt.helper.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Locale;

public class MoneyTest extends AppTestBase {
    @Test
    public void homeOpensTheEarnScreen() {
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        drawer.findViewById(R.id.open_money).performClick();
        assertEquals(MoneyActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsReplyStoresTheIdsAndLoadsBothBanners() throws Exception {
        startServer("unitBC");
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        LinearLayout top = money.findViewById(R.id.adView);
        // The settings reply is asynchronous, and the banner appears only once it arrives.
        waitFor(() -> top.getChildCount() == 1);
        // unit-1 is the banner id that startServer gives the server, and it is loaded into both
        // containers.
        assertEquals("unit-1", ((AdView) top.getChildAt(0)).getAdUnitId());
        assertEquals("unit-1", ((AdView) ((LinearLayout) money.findViewById(R.id.adView2)).getChildAt(0)).getAdUnitId());
        assertEquals("unitBC", DeviceInfo.Companion.getInterstitialId());
        // The reply comes after onCreate read the settings: the mode waits for the next opening.
        assertNull(MoneyActivity.getClickText(money));
    }

    @Test
    public void countdownReportsTrueWhenItEnds() throws Exception {
        MoneyActivity money = secondOpening("unitV2", "tok-1");
        assertEquals(View.VISIBLE, money.findViewById(R.id.jobbuttonhukm).getVisibility());
        // Moves the main looper's clock three seconds, past the end of the countdown that this
        // opening started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForToast("Wow! Success");
        assertOpened(money, DrawerActivity.class);
    }

    @Test
    public void unknownTokenClearsThePreferencesAndReturnsToLogin() throws Exception {
        // With no token, no account exists on the server, so the token written below is one it
        // does not know.
        MoneyActivity money = secondOpening("unitV1", null);
        new Preferences(money).setToken("not-signed-in");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> shadowOf(money).peekNextStartedActivity() != null);
        assertOpened(money, LoginActivity.class);
        assertNull(new Preferences(money).getToken());
    }

    @Test
    public void backDuringTheCountdownReportsFalse() throws Exception {
        MoneyActivity money = secondOpening("unitV30", "tok-1");
        // Stops at one second, before the countdown ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        money.onBackPressed();
        waitForToast("oops!! Reject.!");
        assertOpened(money, DrawerActivity.class);
    }

    @Test
    public void tappingAnAdCountsThirtySecondsOrMore() throws Exception {
        MoneyActivity money = secondOpening("unitBC", "tok-1");
        assertEquals("You can Tap", ShadowToast.getTextOfLatestToast());
        // Thirty-one and twenty-nine seconds fall on either side of the thirty-second threshold
        // that the test name states.
        tapAd(money, 31);
        waitForToast("Wow! Success");

        money = secondOpening("unitBC", "tok-1");
        tapAd(money, 29);
        waitForToast("oops!! Reject.!");
    }

    @Test
    public void installingAnAppCountsWhenItIsBigEnough() throws Exception {
        MoneyActivity money = secondOpening("unitBD", "tok-1");
        assertEquals("Please install app", ShadowToast.getTextOfLatestToast());
        AdListener listener = MoneyActivity.getBottomAd(money).getAdListener();
        listener.onAdOpened();
        assertEquals(View.VISIBLE, MoneyActivity.getCloseIcon(money).getVisibility());
        // 2 × 1024 × 1024 = 2,097,152 bytes, which is 2 MB, at least the DeviceInfo.minSize of 1
        // MB, so the install counts.
        install("com.example.big", 2 * 1024 * 1024);
        listener.onAdClosed();
        waitForToast("Wow! Success");

        money = secondOpening("unitBD", "tok-1");
        listener = MoneyActivity.getTopAd(money).getAdListener();
        listener.onAdOpened();
        // 300 × 1024 = 307,200 bytes, about 0.29 MB, which is below the 1 MB minimum, so the
        // result is a reject.
        install("com.example.small", 300 * 1024);
        listener.onAdClosed();
        waitForToast("oops!! Reject.!");

        money = secondOpening("unitBD", "tok-1");
        listener = MoneyActivity.getBottomAd(money).getAdListener();
        listener.onAdOpened();
        listener.onAdClosed();
        waitForToast("oops!! Reject.!");
    }

    @Test
    public void installSizeIsReadUnderACommaLocale() throws Exception {
        Locale before = Locale.getDefault();
        // Under the German locale a decimal prints with a comma, so success requires the size to
        // still be read as 2 MB; the old locale is restored for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            AdListener listener = MoneyActivity.getBottomAd(secondOpening("unitBD", "tok-1")).getAdListener();
            listener.onAdOpened();
            install("com.example.big", 2 * 1024 * 1024);
            listener.onAdClosed();
            waitForToast("Wow! Success");
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void backWithoutACountdownOpensHome() {
        // A single opening with no server started: back goes home and the screen finishes.
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        money.onBackPressed();
        assertOpened(money, DrawerActivity.class);
        assertTrue(money.isFinishing());
    }

    /** Opens the earn screen twice: the first opening fetches the settings, the second uses them. */
    private MoneyActivity secondOpening(String settings, String token) throws Exception {
        // Restarting replaces any server from an earlier call, so a test may call this several
        // times.
        startServer(settings);
        if (token != null) {
            signedIn(token);
        }
        // The first opening fetches the settings, and its instance is discarded.
        Robolectric.buildActivity(MoneyActivity.class).setup();
        // interstitialId holds the settings string once the reply is stored, which marks the fetch
        // as done.
        waitFor(() -> settings.equals(DeviceInfo.Companion.getInterstitialId()));
        return Robolectric.buildActivity(MoneyActivity.class).setup().get();
    }

    /** The ad is opened, stays open for the given seconds, then closes. */
    private static void tapAd(MoneyActivity money, int seconds) {
        // Opens the ad, advances the system clock, runs the screen's listener by hand so it sees
        // the new time, then closes the ad.
        AdListener listener = MoneyActivity.getBottomAd(money).getAdListener();
        listener.onAdOpened();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        MoneyActivity.getListener(money).run();
        listener.onAdClosed();
    }

    private static void install(String packageName, long size) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file's length is the installed app's size, since sourceDir and publicSourceDir point
        // at it.
        File apk = File.createTempFile(packageName, ".apk");
        apk.deleteOnExit();
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(size);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        // The package: URI gives ReciverClass the package name as its scheme-specific part, and
        // idling delivers the broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpened(MoneyActivity money, Class<?> screen) {
        // getNextStartedActivity consumes the intent, so each check sees the next start only once.
        assertEquals(screen.getName(), shadowOf(money).getNextStartedActivity().getComponent().getClassName());
    }
}
