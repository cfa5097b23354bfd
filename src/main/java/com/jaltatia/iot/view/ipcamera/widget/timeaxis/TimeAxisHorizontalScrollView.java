/*
 * Scroller of the time axis: it reports every scroll offset, and the start and end of each touch,
 * to one listener. The dragging flag is set on a finger down and cleared on up or cancel. Scrolls
 * that continue after release, such as a fling, are therefore reported as not dragged.
 */
package com.jaltatia.iot.view.ipcamera.widget.timeaxis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * The time axis's scroller; it reports each scroll, and when a touch on it starts and ends.
 */
public class TimeAxisHorizontalScrollView extends HorizontalScrollView {
    private ScrollViewListener scrollViewListener;
    private boolean dragging;

    public interface ScrollViewListener {
        void onAxisScrollChanged(int scrollX, boolean isDrag, boolean isForward);

        void onAxisTouchDown();

        void onSelectionReleased();
    }

    public TimeAxisHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TimeAxisHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            // isForward is true when the offset grew, meaning the axis moved toward later times.
            // An unchanged offset counts as not forward.
            scrollViewListener.onAxisScrollChanged(l, dragging, l > oldl);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                if (scrollViewListener != null) {
                    scrollViewListener.onAxisTouchDown();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (scrollViewListener != null) {
                    scrollViewListener.onSelectionReleased();
                }
                break;
        }
        // Every event is still passed on, so normal scrolling and flinging work; the listener
        // calls only observe the touch.
        return super.onTouchEvent(ev);
    }
}
