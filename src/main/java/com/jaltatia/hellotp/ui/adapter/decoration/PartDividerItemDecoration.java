package com.jaltatia.hellotp.ui.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Divider drawn only after the items at the given adapter positions, so a sectioned list shows one
 * divider per part instead of one per row. Until positions are set, no divider is drawn.
 */
public class PartDividerItemDecoration extends DividerItemDecoration {

    private final int orientation;
    private final boolean showLastDivider;
    private final Rect bounds = new Rect();
    private final List<Integer> dividerPositions = new ArrayList<>();

    public PartDividerItemDecoration(Context context, int orientation, int drawableRes, boolean showLastDivider) {
        super(context, orientation, drawableRes, showLastDivider);
        this.orientation = orientation;
        this.showLastDivider = showLastDivider;
    }

    public void setDividerPositions(List<Integer> positions) {
        dividerPositions.clear();
        if (positions != null) {
            dividerPositions.addAll(positions);
        }
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (!showLastDivider && adapter != null && position == adapter.getItemCount() - 1) {
            return false;
        }
        return dividerPositions.contains(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.setEmpty();
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = getDrawable();
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == VERTICAL) {
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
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
