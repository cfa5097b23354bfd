/*
 * Callback that reports a visibility flag for a given parent view group.
 */
package jaltalor;

import android.view.ViewGroup;

public interface ViewGroupCallback extends RobotCallback {
    void onViewVisibilityChanged(ViewGroup parentView, boolean visible);
}
