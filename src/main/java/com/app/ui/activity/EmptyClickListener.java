package com.app.ui.activity;

import android.view.View;

// Shared click listener that ignores clicks.
final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {}
}
