/*
 * Starts a login when clicked. It copies the user and password fields into the LoginActivity and
 * checks the network. When ReciverClass reports not registered, it stores the encrypted user id,
 * clears the fields and calls LoginActivity.login with the saved values. Without a network only a
 * short toast is shown, and when registered nothing further happens.
 */
package com.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import com.mny.plnt.helper.DeviceHelper;
import com.mny.plnt.helper.ReciverClass;
import com.mny.plnt.crypto.Crypto;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditText editText = LoginActivity.getUserInput(activity);
        if (editText == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // Both values are stored on the activity before the network check, so they are kept
            // even when no request is sent.
            LoginActivity.setUserId(activity, editText.getText().toString());
            editText = LoginActivity.getPasswordInput(activity);
            if (editText == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                LoginActivity.setPassword(activity, editText.getText().toString());
                if (DeviceHelper.INSTANCE.isNetworkAvailable(this.activity)) {
                    if (!ReciverClass.Companion.isRegistered()) {
                        String userId = LoginActivity.getUserId(activity);
                        if (userId == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Encrypts the user id read back from the activity with the activity's
                        // key. This happens before clearFields runs.
                        activity.setEncryptedUserId(Crypto.encrypt(userId, this.activity.getKey()));
                        LoginActivity.clearFields(this.activity);
                        // login gets the id and password read back from the activity after
                        // clearFields, not from the inputs. A null from either read throws
                        // NullPointerException.
                        String userId1 = LoginActivity.getUserId(activity);
                        if (userId1 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        String password = LoginActivity.getPassword(this.activity);
                        if (password == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        LoginActivity.login(activity, userId1, password);
                    }
                } else {
                    Toast.makeText(this.activity, "No internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
