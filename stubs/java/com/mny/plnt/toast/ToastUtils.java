// Stand-in for the toast library (not served): plain real toasts.
package com.mny.plnt.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {}

    public static Toast makeToast(Context context, String message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, String message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, String message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
