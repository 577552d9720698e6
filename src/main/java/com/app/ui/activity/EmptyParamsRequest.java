package com.app.ui.activity;

import com.mny.plnt.request.BaseRequest;
import com.mny.plnt.net.ApiResponse.ErrorListener;
import com.mny.plnt.net.ApiResponse.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Request with an empty form body. Its headers are left to BaseRequest.
 */
public final class EmptyParamsRequest extends BaseRequest {
    final MoneyActivity activity;

    EmptyParamsRequest(MoneyActivity activity, int method, String url, ResponseListener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Returns a fresh empty map on each call, never null.
     */
    @Override
    protected Map<String, String> getParams() {
        return new HashMap();
    }
}
