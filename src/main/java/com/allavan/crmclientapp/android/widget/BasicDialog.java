/*
 * Builds a confirm-or-cancel dialog entirely in code: a rounded white card holding a title that
 * starts hidden, a message, a divider and two buttons of equal width. The setters return the
 * dialog itself, so texts can be chained before show(). Both buttons feed the single onClick,
 * which tells them apart by identity and passes the choice to the OnCloseListener. The listener is
 * always told before the cancel path dismisses the dialog.
 */
package com.allavan.crmclientapp.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Prompt with an optional title, a message and two buttons. The cancel button reports false to
 * the listener and closes the dialog; the confirm button reports true and leaves closing to the
 * listener.
 */
public class BasicDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null. Cancel still dismisses the dialog, but confirm then leaves it open with nothing
     * else happening.
     */
    private final OnCloseListener listener;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView negativeButton;
    private final TextView positiveButton;

    public BasicDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // dp() reads Dialog.getContext(), which becomes usable once super() has run.
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        titleView = text(context, 17, Color.parseColor("#222222"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(dp(16), dp(20), dp(16), 0);
        // Starts gone, so a dialog that never calls setTitle shows only the message.
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        contentView = text(context, 15, Color.parseColor("#3d3d3d"));
        contentView.setPadding(dp(16), dp(20), dp(16), dp(20));
        root.addView(contentView);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // The divider is 1 raw pixel thick, not 1 dp, and spans the full width.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        negativeButton = text(context, 16, Color.parseColor("#8e8e8e"));
        negativeButton.setText("取消");
        positiveButton = text(context, 16, Color.parseColor("#177BDE"));
        positiveButton.setText("确定");
        for (TextView button : new TextView[]{negativeButton, positiveButton}) {
            button.setPadding(0, dp(12), 0, dp(12));
            button.setOnClickListener(this);
            // Width 0 with weight 1 on both buttons splits the row evenly, whatever the length of
            // their texts.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        // The card is fixed at 280 dp wide and its height follows the content; at density 2 that
        // is 560 px.
        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null or empty title hides the title line.
     */
    public BasicDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public BasicDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public BasicDialog setPositiveButton(String text) {
        positiveButton.setText(text);
        return this;
    }

    public BasicDialog setNegativeButton(String text) {
        negativeButton.setText(text);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button, meaning the cancel button, counts as cancel.
        boolean confirm = v == positiveButton;
        if (listener != null) {
            listener.onClose(this, confirm);
        }
        // Confirm leaves the dialog open, so the listener must call dismiss itself, for example
        // once its input checks pass.
        if (!confirm) {
            dismiss();
        }
    }

    private TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel. For example, 8 dp at density 2.75 is 22.0 + 0.5, which
        // becomes 22, and 20 dp at density 2.75 is 55.0, which becomes 55.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnCloseListener {
        /**
         * The dialog passed in is this BasicDialog, so the listener can dismiss it after a
         * confirm.
         */
        void onClose(Dialog dialog, boolean confirm);
    }
}
