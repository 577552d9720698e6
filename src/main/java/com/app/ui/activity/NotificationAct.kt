/*
 * Shows a list screen that, on the first load of a session without settings, fetches notifications
 * through Retrofit behind a progress HUD and lets NotificationCallback fill the ListView through
 * the companion accessors. onCreate first sets DeviceHelper.baseUrl from the native Appurl(), and
 * every later request, apiService included, is built from that value. Banner ads load into both
 * containers only when the network is available, and pressing back asks for confirmation before
 * leaving.
 */
package com.app.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import com.google.android.gms.ads.AdView
import com.kaopiz.kprogresshud.KProgressHUD
import com.mny.plnt.R
import com.mny.plnt.api.ApiInterface
import retrofit2.converter.gson.GsonConverterFactory
import com.mny.plnt.dialog.Animation
import com.mny.plnt.dialog.FancyAlertDialog
import com.mny.plnt.dialog.Icon
import com.mny.plnt.helper.DeviceHelper
import com.mny.plnt.helper.DeviceInfo
import com.mny.plnt.helper.Preferences
import com.mny.plnt.helper.Session
import com.mny.plnt.model.ListResponse
import retrofit2.Retrofit

class NotificationAct : AppCompatActivity() {

    /**
     * Filled by the callback through getItems; nothing here clears it.
     */
    private val items: ArrayList<ListResponse> = ArrayList()
    private var topAdContainer: LinearLayout? = null
    private var topAdView: AdView? = null
    private var bottomAdContainer: LinearLayout? = null
    private var bottomAdView: AdView? = null
    private var clickAction: Button? = null
    private var jobList: ListView? = null
    private var preference: Preferences? = null
    private var session: Session? = null

    external fun Appurl(): String

    /**
     * Each access builds a new Retrofit and a new service proxy from the current baseUrl; Retrofit
     * rejects a base URL that doesn't end in "/".
     */
    val apiService: ApiInterface
        get() {
            val builder = Retrofit.Builder()
            builder.baseUrl(DeviceHelper.baseUrl)
            builder.addConverterFactory(GsonConverterFactory.create())
            val retrofit: Retrofit = builder.build()
            return retrofit.create(ApiInterface::class.java)
        }

    private fun loadData() {
        // The HUD can't be cancelled, and NotificationCallback receives it so the callback can
        // close it when the call ends.
        val hud = KProgressHUD.create(this)
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        hud.setBackgroundColor(resources.getColor(R.color.place_holder_text))
        hud.setCancellable(false)
        hud.setAnimationSpeed(2)
        hud.setDimAmount(0.5f)
        hud.show()
        apiService.getNotifications().enqueue(NotificationCallback(this, hud))
    }

    /**
     * Back opens a confirmation dialog instead of finishing. Leaving only happens through
     * ExitCallback.
     */
    override fun onBackPressed() {
        val popDialog = FancyAlertDialog.Builder(this)
        popDialog.setTitle("Exit")
        popDialog.setBackgroundColor(resources.getColor(R.color.place_holder_text))
        popDialog.setMessage("Are you sure want to Exit ?")
        popDialog.setNegativeBtnText("Cancel")
        popDialog.setPositiveBtnBackground(resources.getColor(R.color.place_holder_text))
        popDialog.setPositiveBtnText("Ok")
        popDialog.setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
        popDialog.setAnimation(Animation.SIDE)
        popDialog.isCancellable(true)
        popDialog.setIcon(R.drawable.exit, Icon.Visible)
        // Only the positive button leaves; the negative one gets NoOpCallback.
        popDialog.OnPositiveClicked(ExitCallback(this))
        popDialog.OnNegativeClicked(NoOpCallback())
        popDialog.build()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        session = Session(this@NotificationAct)
        // Must come before any request, because apiService and DeviceHelper both read baseUrl.
        DeviceHelper.baseUrl = Appurl()
        preference = Preferences(this@NotificationAct)
        topAdView = AdView(this)
        bottomAdView = AdView(this)
        topAdContainer = findViewById<View>(R.id.adView) as LinearLayout
        bottomAdContainer = findViewById<View>(R.id.adView2) as LinearLayout
        clickAction = findViewById<View>(R.id.checkOrderbtn) as Button
        DeviceHelper.applyButtonStyle(clickAction!!, this)
        clickAction!!.setOnClickListener(OpenDrawerClickListener(this))
        jobList = findViewById<View>(R.id.listview) as ListView
        // Same first-load rule as the money screen: existing settings only mark the session
        // loaded, and otherwise the notifications are fetched.
        if (DeviceHelper.isNetworkAvailable(this)) {
            if (!session!!.isLoaded) {
                if (DeviceHelper.hasSettings()) {
                    session!!.setLoaded(true)
                } else {
                    loadData()
                }
            }
            // Both banners use the same bannerId.
            DeviceHelper.loadAd(this@NotificationAct, topAdContainer!!, DeviceInfo.bannerId)
            DeviceHelper.loadAd(this@NotificationAct, bottomAdContainer!!, DeviceInfo.bannerId)
        } else {
            Toast.makeText(this, "no internet conncetion", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {

        init {
            // Binds Appurl() before onCreate calls it.
            System.loadLibrary("native-lib")
        }

        // Accessors for the Java callback, which fills this screen's list.
        @JvmStatic fun getItems(a: NotificationAct) = a.items
        @JvmStatic fun getListView(a: NotificationAct) = a.jobList
        @JvmStatic fun getPreferences(a: NotificationAct) = a.preference
    }
}
