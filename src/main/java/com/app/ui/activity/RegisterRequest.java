/*
 * Volley string request for registration. It sends a "Precise" header and form parameters built
 * from the constructor's values, the device id and the activity's revision value. The parameter
 * names come from methods on RegisterActivity, and the pairs are staged in the activity's shared
 * keys and values lists before being zipped into a map.
 */
package com.app.ui.activity;

import com.mny.plnt.helper.DeviceInfo;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class RegisterRequest extends StringRequest {
    final RegisterActivity activity;
    final String refCode;
    final String fullName;
    final String password;
    final String uid;
    final Ref.ObjectRef holder;

    RegisterRequest(RegisterActivity activity, String refCode, String fullName, String password, String uid, Ref.ObjectRef holder, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
        this.refCode = refCode;
        this.fullName = fullName;
        this.password = password;
        this.uid = uid;
        this.holder = holder;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // A null value throws NullPointerException before the request goes out.
        String preciseValue = RegisterActivity.getPreciseValue(activity);
        if (preciseValue == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        headers.put("Precise", preciseValue);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // New lists on every call, so if Volley calls getParams again, the pairs do not pile up in
        // the activity's lists.
        RegisterActivity.setKeys(activity, new ArrayList<String>());
        RegisterActivity.setValues(activity, new ArrayList<String>());
        ArrayList<String> keys = RegisterActivity.getKeys(activity);
        if (keys == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Keys and values are appended in step: Ref, Fnm, Pwd, UIMEI, Uid and Rev pair with
        // refCode, fullName, password, device id, uid and the revision value. Index i of one list
        // must match index i of the other.
        keys.add(activity.Ref());
        ArrayList<String> values = RegisterActivity.getValues(activity);
        if (values == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        values.add(refCode);
        ArrayList<String> keys2 = RegisterActivity.getKeys(activity);
        if (keys2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        keys2.add(activity.Fnm());
        ArrayList<String> values2 = RegisterActivity.getValues(activity);
        if (values2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        values2.add(fullName);
        ArrayList<String> keys3 = RegisterActivity.getKeys(activity);
        if (keys3 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        keys3.add(activity.Pwd());
        ArrayList<String> values3 = RegisterActivity.getValues(activity);
        if (values3 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        values3.add(password);
        ArrayList<String> keys4 = RegisterActivity.getKeys(activity);
        if (keys4 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        keys4.add(activity.UIMEI());
        ArrayList<String> values4 = RegisterActivity.getValues(activity);
        if (values4 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        values4.add(DeviceInfo.Companion.getDeviceId());
        ArrayList<String> keys5 = RegisterActivity.getKeys(activity);
        if (keys5 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        keys5.add(activity.Uid());
        ArrayList<String> values5 = RegisterActivity.getValues(activity);
        if (values5 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        values5.add(uid);
        ArrayList<String> keys6 = RegisterActivity.getKeys(activity);
        if (keys6 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        keys6.add(activity.Rev());
        ArrayList<String> values6 = RegisterActivity.getValues(activity);
        if (values6 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // A null revision value throws NullPointerException here, before the map is built.
        String revValue = RegisterActivity.getRevValue(activity);
        if (revValue == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        values6.add(revValue);
        HashMap<String, String> paramsMap = new HashMap<>();
        Collection<String> collection = RegisterActivity.getKeys(activity);
        if (collection == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int size = collection.size();
        // Zips the six pairs by index. If two name methods return the same key, the later pair
        // overwrites the earlier one.
        for (int i = 0; i < size; i++) {
            try {
                ArrayList<String> keyList = RegisterActivity.getKeys(activity);
                if (keyList == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String key = keyList.get(i);
                ArrayList<String> list = RegisterActivity.getValues(activity);
                if (list == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // A pair whose lookup throws is dropped, and the map is returned without it.
                paramsMap.put(key, list.get(i));
            } catch (Exception e) {
                // entries that fail are skipped
            }
        }
        return paramsMap;
    }
}
