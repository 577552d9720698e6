/*
 * Shows whole seconds remaining in the timer text while running. When the countdown ends, it
 * reports an "Impression" with status "true" if the activity is ready.
 */
package com.app.ui.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownTicker extends CountDownTimer {
    final MoneyActivity activity;
    final String type;

    CountdownTicker(MoneyActivity activity, String type, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFinish() {
        MoneyActivity.setTimerRunning(activity, false);
        // If isReady is false, nothing is reported, and the timer-running flag is still cleared.
        if (MoneyActivity.isReady(activity)) {
            MoneyActivity.setClickText(activity, "Impression");
            MoneyActivity.setStatus(activity, "true");
            MoneyActivity.sendStatus(activity);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        MoneyActivity.setTimerRunning(activity, true);
        TextView timerText = MoneyActivity.getTimerText(activity);
        if (timerText == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Integer division truncates, so 9,500 ms shows "9".
        timerText.setText(String.valueOf(millisUntilFinished / 1000));
    }
}
