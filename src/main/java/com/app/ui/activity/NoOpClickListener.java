/*
 * A stateless click listener whose onClick does nothing. One shared instance is provided.
 */
package com.app.ui.activity;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
