// Stand-in for the KProgressHUD library (not served): a dialog holding a spinner on a rounded
// coloured panel; show() shows it and dismiss() dismisses it.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ProgressBar;

public final class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog dialog;
    private final ProgressBar spinner;
    private final GradientDrawable panel = new GradientDrawable();

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        spinner = new ProgressBar(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        spinner.setPadding(padding, padding, padding, padding);
        panel.setCornerRadius(padding / 2f);
        panel.setColor(Color.DKGRAY);
        spinner.setBackground(panel);
        dialog.setContentView(spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** Sets the panel's background colour. */
    public KProgressHUD setBackgroundColor(int color) {
        panel.setColor(color);
        return this;
    }

    public KProgressHUD setAnimationSpeed(int speed) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    /** Dismisses the dialog. */
    public void dismiss() {
        dialog.dismiss();
    }
}
