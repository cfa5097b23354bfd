/*
 * Click listener that forwards a click only if more than 1000 ms have passed since the last
 * forwarded click.
 */
package ui.throttle;

import android.view.View;

public class ThrottledClickListener implements View.OnClickListener {
    private ClickCallback listener;
    private long lastClickTime = 0;

    public ThrottledClickListener(ClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click passes. A click exactly 1000 ms after an
        // accepted one is dropped, while one at 1001 ms passes. The time is recorded even when the
        // listener is null.
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
            if (listener != null) listener.onClick(v);
        }
    }
}
