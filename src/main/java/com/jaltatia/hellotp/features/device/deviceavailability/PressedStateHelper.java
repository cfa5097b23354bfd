/*
 * Relays press and release of a view's root_view child to a callback. attachListener installs a
 * touch listener that lets the child run its own onTouchEvent first, then reports true on down and
 * false on up, cancel or outside touches.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import android.view.MotionEvent;
import android.view.View;

import app.resources4.ViewIds;

/**
 * Helper class to propagate the press state of the root view to a callback
 */

public class PressedStateHelper {
    private final PressedStateCallback callback;
    private View view;

    public interface PressedStateCallback {
        void setPressedState(boolean pressed);
    }

    public PressedStateHelper(PressedStateCallback callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    private void setPressed(boolean pressed) {
        callback.setPressedState(pressed);
    }

    public void attachListener() {
        // Needs the root_view child to exist already, so call it only after the view is inflated;
        // with no such child, setOnTouchListener is invoked on null.
        view.findViewById(ViewIds.root_view).setOnTouchListener(touchListener);
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override public boolean onTouch(View v, MotionEvent event) {
            // The child's own touch handling runs first, so its normal behaviour is kept; its
            // result is returned unchanged for moves and other actions.
            boolean bRet = v.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setPressed(true);
                    // Returning true on ACTION_DOWN keeps the gesture's later events coming to
                    // this listener, so the matching release is seen even when the child would not
                    // consume it.
                    bRet = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    bRet = true;
                    break;
                default:
                    break;
            }

            return bRet;
        }
    };
}
