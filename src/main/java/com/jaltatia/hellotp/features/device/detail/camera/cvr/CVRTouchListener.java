/*
 * Single-method callback that passes raw touch events onward.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr;

import android.view.MotionEvent;

public interface CVRTouchListener {

    void onTouchEvent(MotionEvent event);
}
