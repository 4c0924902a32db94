// Stand-in for LoadingDialog (com.android.tu.loadingdialog), not served here: a small spinner dialog with a message.
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner above a message on a dark rounded card. Build it with Builder, then show and dismiss
 * it as any Dialog.
 */
public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Whether the back key closes the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a touch outside the card closes the dialog. */
        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDailog create() {
            LoadingDailog dialog = new LoadingDailog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);

            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER);
            card.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            card.setBackground(background);
            card.addView(new ProgressBar(context));
            if (message != null) {
                TextView text = new TextView(context);
                text.setText(message);
                text.setTextColor(Color.WHITE);
                text.setPadding(0, padding / 2, 0, 0);
                card.addView(text);
            }
            dialog.setContentView(card);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // In this order: allowing outside touches would also make the dialog cancelable.
            dialog.setCanceledOnTouchOutside(cancelOutside);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
