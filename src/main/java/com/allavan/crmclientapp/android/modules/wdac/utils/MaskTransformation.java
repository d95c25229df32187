package com.allavan.crmclientapp.android.modules.wdac.utils;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * 掩码显示: draws a plate, VIN or ID number with all but its first two and last two characters
 * as '*'. Only the drawing changes; getText() still returns the whole value.
 */
public class MaskTransformation implements TransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (source == null || source.length() <= 4) {
            return source;
        }
        StringBuilder masked = new StringBuilder(source);
        for (int i = 2; i < source.length() - 2; i++) {
            masked.setCharAt(i, '*');
        }
        return masked.toString();
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
