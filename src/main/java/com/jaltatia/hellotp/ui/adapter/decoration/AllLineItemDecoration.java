package com.jaltatia.hellotp.ui.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.swipe.SwipeActionListener;

/**
 * Line below the rows of a vertical list, drawn with a drawable whose insets give its margins.
 * Without a provider every row gets one; with one, only the rows the provider lets move (a section's
 * rows but its last, and no titles), so the line separates rows inside a section.
 */
public class AllLineItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private SwipeActionListener provider;

    public AllLineItemDecoration(Context context, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    public void setProvider(SwipeActionListener provider) {
        this.provider = provider;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                    top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || !hasLine(parent, view)) {
            outRect.setEmpty();
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    private boolean hasLine(RecyclerView parent, View child) {
        if (provider == null) {
            return true;
        }
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION && provider.onMove(position, parent.getChildViewHolder(child));
    }
}
