/*
 * Volley error listener for the MoneyActivity request. It takes the progress indicator from the
 * shared Ref.ObjectRef holder, dismisses it, logs the error, and shows a long toast when the error
 * text contains the network-unreachable SocketException message, matched ignoring case.
 */
package com.app.ui.activity;

import android.util.Log;
import android.widget.Toast;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

final class MoneyErrorListener implements ErrorListener {
    final MoneyActivity activity;
    final Ref.ObjectRef holder;

    MoneyErrorListener(MoneyActivity activity, Ref.ObjectRef holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Has the same cast requirement on holder.element as the success listener.
        KProgressHUD progressHud = (KProgressHUD) holder.element;
        // A null holder.element passes the cast but throws NullPointerException here, before the
        // error is logged.
        progressHud.dismiss();
        Log.d("Error.Response", error.toString());
        if (StringsKt.contains(error.toString(), "java.net.SocketException: Network is unreachable", true)) {
            Toast.makeText(this.activity, "Network is Unrechable", Toast.LENGTH_LONG).show();
        }

    }
}
