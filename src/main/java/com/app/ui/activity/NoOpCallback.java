/*
 * Listener whose action does nothing, used where a callback is required.
 */
package com.app.ui.activity;

import com.mny.plnt.listener.Listener;

public final class NoOpCallback implements Listener {
    NoOpCallback() {}

    @Override
    public void onAction() {}
}
