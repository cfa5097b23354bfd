/*
 * Lays out tags left to right and wraps to a new row when the next tag would pass the right
 * padding. Tags and rows are 8 dp apart, and each tag is padded by that spacing vertically and by
 * twice it horizontally. A tap clears every child's selection, selects the tapped view and passes
 * its text to the listener. onMeasure and onLayout walk the children with the same wrapping rule,
 * so the measured size matches where children are placed. Gone children take no space.
 */
package com.jaltatia.iot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows tags as text views that wrap onto new rows; tapping one selects it and reports its text.
 */
public class FlowTagLayout extends ViewGroup {

    public interface OnTagSelectedListener {
        void onTagSelected(String tag);
    }

    private final int spacing;
    private OnTagSelectedListener listener;

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The spacing is in pixels: 8 dp at density 2.75 gives 22 px, and at 1.5 gives 12 px.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /** Replaces the tags; the listener hears the text of each tag tapped. */
    public void setFlowTagLayout(List<String> tags, OnTagSelectedListener listener) {
        this.listener = listener;
        removeAllViews();
        // A null list leaves the layout empty, but the listener set above still replaces the old
        // one.
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            final TextView tagView = new TextView(getContext());
            tagView.setText(tag);
            tagView.setPadding(2 * spacing, spacing, 2 * spacing, spacing);
            tagView.setOnClickListener(v -> selectTag(tagView));
            addView(tagView);
        }
    }

    public void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    private void selectTag(TextView tagView) {
        // Clearing first keeps at most one tag selected.
        clearSelection();
        tagView.setSelected(true);
        if (listener != null) {
            listener.onTagSelected(tagView.getText().toString());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing ever wraps, so every tag stays on one row.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x check keeps the first tag of each row in place even when it is wider than the
            // row, so no row is empty. With padding 0, maxRight 300, spacing 22 and tags 150 and
            // 140 wide, x reaches 172 after the first tag, and 172 + 140 = 312 > 300 wraps the
            // second tag.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w;
            // The width is taken before the spacing is added, so the gap after the last tag of a
            // row is not counted.
            usedWidth = Math.max(usedWidth, x);
            x += spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // No spacing is added below the last row.
        int height = y + rowHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge comes from the width r - l, because children are placed in this view's
        // own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
