/*
 * Runs a screen that takes values from native methods, prepares a combined key and, depending on
 * the settings string in DeviceInfo.interstitialId, either starts a countdown or puts the two
 * banner ads into a tap or install mode. onCreate fixes the order: it decodes the token, shuffles
 * the keycombine() characters, fetches settings if needed, creates the Volley queue, then decrypts
 * the settings, merges them with the shuffled key and lays out the ads. Listener classes reach
 * this activity's private fields through the companion's static accessors, so those fields are
 * state shared between the activity and its listeners.
 */
package com.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.kaopiz.kprogresshud.KProgressHUD
import com.mny.plnt.R
import com.mny.plnt.crypto.Crypto
import com.mny.plnt.helper.DeviceHelper
import com.mny.plnt.helper.DeviceInfo
import com.mny.plnt.helper.Preferences
import com.mny.plnt.helper.ReciverClass
import com.mny.plnt.helper.Session
import com.mny.plnt.toast.ToastUtils
import com.android.volley.toolbox.Volley
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import java.io.File
import java.nio.charset.Charset
import java.security.SecureRandom
import kotlin.jvm.internal.Ref

class MoneyActivity : AppCompatActivity() {

    private var topAdContainer: LinearLayout? = null
    private var topAdView: AdView? = null
    private var bottomAdContainer: LinearLayout? = null
    private var bottomAdView: AdView? = null
    private var topCloseIcon: ImageView? = null
    private var topCloseImage: ImageView? = null
    private var interstitialAd: InterstitialAd? = null
    private var tapText: String? = null
    private var clickAction: Button? = null
    private var timerView: TextView? = null
    /**
     * Written by listeners through setTimerRunning and read by onBackPressed; volatile makes a
     * write from any thread visible to the reader.
     */
    @Volatile
    private var timerRunning = false
    /**
     * Only read and written through getStartTime and setStartTime.
     */
    private var lastTimestamp: Long = 0
    /**
     * Built during construction on the main thread, so it posts to the main looper; listeners get
     * it through getUiHandler.
     */
    private val mainHandler = Handler()
    private var token: String? = null
    private var secretKey: String? = null
    var delay: Long = 0
    var elapsed: Long = 0
        private set
    var endTime: Long = 0
    private var dollarImage: ImageView? = null
    private var keyList1: ArrayList<String>? = null
    private var keyList2: ArrayList<String>? = null
    private var adLottie: LottieAnimationView? = null
    /**
     * Result of buildSecretKey, exposed through getSaltResult; it stays null when onCreate runs
     * offline.
     */
    private var mergedKey: String? = null
    /**
     * Shuffled characters of keycombine(), set by randomizeKey.
     */
    private var finalkey: String? = null
    lateinit var saltdata: CharArray
    lateinit var saltdata1: CharArray
    /**
     * Starts empty, and buildSecretKey appends to it.
     */
    private var secKeyCopy: String = ""
    /**
     * Assigned either in loadFallback or in onCreate, whichever runs first.
     */
    lateinit var queue: RequestQueue
    private var myCountDown: CountDownTimer? = null
    var index: Int = 0
    var counter: Int = 0
    lateinit var receiver: ReciverClass
    private var session: Session? = null
    private var preference: Preferences? = null
    /**
     * Starts as the string "null"; it becomes "false" when back cancels the countdown, and
     * listeners may change it through setStatus.
     */
    private var status: String = "null"
    @Volatile
    private var isReady: Boolean = true
    private val pendingTask = BannerTimerTask(this)

    /**
     * Each external function is implemented in native-lib, which the companion's init block loads
     * before any instance exists.
     */
    external fun K(): String

    external fun Param1(): String

    external fun Param2(): String

    external fun Param3(): String

    external fun Param4(): String

    external fun Rev(): String

    external fun ValuToken(): String

    external fun ap1(): String

    external fun ap2(): String

    external fun keycombine(): String

    /**
     * Returns the APK file's size in bytes; getApplicationInfo throws NameNotFoundException for a
     * package that isn't installed.
     */
    fun getPackageSize(context: Context, packageName: String): Long {
        val applicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
        return File(applicationInfo.publicSourceDir).length()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_money_only)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        receiver = ReciverClass()
        session = Session(this@MoneyActivity)
        preference = Preferences(this@MoneyActivity)
        clickAction = findViewById<View>(R.id.retry) as Button
        interstitialAd = InterstitialAd(this)
        timerView = findViewById(R.id.jobbuttonhukm)
        adLottie = findViewById(R.id.imgJobPostLoading)
        dollarImage = findViewById<View>(R.id.dollar) as ImageView
        topAdContainer = findViewById<View>(R.id.adView) as LinearLayout
        bottomAdContainer = findViewById<View>(R.id.adView2) as LinearLayout
        topCloseImage = findViewById<View>(R.id.close_button_icon) as ImageView
        bottomAdView = AdView(this)
        topAdView = AdView(this)
        topCloseIcon = findViewById<View>(R.id.close_button_icon2) as ImageView
        // Both close icons are dimmed to half opacity.
        topCloseIcon!!.setAlpha(0.5f)
        topCloseIcon!!.setOnClickListener(NoOpClickListener.instance)
        topCloseImage!!.setAlpha(0.5f)
        topCloseImage!!.setOnClickListener(EmptyClickListener.INSTANCE)
        // The decoded bytes are read as UTF-8.
        val keydecode = Base64.decode(ValuToken(), Base64.DEFAULT)
        // Exposed to listeners through getDecodedValue.
        token = String(keydecode, Charset.forName("UTF-8"))
        // Must run before buildSecretKey, which reads finalkey with !!.
        randomizeKey()

        // On the first load of a session, settings already in DeviceHelper only mark the session
        // loaded; otherwise they are fetched.
        if (DeviceHelper.isNetworkAvailable(this)) {
            if (!session!!.isLoaded) {
                if (DeviceHelper.hasSettings()) {
                    session!!.setLoaded(true)
                } else {
                    loadFallback()
                }
            }
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
        }
        // loadFallback may already have created the queue.
        if (!::queue.isInitialized) queue = Volley.newRequestQueue(this@MoneyActivity)
        // The settings request from loadFallback answers asynchronously, so this reads whatever
        // DeviceInfo.interstitialId holds right now.
        if (DeviceHelper.isNetworkAvailable(this)) {
            secretKey = Crypto.decrypt(DeviceInfo.interstitialId, K())
            buildSecretKey()
            handleAdLayout()
        }
    }

    private fun loadFallback() {
        // The response goes to AdConfigListener, and errors go to LogErrorListener.
        val stringRequest: Request<String> = EmptyParamsRequest(
            this, Request.Method.POST,
            DeviceHelper.baseUrl + "ApStngAppSettings",
            AdConfigListener(this),
            LogErrorListener.instance
        )
        // onCreate calls this before it assigns the queue, so the queue is created here.
        queue = Volley.newRequestQueue(this)
        // A zero initial timeout with the default single retry; Volley's HurlStack passes 0 to
        // HttpURLConnection, which treats it as no time limit.
        stringRequest.setRetryPolicy(DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        queue.add(stringRequest)
    }

    private fun sendStatus() {
        // Runs only while DeviceHelper has no settings; otherwise the call does nothing.
        if (!DeviceHelper.hasSettings()) {
            val hud = Ref.ObjectRef<KProgressHUD>()
            val progress = KProgressHUD.create(this)
            progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            // The HUD can't be cancelled, so it stays up until a listener holding the same hud
            // reference dismisses it.
            progress.setCancellable(false)
            progress.setBackgroundColor(resources.getColor(R.color.place_holder_text))
            progress.setAnimationSpeed(2)
            progress.setDimAmount(0.5f)
            progress.show()
            hud.element = progress
            // The request path is ap1() followed by ap2(), appended to baseUrl.
            val stringRequest: Request<String> = MoneyRequest(
                this, hud, Request.Method.POST,
                DeviceHelper.baseUrl + ap1() + ap2(),
                MoneySuccessListener(this, hud),
                MoneyErrorListener(this, hud)
            )
            queue.add(stringRequest)
            stringRequest.setRetryPolicy(DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        }
    }

    // Settings containing "V" carry a countdown in seconds; "B" switches to tap or install mode.
    private fun handleAdLayout() {
        val settings = DeviceInfo.interstitialId
        if (settings != null) {
            // For example "xV30" splits into ["x", "30"], so the countdown lasts 30 × 1000 = 30000
            // ms with a tick every 1000 ms; a part that isn't a number makes parseInt throw.
            if (settings.contains("V", false)) {
                val parts = settings.split("V")
                val value = parts[1]
                timerView!!.setVisibility(View.VISIBLE)
                adLottie!!.setVisibility(View.VISIBLE)
                myCountDown = CountdownTicker(this@MoneyActivity, value,
                    (Integer.parseInt(value) * 1000).toLong(), 1000L
                )
                myCountDown!!.start()
            } else if (settings.contains("B", false)) {
                // In this mode both close icons are hidden.
                topCloseIcon!!.setVisibility(View.GONE)
                topCloseImage!!.setVisibility(View.GONE)
                val parts = settings.split("B")
                val value = parts[1]
                // If the text after "B" starts with neither "C" nor "D", tapText is left
                // unchanged.
                if (value.startsWith("C", false)) {
                    ToastUtils.makeToast(this@MoneyActivity, "You can Tap", Toast.LENGTH_SHORT, true).show()
                    tapText = "Click"
                }
                if (value.startsWith("D", false)) {
                    ToastUtils.makeToast(this@MoneyActivity, "Please install app", Toast.LENGTH_SHORT, true).show()
                    tapText = "Install"
                }
                // The listeners get this activity so they can use the shared fields through the
                // companion accessors.
                bottomAdView!!.setAdListener(AdLoadListener(this@MoneyActivity))
                topAdView!!.setAdListener(AdLoadListenerAlt(this@MoneyActivity))
            }
        }
    }

    // Interleaves the decrypted settings with the shuffled key, character by character.
    private fun buildSecretKey() {
        saltdata = secretKey!!.toCharArray()
        saltdata1 = finalkey!!.toCharArray()
        // The loop is bounded by the settings length, so extra key characters are dropped. For
        // example "abc" with "XY" gives "aXbYc", and "ab" with "XYZ" gives "aXbY".
        val loopLimit = saltdata.size
        for (j2 in 0 until loopLimit) {
            secKeyCopy += saltdata[j2]
            if (j2 < saltdata1.size) {
                secKeyCopy += saltdata1[j2]
            }
        }
        mergedKey = secKeyCopy
    }

    override fun onBackPressed() {
        // While the countdown runs, back cancels it and reports the status "false" instead of
        // leaving the screen.
        if (timerRunning && myCountDown != null) {
            myCountDown!!.cancel()
            status = "false"
            sendStatus()
            return
        }
        // Without a running countdown, back opens DrawerActivity and closes this screen.
        val intent = Intent(this@MoneyActivity, DrawerActivity::class.java)
        startActivity(intent)
        finish()
    }

    // Builds a random string of the same length from the characters of keycombine().
    private fun randomizeKey(): String {
        val source = keycombine()
        val builder = StringBuilder()
        val rnd = SecureRandom()
        while (builder.length < source.length) {
            val index =
                (rnd.nextFloat() * source.length).toInt()
            builder.append(source[index])
        }
        finalkey = builder.toString()
        return finalkey as String
    }

    companion object {
        /**
         * Process-wide flag, shared by every instance and kept until the process ends.
         */
        private var packageAdded = false

        init {
            // Runs when the companion is first initialised, which binds the external functions
            // declared above.
            System.loadLibrary("native-lib")
        }

        fun setPackageAdded(added: Boolean) {
            packageAdded = added
        }

        val isPackageAdded: Boolean
            get() = packageAdded

        // Accessors for the Java listeners, which share this screen's state.
        @JvmStatic fun getBottomAd(a: MoneyActivity) = a.bottomAdView
        @JvmStatic fun getTopAd(a: MoneyActivity) = a.topAdView
        @JvmStatic fun getBottomLayout(a: MoneyActivity) = a.bottomAdContainer
        @JvmStatic fun getTopLayout(a: MoneyActivity) = a.topAdContainer
        @JvmStatic fun getCloseIcon(a: MoneyActivity) = a.topCloseIcon
        @JvmStatic fun getCloseImage(a: MoneyActivity) = a.topCloseImage
        @JvmStatic fun getClickText(a: MoneyActivity) = a.tapText
        @JvmStatic fun setClickText(a: MoneyActivity, text: String?) { a.tapText = text }
        @JvmStatic fun getStatus(a: MoneyActivity) = a.status
        @JvmStatic fun setStatus(a: MoneyActivity, status: String) { a.status = status }
        @JvmStatic fun getStartTime(a: MoneyActivity) = a.lastTimestamp
        @JvmStatic fun setStartTime(a: MoneyActivity, time: Long) { a.lastTimestamp = time }
        @JvmStatic fun getUiHandler(a: MoneyActivity) = a.mainHandler
        @JvmStatic fun getListener(a: MoneyActivity) = a.pendingTask
        @JvmStatic fun setTimerRunning(a: MoneyActivity, running: Boolean) { a.timerRunning = running }
        @JvmStatic fun isReady(a: MoneyActivity) = a.isReady
        @JvmStatic fun getTimerText(a: MoneyActivity) = a.timerView
        @JvmStatic fun getSaltResult(a: MoneyActivity) = a.mergedKey
        @JvmStatic fun getFirstList(a: MoneyActivity) = a.keyList1
        @JvmStatic fun setFirstList(a: MoneyActivity, list: ArrayList<String>?) { a.keyList1 = list }
        @JvmStatic fun getSecondList(a: MoneyActivity) = a.keyList2
        @JvmStatic fun setSecondList(a: MoneyActivity, list: ArrayList<String>?) { a.keyList2 = list }
        @JvmStatic fun getPreferences(a: MoneyActivity) = a.preference
        @JvmStatic fun getSession(a: MoneyActivity) = a.session
        @JvmStatic fun getDecodedValue(a: MoneyActivity) = a.token
        /**
         * Lets listeners trigger a status request under the same hasSettings() check.
         */
        @JvmStatic fun sendStatus(a: MoneyActivity) = a.sendStatus()
    }
}
