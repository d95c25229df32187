// Stand-in for ScrollLayout (obfuscated members): a FrameLayout whose content is dragged between open, closed and exit offsets.
package com.yinglan.scrolllayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yinglan.scrolllayout.content.ContentRecyclerView;

public class ScrollLayout extends FrameLayout {

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean supportExit = true;
    private boolean enable = true;
    private b_2 listener;
    private int sheetTop;
    private c_2 status = c_2.OPENED;
    private c_2 pending;
    private ValueAnimator animator;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    /**
     * The flag is ignored here, unlike the library, which stores it for its touch handling; this
     * stub never intercepts mostly horizontal moves.
     */
    public void setAllowHorizontalScroll(boolean allow) {
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOnScrollChangedListener(b_2 listener) {
        this.listener = listener;
    }

    /** Scrolls to the open state. */
    public void e() {
        scrollToState(c_2.OPENED);
    }

    /** Scrolls to the exit state. */
    public void g() {
        scrollToState(c_2.EXIT);
    }

    private int topOf(c_2 state) {
        switch (state) {
            case EXIT:
                return Math.max(minOffset, getHeight() - exitOffset);
            case CLOSED:
                return maxOffset;
            default:
                return minOffset;
        }
    }

    private void scrollToState(final c_2 state) {
        if (animator != null) {
            animator.cancel();
        }
        if (getHeight() == 0) {
            pending = state;
            return;
        }
        animator = ValueAnimator.ofInt(sheetTop, topOf(state));
        animator.setDuration(250);
        animator.addUpdateListener(animation -> moveSheet((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    setStatus(state);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pending != null) {
            c_2 state = pending;
            pending = null;
            moveSheet(topOf(state));
            setStatus(state);
        }
    }

    private void moveSheet(int newTop) {
        sheetTop = newTop;
        scrollTo(0, -sheetTop);
        if (listener != null) {
            int range = maxOffset - minOffset;
            listener.a(range > 0 ? (float) (sheetTop - minOffset) / range : 0f);
            listener.a(sheetTop);
        }
    }

    private void setStatus(c_2 newStatus) {
        status = newStatus;
        if (listener != null) {
            listener.a(newStatus);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() < sheetTop) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    dragging = sheetTop > minOffset || (dy > 0 && !contentCanScrollUp(this));
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean contentCanScrollUp(View view) {
        if (view instanceof ContentRecyclerView) {
            return view.canScrollVertically(-1);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contentCanScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (animator != null) {
                    animator.cancel();
                }
                int newTop = (int) (sheetTop + ev.getY() - lastY);
                moveSheet(Math.max(minOffset, Math.min(topOf(c_2.EXIT), newTop)));
                lastY = ev.getY();
                if (status != c_2.SCROLLING) {
                    setStatus(c_2.SCROLLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The sheet settles on the nearest state by distance alone; unlike the library,
                // fling speed is not considered.
                c_2 nearest = Math.abs(sheetTop - topOf(c_2.OPENED)) <= Math.abs(sheetTop - topOf(c_2.CLOSED))
                        ? c_2.OPENED : c_2.CLOSED;
                if (supportExit && Math.abs(sheetTop - topOf(c_2.EXIT)) < Math.abs(sheetTop - topOf(nearest))) {
                    nearest = c_2.EXIT;
                }
                scrollToState(nearest);
                return true;
            default:
                return true;
        }
    }

    /** Scroll callbacks: progress (0 when open, 1 when closed), state and offset from the top. */
    public interface b_2 {
        void a(float progress);

        void a(c_2 status);

        void a(int offset);
    }

    /** The same callbacks under their unobfuscated name. */
    public interface OnScrollChangedListener extends b_2 {
    }

    /** Sheet states. */
    public enum c_2 {
        EXIT, OPENED, CLOSED, SCROLLING
    }
}
