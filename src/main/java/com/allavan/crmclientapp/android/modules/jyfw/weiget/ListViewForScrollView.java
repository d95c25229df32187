/*
 * A ListView that ignores the height it is offered and measures to the full height of all its
 * rows, so an enclosing scroll view does the scrolling.
 */
package com.allavan.crmclientapp.android.modules.jyfw.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @desc: 嵌在ScrollView中的ListView，展开显示全部条目
 */

public class ListViewForScrollView extends ListView {
    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits the 30 size bits of a MeasureSpec. AT_MOST lets the list grow to its
        // content's height up to that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
