/*
 * A shared, stateless Volley error listener that only logs the error's text at debug level under
 * the tag Error.Response.
 */
package com.app.ui.activity;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

final class LogErrorListener implements ErrorListener {
    public static final LogErrorListener instance = new LogErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d("Error.Response", error.toString());
    }
}
