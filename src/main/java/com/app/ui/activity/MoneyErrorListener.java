package com.app.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.mny.plnt.internal.ProgressHolder;
import com.mny.plnt.text.StringUtils;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

final class MoneyErrorListener implements ErrorListener {
    final MoneyActivity activity;
    final ProgressHolder holder;

    MoneyErrorListener(MoneyActivity activity, ProgressHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Has the same cast requirement on holder.value as the success listener.
        KProgressHUD progressHud = (KProgressHUD) holder.value;
        progressHud.a();
        Log.d("Error.Response", error.toString());
        // Only the unreachable-network failure produces a toast. Every other error is just logged.
        if (StringUtils.contains((CharSequence)error.toString(), (CharSequence)"java.net.SocketException: Network is unreachable", true)) {
            Toast toast = Toast.makeText(this.activity, "Network is Unrechable", 1);
            toast.show();
        }

    }
}
