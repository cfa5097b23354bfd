/*
 * Read-only holder for the motion sensor config read from a GetMotionSensorConfigResponse; it has
 * no setters, so only fromResponse fills its fields.
 */
package motionsensor;

import com.midetec.iot.devices.smartplug.impl.GetMotionSensorConfigResponse;

import java.util.List;

public class MotionSensorConfig {
    private Integer enable;
    private Integer triggerIndex;
    private List sensitivityArray;

    /**
     * Stores each getter result exactly as returned; a null response throws NullPointerException.
     */
    public static MotionSensorConfig fromResponse(GetMotionSensorConfigResponse response) {
        MotionSensorConfig config = new MotionSensorConfig();
        config.enable = response.getEnable();
        config.triggerIndex = response.getTriggerIndex();
        config.sensitivityArray = response.getSensitivityArray();
        return config;
    }

    public List getSensitivityArray() {
        return sensitivityArray;
    }

    public Integer getEnable() {
        return enable;
    }

    public Integer getTriggerIndex() {
        return triggerIndex;
    }
}
