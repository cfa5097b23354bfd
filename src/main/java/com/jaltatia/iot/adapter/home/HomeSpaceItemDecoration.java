/*
 * Gives every item 5 dp of space on both its left and right, converted to pixels once at
 * construction.
 */
package com.jaltatia.iot.adapter.home;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;

public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int offset;
    public HomeSpaceItemDecoration(Context context){
        offset = DensityUtils.dp2px(context,5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Neighbours add their insets, so two adjacent items end up 10 dp apart, while the
            // outer edges get only 5 dp.
            outRect.left = offset;
            outRect.right = offset;
    }

}
