/*
 * Process-wide helpers for the screens: the server address that later requests are built from, a
 * connectivity check, a proxy check, a button style and banner ads built in code. baseUrl is the
 * only state here, and every screen that reads it shares it.
 */
package com.mny.plnt.helper

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.mny.plnt.R

object DeviceHelper {
    /** The server's address, set from the native Appurl() by the screens that start first. */
    var baseUrl: String = ""

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // With no active network the info is null, so the result is false.
        return info != null && info.isConnected
    }

    /** Whether the device has proxy settings stored. */
    fun hasSettings(): Boolean = !System.getProperty("http.proxyHost").isNullOrEmpty()

    fun applyButtonStyle(button: Button, context: Context) {
        button.setBackgroundColor(context.resources.getColor(R.color.place_holder_text))
        button.setTextColor(Color.WHITE)
    }

    fun loadAd(context: Context, container: LinearLayout, unitId: String?) {
        val adView = AdView(context)
        // Size and unit id are set before loadAd, as the ads library requires; each call appends
        // one more banner to the container.
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = unitId
        adView.loadAd(AdRequest.Builder().build())
        container.addView(adView)
    }
}
