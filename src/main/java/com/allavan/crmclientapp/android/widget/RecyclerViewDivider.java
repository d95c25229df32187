/*
 * An ItemDecoration that reserves a gap after each child in getItemOffsets and paints a filled
 * rectangle of the same thickness into that gap in onDraw. The orientation value is compared only
 * with LinearLayoutManager.HORIZONTAL, and every other value takes the vertical branch. The two
 * methods must keep the same branches so that each line fills its reserved gap.
 */
package com.allavan.crmclientapp.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines of a list. HORIZONTAL draws a line of the given height under each item (for
 * lists that scroll vertically); VERTICAL draws a line of that width right of each item.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    /**
     * The fill style makes drawRect paint a solid line.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * A light gray line one pixel thick.
     */
    public RecyclerViewDivider(Context context, int orientation) {
        this(context, orientation, 1, Color.parseColor("#e5e5e5"));
    }

    public RecyclerViewDivider(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // HORIZONTAL reserves space below the item, not beside it, matching the line that
            // onDraw paints under each child.
            outRect.set(0, 0, 0, size);
        } else {
            // Any value other than HORIZONTAL lands here and reserves space to the right.
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only children that are currently attached get lines, and the last one gets a line too.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Starts past the bottom margin, at the top of the offset reserved below it. For
                // example, a child bottom of 200, a bottom margin of 10 and a size of 1 draw the
                // line from 210 to 211.
                int top = child.getBottom() + params.bottomMargin;
                // The line runs across the parent's width minus its left and right padding.
                canvas.drawRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                // Same as above, but to the right of the child, running from the top padding to
                // the bottom padding.
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, parent.getPaddingTop(),
                        left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
