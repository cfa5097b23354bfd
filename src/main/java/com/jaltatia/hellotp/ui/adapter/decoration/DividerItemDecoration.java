/*
 * Extends the androidx divider decoration so the divider after the adapter's last item can be left
 * out. getItemOffsets drops that item's space. onDraw hands drawing to the base class unless the
 * last divider is hidden; in that case it draws the other dividers itself inside the decorated
 * bounds.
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
 * List divider between RecyclerView items, drawn with the theme's divider or with a given drawable.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    private final int orientation;
    /**
     * Reused on every draw, so no Rect is created per child.
     */
    private final Rect bounds = new Rect();
    private boolean showLastDivider = true;

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
        this.orientation = orientation;
    }

    /**
     * If the resource gives no drawable, the theme's divider set by the base constructor stays.
     */
    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation);
        this.orientation = orientation;
        Drawable divider = ContextCompat.getDrawable(context, drawableRes);
        if (divider != null) {
            setDrawable(divider);
        }
    }

    public DividerItemDecoration(Context context, int orientation, int drawableRes, boolean showLastDivider) {
        this(context, orientation, drawableRes);
        this.showLastDivider = showLastDivider;
    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    private boolean isLastItem(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Compares the child's adapter position with the adapter's last index; without an adapter,
        // no item counts as last.
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!showLastDivider && isLastItem(view, parent)) {
            outRect.setEmpty();
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = getDrawable();
        if (showLastDivider || divider == null || parent.getLayoutManager() == null) {
            super.onDraw(c, parent, state);
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLastItem(child, parent)) {
                continue;
            }
            // The decorated bounds include the space getItemOffsets reserved, so the divider is
            // drawn at their bottom (or right) edge.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == VERTICAL) {
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // Example: a decorated bottom of 300 and a divider 2 px high fill 298 to 300.
                // Adding translationY lets the divider follow a row while it animates.
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
