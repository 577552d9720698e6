/*
 * Entry screen that points the app at its server and collects credentials. onCreate fills the
 * process-wide DeviceHelper.baseUrl and DeviceInfo fields, which later requests read,
 * RegisterActivity's included. It then wires the login and register buttons to listener classes
 * that receive this activity and reach its private fields through the companion's static
 * accessors. login() starts the sign-in POST behind a spinner that the user cannot dismiss.
 */
package com.app.ui.activity

import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.EditText
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.Volley
import com.kaopiz.kprogresshud.KProgressHUD
import com.mny.plnt.R
import com.mny.plnt.helper.DeviceHelper
import com.mny.plnt.helper.DeviceInfo
import com.mny.plnt.helper.Preferences
import com.mny.plnt.helper.Session

class LoginActivity : AppCompatActivity() {

    private var userInput: EditText? = null
    private var passwordInput: EditText? = null
    private var userId: String? = null
    private var password: String? = null
    private var preferences: Preferences? = null
    private var session: Session? = null
    private var firstList: ArrayList<String>? = null
    private var secondList: ArrayList<String>? = null
    /**
     * Created on first use from this activity's context, so a screen that never signs in never
     * builds a queue.
     */
    private val queue by lazy { Volley.newRequestQueue(this) }

    /** The encrypted user id: the Precise header of the login and, once signed in, the token. */
    var encryptedUserId: String? = null

    /** The reply's Tip and Quote. */
    @set:JvmName("setTip")
    var status: String? = null
    /**
     * JvmName changes only the Java-visible setter names, so Java code writes these as setTip and
     * setQuote while the getters stay getStatus and getMessage.
     */
    @set:JvmName("setQuote")
    var message: String? = null

    val key: String
        get() = K()

    external fun Appurl(): String

    external fun K(): String

    external fun SigninId(): String

    external fun SigninPw(): String

    external fun UsrImei(): String

    external fun Alter(): String

    external fun Rev(): String

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Must run before any login: the sign-in URL is baseUrl plus a path, and baseUrl stays
        // empty until this assignment.
        DeviceHelper.baseUrl = Appurl()
        DeviceInfo.deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // Both screens' getRevValue return this value, so RegisterActivity.getRevValue gives null
        // unless this screen was created first in the process.
        DeviceInfo.appVersion = packageManager.getPackageInfo(packageName, 0).versionName
        preferences = Preferences(this)
        session = Session(this)
        userInput = findViewById(R.id.user_id)
        passwordInput = findViewById(R.id.password)
        findViewById<View>(R.id.login)!!.setOnClickListener(LoginClickListener(this))
        findViewById<View>(R.id.register)!!.setOnClickListener(RegisterClickListener(this))
    }

    companion object {
        init {
            System.loadLibrary("native-lib")
        }

        @JvmStatic
        fun login(a: LoginActivity, userId: String, password: String) {
            val hud = KProgressHUD.create(a)
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            hud.setCancellable(false)
            hud.show()
            val request = LoginRequest(
                a, userId, password, hud, Request.Method.POST,
                DeviceHelper.baseUrl + "ApUsrSignin",
                LoginSuccessListener(a, hud, a.encryptedUserId),
                LoginErrorListener(a, hud)
            )
            // The first argument is the initial timeout in milliseconds, here 0; the retry count
            // and backoff multiplier keep Volley's defaults.
            request.setRetryPolicy(DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            a.queue.add(request)
        }

        // Accessors for the Java listeners and the request.
        @JvmStatic fun getUserInput(a: LoginActivity) = a.userInput
        @JvmStatic fun getPasswordInput(a: LoginActivity) = a.passwordInput
        @JvmStatic fun getUserId(a: LoginActivity) = a.userId
        @JvmStatic fun setUserId(a: LoginActivity, userId: String) { a.userId = userId }
        @JvmStatic fun getPassword(a: LoginActivity) = a.password
        @JvmStatic fun setPassword(a: LoginActivity, password: String) { a.password = password }
        @JvmStatic fun getPreferences(a: LoginActivity) = a.preferences
        @JvmStatic fun getSession(a: LoginActivity) = a.session
        @JvmStatic fun getPrecise(a: LoginActivity) = a.encryptedUserId
        @JvmStatic fun getRevValue(a: LoginActivity) = DeviceInfo.appVersion
        @JvmStatic fun getFirstList(a: LoginActivity) = a.firstList
        @JvmStatic fun setFirstList(a: LoginActivity, list: ArrayList<String>?) { a.firstList = list }
        @JvmStatic fun getSecondList(a: LoginActivity) = a.secondList
        @JvmStatic fun setSecondList(a: LoginActivity, list: ArrayList<String>?) { a.secondList = list }

        /** Empties the two input fields; the id and password read from them stay. */
        @JvmStatic
        fun clearFields(a: LoginActivity) {
            // The !! throws if this is called before onCreate has found the fields.
            a.userInput!!.setText("")
            a.passwordInput!!.setText("")
        }
    }
}
