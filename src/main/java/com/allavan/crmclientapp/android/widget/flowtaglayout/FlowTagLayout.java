/*
 * A ViewGroup that turns a ListAdapter's items into child views and flows them into rows.
 * setAdapter registers a DataSetObserver, so any change or invalidation rebuilds every child
 * through reloadData. onMeasure and onLayout walk the children with the same wrap rule, so the
 * measured height matches the rows that are placed. A child click reports its adapter position to
 * the OnTagClickListener. Every child carries MarginLayoutParams, which both passes cast to.
 */
package com.allavan.crmclientapp.android.widget.flowtaglayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Lays the adapter's tag views out left to right, wrapping to a new row when one is full. The
 * views are rebuilt whenever the adapter reports a change.
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * Null until setAdapter is called. reloadData reads it, and only the observer registered in
     * setAdapter calls reloadData.
     */
    private ListAdapter adapter;
    private OnTagClickListener onTagClickListener;
    /**
     * Both callbacks rebuild every child from scratch, with no views reused.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering the old adapter stops its changes from rebuilding this layout.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The new adapter must not be null, because this call would then throw a
        // NullPointerException.
        adapter.registerDataSetObserver(observer);
        reloadData();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        // The listener is read at click time, so one set after the adapter still applies to the
        // existing children.
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * One child per item; an adapter that is an OnInitSelectedPosition marks the selected ones.
     */
    private void reloadData() {
        // Old children are thrown away, so any selected state they held is lost and taken again
        // from the adapter.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Passing null as convertView makes the adapter create a fresh view for each item.
            final View child = adapter.getView(i, null, this);
            if (adapter instanceof OnInitSelectedPosition) {
                // Only adapters that implement OnInitSelectedPosition set the selected state;
                // otherwise each child keeps whatever state the adapter gave it.
                child.setSelected(((OnInitSelectedPosition) adapter).isSelectedPosition(i));
            }
            // The position is captured at build time. After a data change it stays correct because
            // the observer rebuilds all children.
            child.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onItemClick(FlowTagLayout.this, child, position);
                }
            });
            // Gives each child MarginLayoutParams so the casts in onMeasure and onLayout succeed.
            addView(child, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The usable row width excludes the left and right padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an unspecified width there is no limit, so rows never wrap and every tag stays on
        // one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the parent's own specs with nothing used;
            // measureChildWithMargins subtracts the padding and margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the row already holds a tag, so a tag wider than the row gets a row
            // of its own instead of leaving an empty one. For example, with maxWidth 300 and tags
            // 120, 120 and 100 wide, the row reaches 240, then 340 is over 300, so the third tag
            // starts row two.
            if (bounded && rowWidth > 0 && rowWidth + w > maxWidth) {
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
            // The widest row sets the width, so a short single row wraps its content tightly.
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        // Adds the last row. With no visible children this is 0, so the height is just the
        // padding.
        height += rowHeight;
        // resolveSize caps the size at an AT_MOST limit and uses the exact size for an EXACTLY
        // spec.
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is in the layout's local coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Uses the same rule as onMeasure: start a new row when the current row has a tag and
            // this one would pass the right edge.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // The margins offset the child inside its slot, and the advance w includes both
            // horizontal margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in XML get their margin attributes.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Only MarginLayoutParams are accepted, which the casts in onMeasure and onLayout depend
        // on.
        return p instanceof MarginLayoutParams;
    }
}
