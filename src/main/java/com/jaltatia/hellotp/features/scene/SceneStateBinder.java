package com.jaltatia.hellotp.features.scene;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports the pressed state of a scene tile to its listener while the finger is down.
 */
public class SceneStateBinder {

    private final View view;
    private final SceneStateListener listener;

    public SceneStateBinder(View view, SceneStateListener listener) {
        this.view = view;
        this.listener = listener;
    }

    /**
     * Starts listening to touches on the view; returning false leaves the clicks to the view.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void attach() {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        listener.setPressedState(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        listener.setPressedState(false);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    public interface SceneStateListener {

        void setPressedState(boolean isPressed);
    }
}
