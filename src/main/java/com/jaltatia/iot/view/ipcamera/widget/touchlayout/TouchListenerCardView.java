/*
 * A CardView that hands every touch event reaching it to an optional listener before the normal
 * dispatch to its children, so the listener watches whole gestures even when a child consumes
 * them. The listener's return value is ignored, so it observes events but cannot stop them
 * reaching the children. While a listener is set, the card also claims touches no child takes,
 * which keeps the rest of the gesture coming back through dispatchTouchEvent.
 */
package com.jaltatia.iot.view.ipcamera.widget.touchlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/**
 * 这是以CardView为基类的用于处理手势的View,可以在其中设置View的dispatchTouchEvent的事件，达到全局拦截事件的目的
 */
public class TouchListenerCardView extends CardView {

    private View.OnTouchListener dispatchListener;


    public TouchListenerCardView(@NonNull Context context) {
        super(context);
    }

    public TouchListenerCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchListenerCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchListener != null) {
            // The result is discarded, so dispatch to children always continues.
            dispatchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dispatchListener != null) {
            // Claiming the down event here when no child took it makes the following move and up
            // events come to this view, and so to the listener.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Passing null restores plain CardView touch behaviour.
     */
    public void setDispatchEventListener(View.OnTouchListener onTouchListener) {
        dispatchListener = onTouchListener;
    }
}
