/*
 * Draws a vertical wheel of adapter items and turns drags, flings and programmatic selection into
 * a current item plus a pixel offset. Touches go through a GestureDetector: drags call doScroll
 * directly, while flings and animated selection drive a Scroller that flingRunnable polls on the
 * UI thread, feeding each pixel delta into doScroll. doScroll moves the current item by whole rows
 * and keeps the remainder in scrollingOffset, which onDraw uses to shift every row. justify then
 * removes the remainder and ends the scroll. Changing listeners hear each item change, and
 * scrolling listeners hear the start and end of each scroll.
 */
package com.jaltatia.shaneui.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import wheel.OnWheelChangedListener;
import wheel.OnWheelScrollListener;
import wheel.WheelAdapter;

/**
 * Vertical picker wheel that shows the items of a {@link WheelAdapter} and snaps to the one in its centre.
 */
public class WheelView extends View {

    private WheelAdapter adapter;
    /**
     * Index into the adapter of the row drawn in the centre; doScroll and setCurrentItem keep it
     * within 0 to count-1.
     */
    private int currentItem;
    /**
     * Rows that fit the measured height; onDraw draws one extra row beyond them on each side.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    private boolean drawShadow = true;
    private boolean drawLeftTag;
    private Drawable centerDrawable;
    private int[] shadowColors = new int[]{0xFF111111, 0x00AAAAAA, 0x00AAAAAA};
    /**
     * Paint of the rows away from the centre; valuePaint draws the centre row and alone sets the
     * measured width.
     */
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Pixel shift of all rows from their resting place, positive downward; doScroll keeps it under
     * one row height in size and justify returns it to 0.
     */
    private int scrollingOffset;
    /**
     * Scroller y read on the previous flingRunnable step; it is reset to 0 before each fling or
     * startScroll because both start the scroller at 0.
     */
    private int lastScrollY;
    /**
     * Set between startScrolling and finishScrolling, so each listener hears one start and one
     * finish per scroll.
     */
    private boolean isScrolling;
    private String unitSingular;
    private String unitPlural;
    private boolean describeValue;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        // Both text sizes feed the row height, so they are set here before any measuring happens;
        // each defaults to 20sp.
        setItemTextSize(20f);
        setValueTextSize(20f);
        itemPaint.setColor(0xFF888888);
        valuePaint.setColor(0xFF000000);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching during a fling stops it at once; returning true makes onTouchEvent
                // report the down event as handled, so the rest of the gesture reaches this view.
                if (isScrolling) {
                    scroller.forceFinished(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so its negation moves the rows
                // with the finger, downward for a downward drag.
                startScrolling();
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Non-cyclic travel is limited to the whole list height in each direction, e.g. 12
                // items of 120 px give ±1440 px; cyclic wheels get a large fixed range.
                int max = cyclic ? Integer.MAX_VALUE / 2 : getItemsCount() * getItemHeight();
                // Velocity is negated so the scroller's y rises when the finger flings upward;
                // flingRunnable turns that rise into negative deltas that move the rows up.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -max, max);
                startScrolling();
                post(flingRunnable);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        // Selects item 0 with no offset and refreshes the description; changing listeners are not
        // told about this reset.
        this.adapter = adapter;
        currentItem = 0;
        scrollingOffset = 0;
        updateDescription();
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text size, in sp, of the item in the centre. */
    public void setValueTextSize(float size) {
        valuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /** Text size, in sp, of the items above and below the centre. */
    public void setItemTextSize(float size) {
        itemPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /** Whether a ":" separator is drawn at the left edge of the centre row. */
    public void setDrawLeftTag(boolean drawLeftTag) {
        this.drawLeftTag = drawLeftTag;
        invalidate();
    }

    public void setDrawShadow(boolean drawShadow) {
        this.drawShadow = drawShadow;
        invalidate();
    }

    /** Colours of the edge shadows, from the outer edge towards the centre. */
    public void setShadowColor(int start, int middle, int end) {
        shadowColors = new int[]{start, middle, end};
        invalidate();
    }

    public void setCenterDrawable(Drawable drawable) {
        centerDrawable = drawable;
        invalidate();
    }

    /** Content description of the wheel as its current value with the singular or plural unit. */
    public void setContentDescriptionInTimePicker(String singular, String plural, boolean describeValue) {
        unitSingular = singular;
        unitPlural = plural;
        this.describeValue = describeValue;
        updateDescription();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public String getCurrentValue() {
        // Null without an adapter; otherwise the adapter's text at the current index.
        return adapter == null ? null : adapter.getItem(currentItem);
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Selects the item at index; animated moves scroll there, others jump. */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range indices are ignored unless the wheel is cyclic, where they wrap: with 12
        // items, -1 becomes 11 and 13 becomes 1.
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        // Animated moves scroll by the plain index difference in rows, e.g. 2 to 5 with 120 px
        // rows is 360 px. doScroll then changes the item and notifies row by row, and the scroll
        // does not wrap round on cyclic wheels.
        if (animated) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, (index - currentItem) * getItemHeight());
            startScrolling();
            post(flingRunnable);
            return;
        }
        int old = currentItem;
        currentItem = index;
        // An instant jump drops any partial offset and notifies only once, from the old item to
        // the new one.
        scrollingOffset = 0;
        notifyChanged(old, currentItem);
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // Row height is twice the larger text size in pixels, e.g. 20sp at density 3 is 60 px,
        // which gives 120 px rows.
        return (int) (Math.max(valuePaint.getTextSize(), itemPaint.getTextSize()) * 2);
    }

    private void notifyChanged(int oldValue, int newValue) {
        // The description is refreshed before the listeners run, so they already see the new one.
        updateDescription();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void updateDescription() {
        String value = getCurrentValue();
        if (!describeValue || value == null) {
            return;
        }
        // Spaces are removed only for the test against "1", so " 1" counts as singular; the
        // description itself uses the value as shown.
        String digits = value.replace(" ", "");
        setContentDescription(value + " " + ("1".equals(digits) ? unitSingular : unitPlural));
    }

    private void startScrolling() {
        if (!isScrolling) {
            isScrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrolling) {
            isScrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        // Invalidates even when no scroll was running, so a reset offset is still redrawn.
        invalidate();
    }

    /** Moves the wheel by delta pixels (positive moves items down) and changes the current item for each whole row. */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        // Whole rows crossed, truncated toward zero; rows moving down select earlier items. With
        // 120 px rows, current item 3 and offset 250, rows is 2, target is 1 and 10 px remain.
        int rows = scrollingOffset / itemHeight;
        int target = currentItem - rows;
        if (cyclic) {
            // Cyclic targets wrap, e.g. with 5 items a target of -1 becomes 4.
            target = ((target % count) + count) % count;
        } else if (target < 0) {
            rows = currentItem;
            target = 0;
            scrollingOffset = Math.min(scrollingOffset, rows * itemHeight + itemHeight / 2);
        } else if (target >= count) {
            rows = currentItem - count + 1;
            target = count - 1;
            scrollingOffset = Math.max(scrollingOffset, rows * itemHeight - itemHeight / 2);
        }
        // Removes the rows already turned into an item change, so only the partial offset remains.
        scrollingOffset -= rows * itemHeight;
        if (target != currentItem) {
            int old = currentItem;
            currentItem = target;
            notifyChanged(old, currentItem);
        }
        invalidate();
    }

    /**
     * Polls the scroller once per posted frame, turning each change in its y into a doScroll
     * delta, and calls justify once the scroller stops.
     */
    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = lastScrollY - y;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (more && !scroller.isFinished()) {
                post(this);
            } else {
                justify();
            }
        }
    };

    /** Snaps the wheel back so the current item sits exactly in the centre. */
    private void justify() {
        // More than half a row off, the wheel scrolls the rest of the way to the neighbour: with
        // 120 px rows, an offset of 70 gets 50 more, so doScroll moves to the previous item and
        // leaves 0. Smaller offsets just drop back.
        if (Math.abs(scrollingOffset) > getItemHeight() / 2 && scrollingOffset != 0) {
            doScroll(scrollingOffset > 0 ? getItemHeight() - scrollingOffset : -getItemHeight() - scrollingOffset);
        }
        // Cleared in every case, so the wheel rests exactly on a row before the scroll is reported
        // finished.
        scrollingOffset = 0;
        finishScrolling();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is disabled or has no adapter, touches are consumed and ignored.
        if (!isEnabled() || adapter == null) {
            return true;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        // The detector sees the up event first, so a fling it starts leaves the scroller running
        // and flingRunnable snaps the wheel later; otherwise the snap happens here.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (scroller.isFinished()) {
                justify();
            }
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits visibleItems rows, e.g. 5 rows of 120 px are 600 px plus padding; width is
        // three times the centre text size.
        int height = resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize((int) (valuePaint.getTextSize() * 3) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        int centerY = getHeight() / 2;
        int centerX = getWidth() / 2;
        if (centerDrawable != null) {
            // The centre drawable goes behind the text, over the centre row.
            centerDrawable.setBounds(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2);
            centerDrawable.draw(canvas);
        }
        int count = getItemsCount();
        // One row more than half is drawn on each side, so rows sliding in show while offset: 5
        // visible items draw rows -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half && count > 0; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // The centre slot always uses valuePaint, even while its row is partly scrolled away.
            Paint paint = i == 0 ? valuePaint : itemPaint;
            // Ascent is negative, so subtracting half of descent plus ascent centres the text's
            // height on the row's middle line.
            float baseline = centerY + i * itemHeight + scrollingOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
        if (drawLeftTag) {
            canvas.drawText(":", valuePaint.getTextSize() / 2, centerY - (valuePaint.descent() + valuePaint.ascent()) / 2, valuePaint);
        }
        if (drawShadow) {
            // Each shadow runs from an edge to the border of the centre row, so the centre row
            // stays unshaded; the first colour sits at the edge.
            int shadowHeight = Math.max(0, centerY - itemHeight / 2);
            GradientDrawable top = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
            top.setBounds(0, 0, getWidth(), shadowHeight);
            top.draw(canvas);
            GradientDrawable bottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
            bottom.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
            bottom.draw(canvas);
        }
    }
}
