/*
 * Registration screen: a tap reads the four fields and POSTs them through RegisterRequest to the
 * ApUsrRegister path under DeviceHelper.baseUrl, which stays empty unless LoginActivity ran first.
 * register stores the user id, encrypted with Crypto and the native K(), as preciseValue before it
 * builds the request, which is given this activity, while the companion exposes preciseValue, the
 * key and value lists and the version. A spinner shows until either listener dismisses it, and a
 * successful reply goes to showReply.
 */
package com.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.kaopiz.kprogresshud.KProgressHUD
import com.mny.plnt.R
import com.mny.plnt.crypto.Crypto
import com.mny.plnt.helper.DeviceHelper
import com.mny.plnt.helper.DeviceInfo
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class RegisterActivity : AppCompatActivity() {

    private var keys: ArrayList<String>? = null
    private var values: ArrayList<String>? = null
    private var preciseValue: String? = null
    private val queue by lazy { Volley.newRequestQueue(this) }

    external fun K(): String

    external fun Ref(): String

    external fun Fnm(): String

    external fun Pwd(): String

    external fun UIMEI(): String

    external fun Uid(): String

    external fun Rev(): String

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        val referral = findViewById<EditText>(R.id.referral)!!
        val fullName = findViewById<EditText>(R.id.full_name)!!
        val password = findViewById<EditText>(R.id.password)!!
        val userId = findViewById<EditText>(R.id.user_id)!!
        findViewById<View>(R.id.register)!!.setOnClickListener {
            register(referral.text.toString(), fullName.text.toString(), password.text.toString(), userId.text.toString())
        }
    }

    private fun register(refCode: String, fullName: String, password: String, uid: String) {
        // Crypto shifts only characters from 33 to 126. For example, 'a' (97) under key character
        // 'B' (66) becomes 33 + (97 − 33 + 66) mod 94 = 69, which is 'E'.
        preciseValue = Crypto.encrypt(uid, K())
        // The spinner sits in a shared box so both listener lambdas reach the same instance;
        // show() returns it, so element holds the showing spinner.
        val hud = Ref.ObjectRef<KProgressHUD>()
        hud.element = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show()
        val request = RegisterRequest(
            this, refCode, fullName, password, uid, hud, Request.Method.POST,
            DeviceHelper.baseUrl + "ApUsrRegister",
            Response.Listener { reply -> hud.element!!.dismiss(); showReply(reply) },
            Response.ErrorListener { error -> hud.element!!.dismiss(); Log.d("Error.Response", error.toString()) }
        )
        request.setRetryPolicy(DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        queue.add(request)
    }

    // The reply's Quote is shown; Tip "0" means the user is stored, and login follows.
    private fun showReply(reply: String) {
        try {
            val js = JSONObject(reply)
            // A missing Quote throws before anything shows; a missing Tip throws after the toast.
            // Either way the user stays here.
            Toast.makeText(this, js.getString("Quote"), Toast.LENGTH_LONG).show()
            if (js.getString("Tip") == "0") {
                startActivity(Intent(this, LoginActivity::class.java))
                // Finishing drops the filled form, so back from login does not return to it.
                finish()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {
        init {
            System.loadLibrary("native-lib")
        }

        // Accessors for the Java request.
        @JvmStatic fun getPreciseValue(a: RegisterActivity) = a.preciseValue
        /**
         * Reads the version that LoginActivity.onCreate stored; it is null if that screen has not
         * been created in this process.
         */
        @JvmStatic fun getRevValue(a: RegisterActivity) = DeviceInfo.appVersion
        @JvmStatic fun getKeys(a: RegisterActivity) = a.keys
        @JvmStatic fun setKeys(a: RegisterActivity, list: ArrayList<String>?) { a.keys = list }
        @JvmStatic fun getValues(a: RegisterActivity) = a.values
        @JvmStatic fun setValues(a: RegisterActivity, list: ArrayList<String>?) { a.values = list }
    }
}
