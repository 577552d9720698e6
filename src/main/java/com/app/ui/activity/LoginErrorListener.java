/*
 * Volley error listener for the login request. It dismisses the progress indicator, logs the
 * error, and shows a long toast only when the error text contains the network-unreachable
 * SocketException message, matched ignoring case.
 */
package com.app.ui.activity;

import android.util.Log;
import android.widget.Toast;

import kotlin.text.StringsKt;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

final class LoginErrorListener implements ErrorListener {
    final LoginActivity activity;
    final KProgressHUD progressHud;

    LoginErrorListener(LoginActivity activity, KProgressHUD progressHud) {
        this.activity = activity;
        this.progressHud = progressHud;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Dismissed first, so the indicator closes for every error, whatever the text.
        this.progressHud.dismiss();
        Log.d("Error.Response", error.toString());
        if (StringsKt.contains(error.toString(), "java.net.SocketException: Network is unreachable", true)) {
            Toast.makeText(this.activity, "Network is Unrechable", Toast.LENGTH_LONG).show();
        }

    }
}
