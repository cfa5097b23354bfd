/*
 * Reserves space after each item in getItemOffsets and draws the divider into it in onDraw. Both
 * ask hasDivider, so the reserved space and the drawing match. With a null drawable, nothing is
 * reserved or drawn.
 */
package com.jaltatia.hellotp.ui.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider after each RecyclerView item drawn with a drawable whose insets give its margins; the one after the last item can be left out.
 */
public class MarginDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;
    private final boolean showLastDivider;

    public MarginDividerDecoration(Context context, int orientation, int drawableRes) {
        this(context, orientation, drawableRes, true);
    }

    public MarginDividerDecoration(Context context, int orientation, int drawableRes, boolean showLastDivider) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // Starts just past the child's bottom margin, at the top of the space
                // getItemOffsets reserved; the child's translation is not added.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The reserved size matches the drawable's intrinsic size, so a 2 px divider reserves 2 px
        // below an item in a vertical list or to its right in a horizontal one.
        if (divider == null || !hasDivider(parent, view)) {
            outRect.setEmpty();
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        if (showLastDivider) {
            return true;
        }
        // Example with five items: position 4 is last and gets no divider. A child with no adapter
        // position (-1) still gets one, and so does every child when there is no adapter.
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || position != adapter.getItemCount() - 1;
    }
}
