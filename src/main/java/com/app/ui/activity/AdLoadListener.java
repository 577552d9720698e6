/*
 * Turns AdMob ad events into a "true" or "false" status on the owning MoneyActivity, chosen by the
 * activity's click text. For "Click" tasks, onAdOpened records a start time and posts the
 * activity's listener runnable, and onAdClosed stops it and judges the time elapsed. For "Install"
 * tasks, onAdOpened registers the activity's package receiver, and onAdClosed checks the size of
 * the target package and unregisters the receiver. onAdClosed relies on onAdOpened having run
 * first for the same click text.
 */
package com.app.ui.activity;

import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mny.plnt.helper.DeviceInfo;
import com.mny.plnt.helper.ReciverClass;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class AdLoadListener extends com.google.android.gms.ads.AdListener {
    final MoneyActivity activity;

    AdLoadListener(MoneyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Any click text other than "Click" or "Install" returns without setting or sending a
        // status.
        String clickText = MoneyActivity.getClickText(activity);
        if (Intrinsics.areEqual(clickText, "Click")) {
            MoneyActivity.getUiHandler(activity).removeCallbacks(MoneyActivity.getListener(activity));
            // If index holds leftover seconds and counter holds whole minutes, as BannerTimerTask
            // sets them, the result is "false" only under 30 seconds in total. For example, 20 s
            // gives counter 0 and index 20, so "false"; 75 s gives counter 1 and index 15, so
            // "true".
            if (activity.getIndex() < 30) {
                if (activity.getCounter() < 1) {
                    MoneyActivity.setStatus(activity, "false");
                } else {
                    MoneyActivity.setStatus(activity, "true");
                }
            } else {
                if (activity.getIndex() < 30) {
                    return;
                }
                MoneyActivity.setStatus(activity, "true");
            }
        } else {
            if (!Intrinsics.areEqual(MoneyActivity.getClickText(activity), "Install")) {
                return;
            }
            if (MoneyActivity.Companion.isPackageAdded()) {
                String packagePath = DeviceInfo.Companion.getTargetPackage();
                if (packagePath == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                double sizeBytes = activity.getPackageSize(activity, packagePath);
                // Bytes per mebibyte: 5,767,168 bytes becomes "5.50", and with a minimum size of
                // "5" that gives "true".
                double megabyte = 1048576;
                // Locale.US keeps a dot as the decimal separator, so parseDouble can read the text
                // back whatever the device locale is.
                String formatted = String.format(Locale.US, "%.2f", sizeBytes / megabyte);
                double sizeMb = Double.parseDouble(formatted);
                double limitMb = Double.parseDouble(DeviceInfo.Companion.getMinSize());
                Log.i("mbsize", "mbsize: " + sizeBytes);
                if (sizeMb >= limitMb) {
                    MoneyActivity.setStatus(activity, "true");
                } else {
                    MoneyActivity.setStatus(activity, "false");
                }
                // Sends the status and returns so the sendStatus at the end does not run a second
                // time. The flag is cleared so a later close does not reuse this install.
                MoneyActivity.sendStatus(activity);
                activity.unregisterReceiver(activity.getReceiver());
                MoneyActivity.Companion.setPackageAdded(false);
                return;
            }
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so this path needs the registration made in onAdOpened.
            activity.unregisterReceiver(activity.getReceiver());
            MoneyActivity.setStatus(activity, "false");
        }
        MoneyActivity.sendStatus(activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(activity, "Fail to Load Ad", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAdOpened() {
        ImageView closeIcon = MoneyActivity.getCloseIcon(activity);
        if (closeIcon == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        closeIcon.setVisibility(View.VISIBLE);
        ImageView closeImage = MoneyActivity.getCloseImage(activity);
        if (closeImage == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        closeImage.setVisibility(View.VISIBLE);

        String clickText = MoneyActivity.getClickText(activity);
        if (Intrinsics.areEqual(clickText, "Install")) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_INSTALL");
            // Package broadcasts carry a package: data URI, and the filter needs this scheme to
            // match them.
            filter.addDataScheme("package");
            activity.registerReceiver(activity.getReceiver(), filter);
            ReciverClass.Companion.setRegistered(true);
        } else {
            clickText = MoneyActivity.getClickText(activity);
            if (Intrinsics.areEqual(clickText, "Click")) {
                // Uptime in milliseconds, which BannerTimerTask subtracts from the current uptime
                // to get the elapsed time.
                MoneyActivity.setStartTime(activity, SystemClock.uptimeMillis());
                MoneyActivity.getUiHandler(activity).postDelayed(MoneyActivity.getListener(activity), 0L);
            }
        }
    }

    @Override
    public void onAdLeftApplication() { super.onAdLeftApplication(); }

    @Override
    public void onAdLoaded() { super.onAdLoaded(); }
}
