package com.app.ui.activity;

import com.mny.plnt.helper.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class RegisterRequest extends com.mny.plnt.X.m {
    final RegisterActivity activity;
    final String refCode;
    final String fullName;
    final String password;
    final String uid;
    final com.mny.plnt.Da.e config;

    RegisterRequest(RegisterActivity activity, String refCode, String fullName, String password, String uid, com.mny.plnt.Da.e config, int method, String url, com.mny.plnt.W.r.b responseListener, com.mny.plnt.W.r.a errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
        this.refCode = refCode;
        this.fullName = fullName;
        this.password = password;
        this.uid = uid;
        this.config = config;
    }

    @Override
    public Map<String, String> j() {
        HashMap<String, String> headers = new HashMap<>();
        String preciseValue = RegisterActivity.getPreciseValue(activity);
        if (preciseValue == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        headers.put("Precise", preciseValue);
        return headers;
    }

    @Override
    protected Map<String, String> l() {
        RegisterActivity.setKeys(activity, new ArrayList<String>());
        RegisterActivity.setValues(activity, new ArrayList<String>());
        ArrayList<String> keys = RegisterActivity.getKeys(activity);
        if (keys == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        keys.add(activity.Ref());
        ArrayList<String> values = RegisterActivity.getValues(activity);
        if (values == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        values.add(refCode);
        ArrayList<String> keys2 = RegisterActivity.getKeys(activity);
        if (keys2 == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        keys2.add(activity.Fnm());
        ArrayList<String> values2 = RegisterActivity.getValues(activity);
        if (values2 == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        values2.add(fullName);
        ArrayList<String> keys3 = RegisterActivity.getKeys(activity);
        if (keys3 == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        keys3.add(activity.Pwd());
        ArrayList<String> values3 = RegisterActivity.getValues(activity);
        if (values3 == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        values3.add(password);
        ArrayList<String> keys4 = RegisterActivity.getKeys(activity);
        if (keys4 == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        keys4.add(activity.UIMEI());
        ArrayList<String> values4 = RegisterActivity.getValues(activity);
        if (values4 == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        values4.add(DeviceInfo.companion.getImei());
        ArrayList<String> keys5 = RegisterActivity.getKeys(activity);
        if (keys5 == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        keys5.add(activity.Uid());
        ArrayList<String> values5 = RegisterActivity.getValues(activity);
        if (values5 == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        values5.add(uid);
        ArrayList<String> keys6 = RegisterActivity.getKeys(activity);
        if (keys6 == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        keys6.add(activity.Rev());
        ArrayList<String> values6 = RegisterActivity.getValues(activity);
        if (values6 == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        String revValue = RegisterActivity.getRevValue(activity);
        if (revValue == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        values6.add(revValue);
        HashMap<String, String> paramsMap = new HashMap<>();
        Collection<String> collection = RegisterActivity.getKeys(activity);
        if (collection == null) {
            com.mny.plnt.Da.c.a();
            throw null;
        }
        int size = collection.size();
        for (int i = 0; i < size; i++) {
            try {
                ArrayList<String> keyList = RegisterActivity.getKeys(activity);
                if (keyList == null) {
                    com.mny.plnt.Da.c.a();
                    throw null;
                }
                Object key = keyList.get(i);
                ArrayList<String> list = RegisterActivity.getValues(activity);
                if (list == null) {
                    com.mny.plnt.Da.c.a();
                    throw null;
                }
                paramsMap.put((String) key, list.get(i));
            } catch (Exception e) {
                // entries that fail are skipped
            }
        }
        return paramsMap;
    }
}
