/*
 * A settings row built in code as a horizontal LinearLayout: the title takes the remaining width,
 * and a detail text and an icon sit at the right. The title is read from android:text in the
 * layout when the view is built and can be replaced later, while the detail text and the icon are
 * set by callers.
 */
package com.allavan.crmclientapp.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;

/**
 * A settings row: the title on the left (android:text in the layout), a detail text and an icon
 * (an arrow at first) on the right.
 */
public class SettingItemView extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvDetail;
    private final ImageView ivSettingRightIcon;

    public SettingItemView(Context context) {
        // With null attrs, no android:text is found, so the title starts empty.
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The padding is 15 dp, truncated to pixels. Half of it separates the detail text from the
        // icon.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTextColor(Color.parseColor("#222222"));
        // Reads only android:text from the tag, since the other attributes already went to the
        // LinearLayout superclass.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        // A TypedArray must be recycled once it has been read.
        a.recycle();
        // Width 0 with weight 1 lets the title take the leftover space, which pushes the detail
        // text and icon to the right edge. A long title wraps instead of pushing them out.
        addView(tvTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        tvDetail = new TextView(context);
        tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvDetail.setTextColor(Color.parseColor("#8e8e8e"));
        tvDetail.setPadding(0, 0, padding / 2, 0);
        addView(tvDetail);

        ivSettingRightIcon = new ImageView(context);
        ivSettingRightIcon.setImageResource(R.mipmap.jiantou_you);
        addView(ivSettingRightIcon);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setDetailText(String text) {
        tvDetail.setText(text);
    }

    /**
     * Lets callers replace the arrow image or hide the icon.
     */
    public ImageView getIvSettingRightIcon() {
        return ivSettingRightIcon;
    }
}
