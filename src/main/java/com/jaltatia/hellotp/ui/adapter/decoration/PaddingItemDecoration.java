package com.jaltatia.hellotp.ui.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads every item of a RecyclerView: the horizontal padding on its left and right, the vertical padding above and below.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalPadding;
    private final int verticalPadding;

    public PaddingItemDecoration(int verticalPadding) {
        this(0, verticalPadding);
    }

    public PaddingItemDecoration(int horizontalPadding, int verticalPadding) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
}
