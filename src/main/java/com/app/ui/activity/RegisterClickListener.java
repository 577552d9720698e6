/*
 * On click, opens RegisterActivity and finishes the LoginActivity, so going back from registration
 * does not return to the login screen.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, RegisterActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
