/*
 * A ViewPager that ignores every touch and reports that it cannot scroll sideways, so pages change
 * only through code. Both constructors use reflection to swap the pager's private scroller for a
 * DurationScroller. After that, setScrollDurationFactor scales how long later animated page
 * changes take.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager
{

    private DurationScroller scroller = null;

    public NonSwipeableViewPager(Context context)
    {
        super(context);
        initScroller();
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initScroller();
    }

    private void initScroller()
    {
        // Replace the pager's scroller with one whose scroll duration can be scaled
        try
        {
            // Both fields are private to the androidx ViewPager. If either lookup fails, the empty
            // catch leaves the stock scroller in place.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolator.setAccessible(true);

            // sInterpolator is static, so it is read with get(null). Reusing it keeps the pager's
            // own easing curve.
            scroller = new DurationScroller(getContext(), (Interpolator) sInterpolator.get(null));
            mScroller.set(this, scroller);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Never intercepting means child pages still receive their own touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction)
    {
        // Reporting no horizontal scroll keeps parents and nested scrolling from treating this
        // pager as swipeable.
        return false;
    }

    public void setScrollDurationFactor(double scrollFactor)
    {
        scroller.setDurationFactor(scrollFactor);
    }

    public class DurationScroller extends Scroller
    {

        /**
         * A factor of 1 leaves durations unchanged until setDurationFactor is called.
         */
        private double durationFactor = 1;

        public DurationScroller(Context context, Interpolator interpolator)
        {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration)
        {
            // The requested duration is scaled and then truncated: 600 ms at factor 2.5 becomes
            // 1500 ms, and at 0.33 it becomes 198 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
        }

        public void setDurationFactor(double scrollFactor)
        {
            durationFactor = scrollFactor;
        }
    }
}
