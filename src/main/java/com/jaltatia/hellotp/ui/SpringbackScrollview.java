package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * This is a ScrollView with a spring action triggered by dragging when the scrollbar is at the top or bottom
 */

public class SpringbackScrollview extends ScrollView
{
    // we need the child elements
    private View content;

    // the "firing" y position
    private float lastTouchY;

    // save normal Bounds
    private Rect originalBounds = new Rect();

    private boolean scrollable = true;

    public SpringbackScrollview(Context context)
    {
        super(context);
    }

    public SpringbackScrollview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * @return true, if the view is temporary moved, false otherwise
     */
    public boolean hasOffset()
    {
        // originalBounds stays empty until the first drag at an edge and is emptied again by
        // springBack, so it marks the offset state.
        return !originalBounds.isEmpty();
    }

    /**
     * @return true, if the scrollbar is at the top or bottom.
     */
    public boolean isAtScrollEdge()
    {
        // scrollY equals this offset at the bottom; when the content is shorter than the view the
        // offset is negative and only top counts.
        int offset = content.getMeasuredHeight() - getHeight();
        int scrollY = (int) (getScrollY());
        return scrollY == 0 || scrollY == offset;
    }

    /**
     * get the child views, because we need childs to "move"
     */
    @Override
    protected void onFinishInflate()
    {
        // Only the first child is moved; with no child content stays null and touches fall through
        // to plain scrolling.
        if (getChildCount() > 0) content = getChildAt(0);
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (scrollable) {
            if (content == null) {
                return super.onTouchEvent(ev);
            } else {
                handleTouch(ev);
                return super.onTouchEvent(ev);
            }
        }else{
            // With scrolling disabled the view consumes no touches at all.
            return false;
        }
    }

    /**
     * our touch event handler. here the "drag" history is tracked.
     */
    public void handleTouch(MotionEvent ev)
    {

        int action = ev.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // calculate the delta
                float yf = ev.getY();
                float deltaY = lastTouchY - yf;
                int dy = (int) deltaY;
                lastTouchY = yf;

                boolean atEdge = isAtScrollEdge();

                if (atEdge) {

                    // save the original size
                    if (originalBounds.isEmpty()) {
                        // The first edge move only records bounds; movement starts with the next
                        // ACTION_MOVE.
                        originalBounds.set(content.getLeft(), content.getTop(), content.getRight(),
                                content.getBottom());
                        return;
                    }

                    // move the elements
                    int newTop = content.getTop() - dy;

                    DisplayMetrics metrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager)
                            content.getContext().getApplicationContext()
                                    .getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(metrics);
                    int height = metrics.heightPixels;

                    // Drag is capped at one seventh of the screen height; beyond it the move is
                    // dropped rather than clamped.
                    if (Math.abs(newTop) > (height / 7.0)) {
                        return;
                    }
                    // Top and bottom move by the same dy, so the child keeps its height while
                    // offset.
                    content.layout(content.getLeft(), newTop, content.getRight(), content.getBottom() - dy);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // restore the elements back to original size
                if (hasOffset()) {
                    springBack();
                }
                break;
        }
    }

    /**
     * Resets the Views back to the original position / size
     */
    public void springBack()
    {
        // animate back to original position
        TranslateAnimation anim =
                new TranslateAnimation(0, 0, content.getTop(), originalBounds.top);
        anim.setDuration(200);

        content.startAnimation(anim);

        // and set the bounds to the original values
        content.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
        // Clearing the bounds lets the next edge drag record fresh ones.
        originalBounds.setEmpty();
    }

    public void setScrollable(boolean scrollable)
    {
        this.scrollable = scrollable;
    }
}
