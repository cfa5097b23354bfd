/*
 * Single-method contract that receives a MotionEvent with no view argument.
 */
package app.builder;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouchEvent(MotionEvent event);
}
