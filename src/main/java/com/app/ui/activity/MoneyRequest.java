/*
 * Builds the Volley request sent from MoneyActivity: a Precise header from the activity's salt
 * result, and a form body built from two parallel lists kept on the activity. getParams resets
 * both lists and appends five pairs in order: Param1 with the stored token, Param2 with the
 * status, Param3 with the app version, Param4 with the session id, and Rev with the decoded value
 * followed by the session id. It then joins them by index into a map. Each value is read when
 * getParams runs, not when the request is created.
 */
package com.app.ui.activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response;
import com.mny.plnt.helper.DeviceInfo;
import com.mny.plnt.helper.Preferences;
import com.mny.plnt.helper.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MoneyRequest extends StringRequest {
    final MoneyActivity activity;
    final Ref.ObjectRef holder;

    MoneyRequest(MoneyActivity activity, Ref.ObjectRef holder, int method, String url, Response.Listener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Only Precise goes into the returned map. A null salt result throws NullPointerException.
        HashMap headers = new HashMap();
        String saltResult = MoneyActivity.getSaltResult(this.activity);
        if (saltResult == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            headers.put("Precise", saltResult);
            return headers;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        // Both lists are replaced first, so each call starts empty instead of appending to pairs
        // left by an earlier call.
        MoneyActivity.setFirstList(this.activity, new ArrayList());
        MoneyActivity.setSecondList(this.activity, new ArrayList());
        ArrayList firstList = MoneyActivity.getFirstList(this.activity);
        if (firstList == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // Each key and its value are added in the same step, so index i lines up in both
            // lists.
            firstList.add(activity.Param1());
            ArrayList list = MoneyActivity.getSecondList(this.activity);
            if (list == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                Preferences preferences = MoneyActivity.getPreferences(this.activity);
                if (preferences == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    // The token is added as Preferences returns it. Unlike the list and session
                    // reads, it is not null-checked.
                    String token = preferences.getToken();
                    list.add(token);
                    ArrayList keys = MoneyActivity.getFirstList(this.activity);
                    if (keys == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        keys.add(activity.Param2());
                        ArrayList values = MoneyActivity.getSecondList(this.activity);
                        if (values == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            String status = MoneyActivity.getStatus(this.activity);
                            values.add(status);
                            keys = MoneyActivity.getFirstList(this.activity);
                            if (keys == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else {
                                keys.add(activity.Param3());
                                values = MoneyActivity.getSecondList(this.activity);
                                if (values == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                } else {
                                    // The app version is likewise added without a null check.
                                    String appVersion = DeviceInfo.Companion.getAppVersion();
                                    values.add(appVersion);
                                    keys = MoneyActivity.getFirstList(this.activity);
                                    if (keys == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    } else {
                                        keys.add(activity.Param4());
                                        ArrayList sessionValues = MoneyActivity.getSecondList(this.activity);
                                        if (sessionValues == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        } else {
                                            Session session = MoneyActivity.getSession(this.activity);
                                            if (session == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            } else {
                                                String sessionId = session.getSessionId();
                                                sessionValues.add(sessionId);
                                                keys = MoneyActivity.getFirstList(this.activity);
                                                if (keys == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                } else {
                                                    keys.add(activity.Rev());
                                                    ArrayList revValues = MoneyActivity.getSecondList(this.activity);
                                                    if (revValues == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    } else {
                                                        // The Rev value is the decoded value followed by the
                                                        // session id. This session is read
                                                        // separately from the one above, and each read must
                                                        // be non-null.
                                                        String decodedValue = MoneyActivity.getDecodedValue(this.activity);
                                                        // Worked example: a decoded value "abc" and session
                                                        // id "42" give "abc42". Intrinsics.stringPlus writes
                                                        // a null side as "null", so a null decoded value
                                                        // gives "null42".
                                                        Session revSession = MoneyActivity.getSession(this.activity);
                                                        if (revSession == null) {
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        } else {
                                                            String revSessionId = revSession.getSessionId();
                                                            String revValue = Intrinsics.stringPlus(decodedValue, revSessionId);
                                                            revValues.add(revValue);
                                                            // One entry per distinct key: if two Param methods
                                                            // return the same name, the later value wins.
                                                            Map params = new HashMap();
                                                            int i = 0;
                                                            ArrayList allKeys = MoneyActivity.getFirstList(this.activity);
                                                            if (allKeys == null) {
                                                                Intrinsics.throwNpe();
                                                                throw null;
                                                            } else {
                                                                // The loop length comes from the key list. Each step
                                                                // above added one entry to each list, so both hold
                                                                // five.
                                                                int size = allKeys.size();
                                                                for(; i < size; ++i) {
                                                                    try {
                                                                        ArrayList keyList = MoneyActivity.getFirstList(this.activity);
                                                                        if (keyList == null) {
                                                                            Intrinsics.throwNpe();
                                                                            throw null;
                                                                        }

                                                                        Object key = keyList.get(i);
                                                                        ArrayList valueList = MoneyActivity.getSecondList(this.activity);
                                                                        if (valueList == null) {
                                                                            Intrinsics.throwNpe();
                                                                            throw null;
                                                                        }

                                                                        Object value = valueList.get(i);
                                                                        params.put(key, value);
                                                                    } catch (Exception e) {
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
}
