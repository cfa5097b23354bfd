/*
 * Fans each touch event out to every registered listener and reports it handled if any listener
 * handled it.
 */
package com.jaltatia.hellotp.ui;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TouchDispatcher implements View.OnTouchListener {

    private List listeners = new ArrayList();

    public void addListener(View.OnTouchListener listener) {
        // Removing first keeps each listener once and moves a re-added one to the end.
        listeners.remove(listener);
        listeners.add(listener);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Iterator iterator = listeners.iterator();
        boolean handled = false;

        while (iterator.hasNext()) {
            View.OnTouchListener listener = (View.OnTouchListener) iterator.next();
            // The call sits left of ||, so every listener runs even after one has handled the
            // event.
            handled = listener.onTouch(v, event) || handled;
        }

        return handled;
    }
}
