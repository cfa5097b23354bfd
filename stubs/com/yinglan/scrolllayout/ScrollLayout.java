// Replacement for yinglan's ScrollLayout library (not served): a panel the user drags between an opened and a closed position.
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A layout whose content slides vertically: opened, its top is minOffset below the layout's top;
 * closed, maxOffset pixels of it show at the bottom. A vertical drag moves it and releasing
 * settles it on the nearer position.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        /**
         * EXIT is never assigned in this stub, which has no exit position, whereas the library can
         * also slide the panel out to an exit offset.
         */
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private static final int DURATION = 300;

    private final Scroller scroller;
    private final int touchSlop;
    private int minOffset;
    private int maxOffset;
    private boolean draggable = true;
    private Status currentStatus = Status.CLOSED;
    private Status targetStatus;
    private OnScrollChangedListener listener;
    private float lastY;
    private float downY;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** The distance from the layout's top to the content's top when opened. */
    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    /** The height of the content left showing when closed. */
    public void setMaxOffset(int maxOffset) {
        this.maxOffset = getScreenHeight() - maxOffset;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setToOpen() {
        jumpTo(-minOffset, Status.OPENED);
    }

    public void setToClosed() {
        jumpTo(-maxOffset, Status.CLOSED);
    }

    public void scrollToOpen() {
        smoothTo(-minOffset, Status.OPENED);
    }

    public void scrollToClose() {
        smoothTo(-maxOffset, Status.CLOSED);
    }

    private void jumpTo(int y, Status status) {
        scroller.forceFinished(true);
        scrollTo(0, y);
        finish(status);
    }

    private void smoothTo(int y, Status status) {
        targetStatus = status;
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), DURATION);
        invalidate();
    }

    private void finish(Status status) {
        currentStatus = status;
        targetStatus = null;
        if (listener != null) {
            listener.onScrollFinished(status);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        } else if (targetStatus != null) {
            finish(targetStatus);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        int range = maxOffset - minOffset;
        if (range != 0) {
            // 1 when opened, 0 when closed.
            listener.onScrollProgressChanged((float) (maxOffset + t) / range);
        }
        listener.onChildScroll(-t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!draggable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int y = getScrollY() + (int) (lastY - event.getY());
                lastY = event.getY();
                scrollTo(0, Math.max(-maxOffset, Math.min(-minOffset, y)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (-getScrollY() < (minOffset + maxOffset) / 2) {
                    scrollToOpen();
                } else {
                    scrollToClose();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
