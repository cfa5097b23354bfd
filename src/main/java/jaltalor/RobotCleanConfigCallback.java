/*
 * Callback that passes a clean type, a parameter string and the updated cleaning configuration.
 */
package jaltalor;

import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig;

public interface RobotCleanConfigCallback extends RobotCallback {
    void onCleanConfigUpdated(String cleanType, String param, RobotCleanConfig cleanConfig);
}
