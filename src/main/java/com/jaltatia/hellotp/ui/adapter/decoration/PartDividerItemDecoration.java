/*
 * Narrows the divider decoration to chosen adapter positions. setDividerPositions fills a set, and
 * getItemOffsets and onDraw both check a child's adapter position against it, so the reserved
 * space and the drawn divider go together. For listed items, offsets still pass through the base
 * class, which also applies its last-item rule.
 */
package com.jaltatia.hellotp.ui.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Divider that closes a part of a list: it is drawn only below (or right of) the items whose
 * adapter positions were given to setDividerPositions. Until positions are given, no divider shows.
 */
public class PartDividerItemDecoration extends DividerItemDecoration {

    /**
     * Kept here because the drawing loop below belongs to this class and needs the orientation.
     */
    private final int orientation;
    private final Rect bounds = new Rect();
    private final Set<Integer> dividerPositions = new HashSet<>();

    public PartDividerItemDecoration(Context context, int orientation, int drawableRes, boolean showLastDivider) {
        super(context, orientation, drawableRes, showLastDivider);
        this.orientation = orientation;
    }

    /**
     * Replaces the earlier positions rather than adding to them. Nothing here triggers a redraw.
     */
    public void setDividerPositions(List<Integer> positions) {
        dividerPositions.clear();
        dividerPositions.addAll(positions);
    }

    /**
     * A child with no adapter position (-1) matches only if -1 was given.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        return dividerPositions.contains(parent.getChildAdapterPosition(view));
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
                // Drawn at the bottom (or right) edge of the decorated bounds, inside the reserved
                // space, and shifted by the child's translation so the divider follows animating
                // rows.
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
