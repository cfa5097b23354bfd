/*
 * A ConstraintLayout that reports each incoming touch event to an optional listener before passing
 * it on to its children, so one listener can follow gestures over the whole layout. The listener
 * only observes, since its result is ignored. While a listener is set, onTouchEvent consumes any
 * touch the children leave, so later events of that gesture still arrive here.
 */
package com.jaltatia.iot.view.ipcamera.widget.touchlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 这是以ConstraintLayout为基类的用于处理手势的View,可以在其中设置View的dispatchTouchEvent的事件，达到全局拦截事件的目的
 */
public class TouchListenerConstraintLayout extends ConstraintLayout {

    private View.OnTouchListener dispatchListener;


    public TouchListenerConstraintLayout(Context context) {
        super(context);
    }

    public TouchListenerConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchListenerConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchListener != null) {
            // The listener's boolean is ignored, so children receive the event regardless.
            dispatchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(dispatchListener !=null){
            // Consuming leftover touches keeps move and up events flowing to the listener after a
            // down on an empty area.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setDispatchEventListener(OnTouchListener listener) {
        dispatchListener = listener;
    }
}
