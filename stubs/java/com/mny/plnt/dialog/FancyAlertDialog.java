// Stand-in for the fancy alert dialog library (not served): a real dialog with an icon, a title,
// a message and two coloured buttons that call their listeners and close it. build() shows it.
package com.mny.plnt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mny.plnt.listener.Listener;

public final class FancyAlertDialog {
    public static final class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private int backgroundColor;
        private int positiveColor;
        private int negativeColor;
        private boolean cancellable;
        private int iconId;
        private Listener positiveListener;
        private Listener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) { this.title = title; return this; }

        public Builder setMessage(String message) { this.message = message; return this; }

        public Builder setBackgroundColor(int color) { this.backgroundColor = color; return this; }

        public Builder setPositiveBtnText(String text) { this.positiveText = text; return this; }

        public Builder setNegativeBtnText(String text) { this.negativeText = text; return this; }

        public Builder setPositiveBtnBackground(int color) { this.positiveColor = color; return this; }

        public Builder setNegativeBtnBackground(int color) { this.negativeColor = color; return this; }

        public Builder setAnimation(Animation animation) { return this; }

        public Builder isCancellable(boolean cancellable) { this.cancellable = cancellable; return this; }

        public Builder setIcon(int iconId, Icon visibility) { this.iconId = iconId; return this; }

        public Builder OnPositiveClicked(Listener listener) { this.positiveListener = listener; return this; }

        public Builder OnNegativeClicked(Listener listener) { this.negativeListener = listener; return this; }

        public Dialog build() {
            Dialog dialog = new Dialog(activity);
            dialog.setCancelable(cancellable);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setBackgroundColor(Color.WHITE);
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconId);
            icon.setBackgroundColor(backgroundColor);
            content.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextSize(20);
            content.addView(titleView);
            TextView messageView = new TextView(activity);
            messageView.setText(message);
            content.addView(messageView);
            LinearLayout buttons = new LinearLayout(activity);
            buttons.addView(button(dialog, negativeText, negativeColor, negativeListener));
            buttons.addView(button(dialog, positiveText, positiveColor, positiveListener));
            content.addView(buttons);
            dialog.setContentView(content);
            dialog.show();
            return dialog;
        }

        private Button button(Dialog dialog, String text, int color, Listener listener) {
            Button button = new Button(activity);
            button.setText(text);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(color);
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onAction();
                }
            });
            return button;
        }
    }
}
