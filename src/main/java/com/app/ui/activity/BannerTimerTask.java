/*
 * Measures how long a "Click" ad has been open and splits the total into minutes (counter) and
 * leftover seconds (index) on MoneyActivity.
 */
package com.app.ui.activity;

import android.os.SystemClock;

public final class BannerTimerTask implements Runnable {
    final MoneyActivity activity;

    BannerTimerTask(MoneyActivity activity) {
        this.activity = activity;
    }

    // Recomputes the elapsed minutes and seconds and reschedules itself.
    @Override
    public void run() {
        activity.setDelay(SystemClock.uptimeMillis() - MoneyActivity.getStartTime(activity));
        activity.setEndTime(activity.getElapsed() + activity.getDelay());
        // Example: elapsed 0 and delay 95,400 ms give 95 s, so counter 1 and index 35.
        activity.setIndex((int) (activity.getEndTime() / 1000));
        activity.setCounter(activity.getIndex() / 60);
        activity.setIndex(activity.getIndex() % 60);
        // Reposts with no delay, so it keeps running until removeCallbacks is called.
        MoneyActivity.getUiHandler(activity).postDelayed(this, 0L);
    }
}
