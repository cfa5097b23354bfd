/*
 * Callback that reports a map edit operation together with an integer mode.
 */
package jaltalor;

import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation;

public interface MapEditCallback extends RobotCallback {
    void onMapEditOperation(RobotMapEditOperation op, int currentMode);
}
