/*
 * Adds the same horizontal gap to both the left and the right of every RecyclerView item. The gap
 * is given in dp and converted to pixels once in the constructor; the top and bottom offsets are
 * left unchanged.
 */
package com.jaltatia.iot.adapter.home;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;

public class HomeMainSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public HomeMainSpaceItemDecoration(Context context, int spacing) {
        this.spacing = DensityUtils.dpToPx(context, spacing);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = this.spacing;
        outRect.left = this.spacing;
    }
}
