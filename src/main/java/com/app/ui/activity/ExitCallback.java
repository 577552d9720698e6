/*
 * Closes this activity and every activity below it in the task, then ends the process with
 * System.exit.
 */
package com.app.ui.activity;

import com.mny.plnt.listener.Listener;

public final class ExitCallback implements Listener {
    final NotificationAct activity;

    ExitCallback(NotificationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.finish();
        activity.finishAffinity();
        System.exit(0);
    }
}
