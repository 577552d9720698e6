/*
 * Opens DrawerActivity over NotificationAct when the view is clicked; the view argument is not
 * used.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.view.View;

final class OpenDrawerClickListener implements View.OnClickListener {
    final NotificationAct activity;

    OpenDrawerClickListener(NotificationAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, DrawerActivity.class);
        activity.startActivity(intent);
    }
}
