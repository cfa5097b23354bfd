/*
 * Lays out items like LinearLayoutManager but replaces its smooth scroll with one that moves at a
 * fixed time per pixel scaled by screen density and stops with the target item centred in the
 * RecyclerView. Each smoothScrollToPosition call builds a new scroller, sets the target position
 * and starts it.
 */
package com.jaltatia.hellotp.util;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            // At 480 dpi this gives 10 / 480, about 0.021 ms per pixel, so 1000 pixels take about
            // 21 ms; denser screens spend less time per pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time in milliseconds to scroll one pixel
                return 10.0F / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            // The returned distance moves the item's midpoint onto the container's midpoint. For
            // example, an item from 100 to 300 in a box from 0 to 1000 has centre 200 and box
            // centre 500, so dt is 300 and the item ends at 400 to 600.
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // First we calculate mid point of item view in RecyclerView
                int centre = (viewEnd - viewStart) / 2 + viewStart;
                // Then we calculate mid point of RV view
                int containerCenter = (boxEnd - boxStart) / 2 + boxStart;
                // Then we return the difference between these two
                return (containerCenter - centre);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
