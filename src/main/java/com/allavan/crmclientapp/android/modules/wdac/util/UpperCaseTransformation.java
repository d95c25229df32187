package com.allavan.crmclientapp.android.modules.wdac.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Draws typed lower-case letters as upper case; getText() still returns what was typed.
 */
public class UpperCaseTransformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
