/*
 * Click listener that drops any click arriving less than 200 ms after the last accepted one;
 * subclasses put their handler in onDebouncedClick.
 */
package com.jaltatia.iot.view.quicksetup.base;

import android.view.View;

abstract public class DebouncedClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 200;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes. Dropped clicks don't move
        // the timer: after an accepted click at 1000, a click at 1150 is ignored and one at 1200
        // passes.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onDebouncedClick(v);
        }
    }

    /**
     * 实现这个方法替代 onClick()
     */
    abstract public void onDebouncedClick(View v);
}
