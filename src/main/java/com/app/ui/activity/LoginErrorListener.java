package com.app.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.mny.plnt.text.StringUtils;
import com.mny.plnt.net.ResponseError;
import com.mny.plnt.net.ApiResponse.ErrorListener;

final class LoginErrorListener implements ErrorListener {
    final LoginActivity activity;
    final com.kaopiz.kprogresshud.h progressHud;

    LoginErrorListener(LoginActivity activity, com.kaopiz.kprogresshud.h progressHud) {
        this.activity = activity;
        this.progressHud = progressHud;
    }

    @Override
    public final void onErrorResponse(ResponseError error) {
        com.kaopiz.kprogresshud.h progress = this.progressHud;
        progress.a();
        Log.d("Error.Response", error.toString());
        // Every error is logged, but a toast appears only when the error text contains the
        // unreachable-network socket message. Other failures give the user no feedback.
        if (StringUtils.contains(error.toString(), "java.net.SocketException: Network is unreachable", true)) {
            Toast toast = Toast.makeText(this.activity, "Network is Unrechable", 1);
            toast.show();
        }

    }
}
