/*
 * Callback with a reset signal and updates carrying one point plus a list.
 */
package jaltalor;

import android.graphics.Point;

import java.util.List;

public interface PointListCallback extends RobotCallback {
    void onReset();
    void onPointsChanged(Point point, List points);
}
