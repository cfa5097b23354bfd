/*
 * Draws a 1-pixel divider under each visible RecyclerView child in the divider colour, and
 * reserves that pixel below each item. The line runs the full width of the child, but between two
 * consecutive LormeLorAdapter.ActionHolder rows it starts paddingLeft pixels further in.
 */
package com.jaltatia.iot.adapter.smart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;

public class SmartListItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int paddingLeft;

    public SmartListItemDecoration(Context context) {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.divider_color));
        paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.smart_action_padding_left);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever the parent set, reserving exactly 1 pixel below each item for the
        // divider and nothing on the other sides.
        outRect.set(0, 0, 0, (int) 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(childAt);
            RecyclerView.ViewHolder vhItemBelow = null;
            View vItemBelow = null;
            // The last visible child has no neighbour below it, so vhItemBelow stays null, the
            // instanceof check fails and its line runs full width.
            if (i < childCount - 1) {
                vItemBelow = parent.getChildAt(i + 1);
            }
            if (vItemBelow != null) vhItemBelow = parent.getChildViewHolder(vItemBelow);
            int left = childAt.getLeft();
            int right = childAt.getRight();
            int bottom = childAt.getBottom();
            // The rectangle spans from the child's bottom to one pixel lower, which fills the
            // 1-pixel offset reserved in getItemOffsets.
            int top = bottom + 1;
            // The line is indented only when this row and the row below are both ActionHolder;
            // with paddingLeft 48, a child from 0 to 1080 gets a line from 48 to 1080.
            if (viewHolder instanceof LormeLorAdapter.ActionHolder && vhItemBelow instanceof LormeLorAdapter.ActionHolder) {
                left += paddingLeft;
            }
            c.drawRect(left, bottom, right, top, paint);
        }
    }
}
