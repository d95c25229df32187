/*
 * A loading dialog built in code: a rounded, translucent black panel with a centred spinner and
 * white message text underneath. Everything is fixed at construction, and there is no setter, so
 * the message cannot change afterwards.
 */
package com.allavan.crmclientapp.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with an optional message below it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        float density = context.getResources().getDisplayMetrics().density;
        // Truncates rather than rounds: density 1.5 gives 30, and density 2.625 gives 52.5, which
        // becomes 52. The message's top gap is half of this value.
        int padding = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha byte of cc is 204 out of 255, so the black is about 80% opaque.
        background.setColor(Color.parseColor("#cc000000"));
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        root.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setPadding(0, padding / 2, 0, 0);
        message.setText(content);
        // Null or empty content hides the message, and the panel shrinks to just the spinner.
        message.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        root.addView(message);
        setContentView(root);
    }
}
