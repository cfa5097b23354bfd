/*
 * Receives a view click passed on by a click listener.
 */
package ui.throttle;

import android.view.View;

public interface ClickCallback {
    void onClick(View v);
}
