/*
 * Declares lookups of raw device and cloud parameter maps by ID.
 */
package kasa.config;

import java.util.Map;

public interface ConfigProvider {

    Map getDeviceParams(String id);

    Map getCloudParams(String id);
}
