/*
 * Collects shared sizes, angles, a duration, a flag and percentages as compile-time constants.
 * Several derive from others, so changing PADDING_SMALL also moves PADDING_LARGE, MARGIN_SMALL and
 * ICON_PADDING.
 */
package com.allavan.crmclientapp.android.modules.llcx.util;

public class UiConstants {
    // 基础尺寸
    public static final int SMALL_SIZE = 150;
    public static final int HALF_ARC_ANGLE = 270;
    public static final int FULL_CIRCLE = 360;
    public static final int DURATION_MS = 1000;
    public static final boolean ENABLED = true;
    public static final int MAX_PERCENT = 100;
    /**
     * Integer division: 100 / 2 gives 50.
     */
    public static final int HALF_PERCENT = MAX_PERCENT / 2;

    // 边距与间距
    public static final int PADDING_SMALL = 15;
    public static final int PADDING_LARGE = PADDING_SMALL * 2;
    public static final int MARGIN_SMALL = PADDING_SMALL;
    public static final int MARGIN_LARGE = 40;
    public static final int ICON_PADDING = PADDING_SMALL;

}
