/*
 * GridView that measures tall enough for all its rows, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package com.allavan.crmclientapp.android.modules.tqcx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 重写GridView，用于在Layout嵌套中动态获得GridView高度
 */
public class ScrollWithGridView extends GridView {

	public ScrollWithGridView(Context context) {
		super(context);
	}

	public ScrollWithGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollWithGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 计算GridView的高度
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 is the largest size a measure spec can hold beside its mode bits; with
		// AT_MOST the grid reports its full content height instead of being clipped.
		super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST));
	}

}
