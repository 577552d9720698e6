/*
 * Handles the reply to MoneyActivity's request. It dismisses the progress indicator held in the
 * shared ref, then reads the JSON. Without an "ex" key, a Tip of "True" or "False" (any case)
 * shows a success or error toast and moves to DrawerActivity. With "ex" equal to "01", it clears
 * Preferences and returns to LoginActivity. Other values leave the screen as it is, and JSON
 * errors are printed.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import com.mny.plnt.helper.Preferences;
import com.mny.plnt.toast.ToastUtils;
import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

final class MoneySuccessListener implements Response.Listener<String> {
    final MoneyActivity activity;
    final Ref.ObjectRef holder;

    MoneySuccessListener(MoneyActivity activity, Ref.ObjectRef holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onResponse(String response) {
        // holder.element must hold the progress object. Any other type fails the cast before the
        // reply is read.
        KProgressHUD progressHud = (KProgressHUD) holder.element;
        progressHud.dismiss();

        try {
            JSONObject result = new JSONObject(response);
            // Tip is read only when "ex" is absent. A missing Tip throws JSONException, which is
            // caught below after the dismissal.
            if (!result.has("ex")) {
                String tip = result.getString("Tip");
                if (StringsKt.equals(tip, "True", true)) {
                    ToastUtils.success(activity, "Wow! Success", Toast.LENGTH_SHORT, true).show();
                    Intent intent = new Intent(activity, DrawerActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }

                // The two checks are separate ifs, but a single Tip can match at most one, so only
                // one navigation happens.
                if (StringsKt.equals(tip, "False", true)) {
                    ToastUtils.error(activity, "oops!! Reject.!", Toast.LENGTH_SHORT, true).show();
                    Intent intent = new Intent(activity, DrawerActivity.class);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }
            } else {
                String ex = result.getString("ex");
                Intrinsics.checkNotNullExpressionValue(ex, "js.getString(\"ex\")");
                if (StringsKt.equals(ex, "01", true)) {
                    Preferences preferences = MoneyActivity.getPreferences(activity);
                    if (preferences == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    // Clearing Preferences before going to LoginActivity means no stored values
                    // carry over to the next sign-in.
                    preferences.clear();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    // CLEAR_TOP removes activities above an existing LoginActivity in the task.
                    // NEW_TASK starts it as a new task when needed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
