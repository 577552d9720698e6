package com.mny.plnt.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.ui.activity.MoneyActivity

/** Records the package that is added while the earn screen waits for an install. */
class ReciverClass : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_PACKAGE_ADDED) {
            DeviceInfo.targetPackage = intent.data?.schemeSpecificPart
            MoneyActivity.setPackageAdded(true)
        }
    }

    companion object {
        var isRegistered = false
    }
}
