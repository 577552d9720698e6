package com.app.ui.activity;

import android.util.Log;

import com.mny.plnt.net.ResponseError;
import com.mny.plnt.net.ApiResponse.ErrorListener;

/**
 * Shared stateless listener for requests whose failures are only logged, with no message shown to
 * the user.
 */
final class LogErrorListener implements ErrorListener {
    public static final LogErrorListener instance;

    @Override
    public final void onErrorResponse(ResponseError error) {
        Log.d("Error.Response", error.toString());
    }
    static {
        LogErrorListener listener = new LogErrorListener();
        instance = listener;
    }
}
