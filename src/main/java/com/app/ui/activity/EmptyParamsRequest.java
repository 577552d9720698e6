/*
 * A Volley StringRequest whose form parameters are always an empty map, so a body-carrying request
 * sends no fields.
 */
package com.app.ui.activity;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Request with an empty form body. Its headers are left to StringRequest.
 */
public final class EmptyParamsRequest extends StringRequest {
    final MoneyActivity activity;

    EmptyParamsRequest(MoneyActivity activity, int method, String url, Response.Listener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // A new map on each call, so a caller that changes the result does not affect later calls.
        return new HashMap();
    }
}
