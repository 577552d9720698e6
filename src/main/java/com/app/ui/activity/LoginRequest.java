/*
 * Builds the Volley login request: one Precise header taken from the activity, and a form body
 * built from two parallel lists stored on the LoginActivity. getParams resets both lists and
 * appends five pairs in order: SigninId with the user id, SigninPw with the password, UsrImei with
 * DeviceInfo's device id, Alter with the session id, and Rev with the activity's Rev value. It
 * then joins the lists by index into a map. The key names come from the activity's methods, and
 * because the lists live on the activity, each call replaces what an earlier call left there.
 */
package com.app.ui.activity;

import kotlin.jvm.internal.Intrinsics;
import com.mny.plnt.helper.DeviceInfo;
import com.mny.plnt.helper.Session;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class LoginRequest extends StringRequest {
    final LoginActivity activity;
    /**
     * Sent as the value paired with the name SigninId() returns.
     */
    final String userId;
    /**
     * Sent as the value paired with the name SigninPw() returns.
     */
    final String password;
    final KProgressHUD progressHud;

    LoginRequest(LoginActivity activity, String userId, String password, KProgressHUD progressHud, int method, String url, Response.Listener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.password = password;
        this.progressHud = progressHud;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map holding only Precise. A null Precise value throws NullPointerException
        // instead of returning a map without the header.
        HashMap headers = new HashMap();
        String result = LoginActivity.getPrecise(activity);
        if (result == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            headers.put("Precise", result);
            return headers;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        // Both lists are replaced with empty ones first, so repeated calls do not append to
        // entries left by an earlier call.
        LoginActivity.setFirstList(activity, new ArrayList<String>());
        LoginActivity.setSecondList(activity, new ArrayList<String>());
        if (LoginActivity.getFirstList(activity) == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // Each key goes into the first list at the same step its value goes into the second,
            // so index i in one pairs with index i in the other. Adding to one list without the
            // other would shift every later pair.
            LoginActivity.getFirstList(activity).add(activity.SigninId());
            if (LoginActivity.getSecondList(activity) == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                LoginActivity.getSecondList(activity).add(userId);
                if (LoginActivity.getFirstList(activity) == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    LoginActivity.getFirstList(activity).add(activity.SigninPw());
                    if (LoginActivity.getSecondList(activity) == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        LoginActivity.getSecondList(activity).add(password);
                        if (LoginActivity.getFirstList(activity) == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            LoginActivity.getFirstList(activity).add(activity.UsrImei());
                            if (LoginActivity.getSecondList(activity) == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else {
                                LoginActivity.getSecondList(activity).add(DeviceInfo.Companion.getDeviceId());
                                if (LoginActivity.getFirstList(activity) == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                } else {
                                    LoginActivity.getFirstList(activity).add(activity.Alter());
                                    if (LoginActivity.getSecondList(activity) == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    } else {
                                        // A missing session, or a null Rev value below, stops
                                        // the build with an exception instead of sending a partial
                                        // body.
                                        Session session = LoginActivity.getSession(activity);
                                        if (session == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        } else {
                                            // The session id is paired with the name Alter()
                                            // returns. After this step each list holds four
                                            // entries.
                                            LoginActivity.getSecondList(activity).add(session.getSessionId());
                                            if (LoginActivity.getFirstList(activity) == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            } else {
                                                LoginActivity.getFirstList(activity).add(activity.Rev());
                                                if (LoginActivity.getSecondList(activity) == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                } else {
                                                    String result = LoginActivity.getRevValue(activity);
                                                    if (result == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    } else {
                                                        LoginActivity.getSecondList(activity).add(result);
                                                        // Worked example: keys k0..k4 with values v0..v4
                                                        // give {k0=v0, ..., k4=v4}. If two key names are
                                                        // equal, the later pair replaces the earlier one and
                                                        // the map ends with fewer than five entries.
                                                        Map params = new HashMap();
                                                        int i = 0;
                                                        if (LoginActivity.getFirstList(activity) == null) {
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        } else {
                                                            // The loop length comes from the key list. Both
                                                            // lists hold five entries here, so every index has a
                                                            // value.
                                                            int size = LoginActivity.getFirstList(activity).size();
                                                            for (; i < size; i++) {
                                                                try {
                                                                    if (LoginActivity.getFirstList(activity) == null) {
                                                                        Intrinsics.throwNpe();
                                                                        throw null;
                                                                    }
                                                                    Object key = LoginActivity.getFirstList(activity).get(i);
                                                                    if (LoginActivity.getSecondList(activity) == null) {
                                                                        Intrinsics.throwNpe();
                                                                        throw null;
                                                                    }
                                                                    Object value = LoginActivity.getSecondList(activity).get(i);
                                                                    params.put(key, value);
                                                                } catch(Exception e) {
                                                                    // entries that cannot be read are skipped
                                                                }
                                                            }
                                                            // The map is built fresh on each call, while both
                                                            // lists stay on the activity afterwards.
                                                            return params;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
