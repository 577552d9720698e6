/*
 * Handles a successful login reply. It dismisses the progress indicator, copies Tip and Quote from
 * the JSON into the activity, and stores mUsrReferal and mUsr in the activity's Preferences when
 * those keys are present. It then reads the activity's status and message. Status 0 with a message
 * starting "SignIn Succ" marks the user logged in, stores the token and opens NotificationAct,
 * while three status-1 message prefixes each show a long toast. A reply that is not valid JSON, or
 * lacks Tip or Quote, stops after the dismissal.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.mny.plnt.helper.Preferences;
import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginSuccessListener implements Response.Listener<String> {
    final LoginActivity activity;
    final KProgressHUD progressHud;
    /**
     * Saved to Preferences only on the successful sign-in branch.
     */
    final String token;

    LoginSuccessListener(LoginActivity activity, KProgressHUD progressHud, String token) {
        this.activity = activity;
        this.progressHud = progressHud;
        this.token = token;
    }

    @Override
    public final void onResponse(String response) {
        this.progressHud.dismiss();

        try {
            JSONObject js = new JSONObject(response);
            // getString throws when Tip or Quote is missing, so both must be present before either
            // optional key is looked at.
            String value = js.getString("Tip");
            Intrinsics.checkNotNullExpressionValue(value, "js.getString(\"Tip\")");
            this.activity.setTip(value);
            value = js.getString("Quote");
            Intrinsics.checkNotNullExpressionValue(value, "js.getString(\"Quote\")");
            this.activity.setQuote(value);
            if (js.has("mUsrReferal")) {
                Preferences referalPreferences = LoginActivity.getPreferences(this.activity);
                if (referalPreferences == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                value = js.getString("mUsrReferal");
                Intrinsics.checkNotNullExpressionValue(value, "js.getString(\"mUsrReferal\")");
                referalPreferences.setReferal(value);
            }

            if (js.has("mUsr")) {
                Preferences userPreferences = LoginActivity.getPreferences(this.activity);
                if (userPreferences == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                value = js.getString("mUsr");
                Intrinsics.checkNotNullExpressionValue(value, "js.getString(\"mUsr\")");
                userPreferences.setUser(value);
            }

            // The status compare ignores case, but the message prefix is case-sensitive. For
            // example, status "0" with a message starting "SignIn Succ" takes this branch, while
            // one starting "signin succ" does not.
            if (StringsKt.equals(this.activity.getStatus(), "0", true) && StringsKt.startsWith(this.activity.getMessage(), "SignIn Succ", false)) {
                Preferences loginPreferences = LoginActivity.getPreferences(this.activity);
                if (loginPreferences == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                loginPreferences.setLoggedIn(true);
                Preferences tokenPreferences = LoginActivity.getPreferences(this.activity);
                if (tokenPreferences == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                tokenPreferences.setToken(this.token);
                Intent intent = new Intent(this.activity, NotificationAct.class);
                this.activity.startActivity(intent);
                // Finishing removes the login screen, so going back from NotificationAct does not
                // return to it.
                this.activity.finish();
            } else {
                // Any status and message outside these three cases leaves the screen as it is,
                // with no toast.
                if (StringsKt.equals(this.activity.getStatus(), "1", true) && StringsKt.startsWith(this.activity.getMessage(), "Please SignIn wi", false)) {
                    Toast.makeText(this.activity.getApplicationContext(), "Please Login with registerd device", Toast.LENGTH_LONG).show();
                    return;
                }

                if (StringsKt.equals(this.activity.getStatus(), "1", true) && StringsKt.startsWith(this.activity.getMessage(), "Not valid In", false)) {
                    Toast.makeText(this.activity.getApplicationContext(), "You have Enter Wrong UserName And Password", Toast.LENGTH_LONG).show();
                    return;
                }

                if (StringsKt.equals(this.activity.getStatus(), "1", true) && StringsKt.startsWith(this.activity.getMessage(), "Not valid mU", false)) {
                    Toast.makeText(this.activity.getApplicationContext(), "Not valid user", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        } catch (JSONException e) {
            // a malformed response is ignored
        }
    }
}
