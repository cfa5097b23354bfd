package com.jaltatia.iot.kasahome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * A {@link NestedScrollView} with several functionalities:
 *
 * <ul>
 *   <li>Limit the maximum scrollable range.</li>
 *   <li>Disable over scrolling and over scroll effect.</li>
 * </ul>
 */

public class BridgeScrollView extends NestedScrollView {
    /**
     * Upper bound for getScrollY(); starts at 0, so until setMaxScroll is called upward scrolling
     * is clamped to nothing.
     */
    private int maxScroll;

    public BridgeScrollView(@NonNull Context context) {
        super(context);
    }

    public BridgeScrollView(@NonNull Context context,
                            @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxScroll() {
        return maxScroll;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed,
                                  int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        int currentScroll = getScrollY();
        // Scroll this view first while it is below the maximum scrolling range.
        if (dy > 0 && currentScroll < maxScroll) {
            // Check if current scrolling operation can make current scrolling range go beyond
            // the maximum
            // If so, set the scroll delta to the remaining available scrolling range
            int scrollDy = dy - consumed[1];
            // Clamp to what is left, e.g. maxScroll 300, scrollY 250, request 80 gives 50.
            if (currentScroll + scrollDy > maxScroll) {
                scrollDy = maxScroll - currentScroll;
            }
            // Only scroll while content remains below; otherwise the parent keeps the delta for
            // the child.
            if (canScrollVertically(1)) {
                scrollBy(0, scrollDy);
                // Reports the whole dy as consumed even when clamped, so the nested child gets
                // none of it while this view is below the maximum.
                consumed[1] = dy;
            }
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type,
                               @NonNull int[] consumed) {
        // Ignore unconsumed downward scrolling.
        if (dyUnconsumed > 0) {
            // Drops leftover downward scroll instead of letting the parent handle it, so this view
            // never scrolls itself beyond what onNestedPreScroll allowed.
            return;
        }
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    /**
     * Moves straight to the given position without the clamp flags or edge glow.
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Disable over scrolling and over scroll effect.
        scrollTo(scrollX, scrollY);
    }

    @Override
    public void scrollBy(int x, int y) {
        // Limit the maximum scrolling range.
        if (y > 0) {
            int currentScrollY = getScrollY();
            // Positive deltas are capped so scrollY stops at maxScroll; negative deltas pass
            // through unchanged.
            if (currentScrollY + y > maxScroll) {
                super.scrollBy(x, maxScroll - currentScrollY);
            } else {
                super.scrollBy(x, y);
            }
        } else {
            super.scrollBy(x, y);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Only the upper bound is clamped here; negative y is left to the superclass.
        y = Math.min(y, maxScroll);
        super.scrollTo(x, y);
    }


    public void setMaxScroll(int maxScroll) {
        this.maxScroll = maxScroll;
    }
}
