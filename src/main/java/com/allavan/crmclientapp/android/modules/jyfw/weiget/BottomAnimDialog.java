/*
 * Creates a dialog themed with the bottom-animation style and records the given context as its
 * owner activity.
 */
package com.allavan.crmclientapp.android.modules.jyfw.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.allavan.crmclientapp.android.R;

/**
 * @desc: 底部弹出Dialog
 */

public class BottomAnimDialog extends Dialog {
    public BottomAnimDialog(@NonNull Context context) {
        super(context, R.style.BottomAnimDialogStyle);
        // The cast requires the context to be an Activity; any other Context throws a
        // ClassCastException here.
        setOwnerActivity((Activity) context);
    }
}
