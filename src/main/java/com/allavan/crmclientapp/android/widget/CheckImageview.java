/*
 * An ImageView that implements Checkable and keeps a boolean checked flag. That flag is copied
 * into the view's selected state and also added to the drawable state as state_checked, so a
 * selector of either kind redraws when toggle or setChecked changes it.
 */
package com.allavan.crmclientapp.android.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * An image with a checked state. The state reaches the drawable both as state_checked and as
 * state_selected, so either kind of selector shows it.
 */
public class CheckImageview extends AppCompatImageView implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;

    public CheckImageview(Context context) {
        super(context);
    }

    public CheckImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Skipping a value that has not changed avoids a redundant drawable-state refresh.
        if (this.checked != checked) {
            this.checked = checked;
            setSelected(checked);
            // Needed so onCreateDrawableState runs again and adds or drops state_checked.
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room to append state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
