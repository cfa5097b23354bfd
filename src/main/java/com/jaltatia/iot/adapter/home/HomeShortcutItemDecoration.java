/*
 * Adds a 16 dp gap before the first item of a horizontal row only, on the right in a right-to-left
 * layout and on the left otherwise. Other items get no offset from this decoration.
 */
package com.jaltatia.iot.adapter.home;

import time.format.TimeFormatUtils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;

public class HomeShortcutItemDecoration extends RecyclerView.ItemDecoration {

   private int offset;
   public HomeShortcutItemDecoration(Context context){
       offset = DensityUtils.dp2px(context,16);
   }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The dp value is converted to pixels once in the constructor, so it stays fixed for the
        // decoration's lifetime.
        if(parent.getChildAdapterPosition(view) == 0){
            if(TimeFormatUtils.isRtlLayout(view.getContext())){
                outRect.right = offset;
            }else{
                outRect.left = offset;
            }
        }
    }


}
