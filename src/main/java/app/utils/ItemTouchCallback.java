package app.utils;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row's touch, handed on with the row's view holder; true when the touch is consumed.
 */
public interface ItemTouchCallback {
    boolean onItemTouch(View view, MotionEvent event, RecyclerView.ViewHolder holder);
}
