/*
 * Builds a typed DeviceState from the map of router controls reported for one attached device.
 * convert first builds a sensor state if an open/close or motion control is present, replaces it
 * with a lock state if a door-lock control is present, and returns a light state instead when the
 * category is a light bulb and any light control is present. Each builder copies control status
 * values into device fields and records each control's status flag in a map keyed by the
 * category's value() string, the key IOTRouterDeviceHelper reads. When no builder applies, the
 * result is null.
 */
package com.midetec.router.iotrouter;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.schema.Nullable;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.lock.impl.LockDeviceState;
import com.midetec.iot.devices.lock.impl.LockState;
import com.midetec.iot.devices.router.impl.ControlCategory;
import com.midetec.iot.devices.router.impl.IOTControl;
import com.midetec.iot.devices.sensor.impl.SensorDeviceState;
import com.midetec.iot.devices.sensor.impl.SensorStatus;
import com.midetec.tpcommon.tprouter.TPRouterUtils;

import java.util.HashMap;
import java.util.Map;

public class IOTRouterDeviceStateHelper {

    private static final SDKLogger logger = SDKLogger.getLogger(IOTRouterDeviceStateHelper.class);

    /**
     * Package-private, so only code in this package can create the helper.
     */
    IOTRouterDeviceStateHelper() {
    }

    /**
     * Mode is always NORMAL, and only a CONTROL_ON_OFF entry sets the last update timestamp, so a
     * bulb reporting only level or color has none.
     */
    private LightDeviceState createLightDeviceState(Map<ControlCategory, IOTControl> controls) {
        LightDeviceState lightDeviceState = new LightDeviceState();
        LightState lightState = new LightState();
        lightState.setMode(LightMode.NORMAL);
        lightDeviceState.setLightState(lightState);

        Map<String, Integer> controlStatusFlags = new HashMap<>();

        for (Map.Entry<ControlCategory, IOTControl> entry : controls.entrySet()) {
            ControlCategory controlCategory = entry.getKey();
            IOTControl iotControl = entry.getValue();

            switch (controlCategory) {
                case CONTROL_ON_OFF:
                    lightState.setRelayState(iotControl.getStatus());
                    insertControlStatusFlag(iotControl,controlStatusFlags);
                    lightDeviceState.setLastUpdateTimestamp(iotControl.getTimestamp());
                    break;
                case CONTROL_LEVEL:
                    lightState.setBrightness(iotControl.getStatus());
                    insertControlStatusFlag(iotControl,controlStatusFlags);
                    break;
                case CONTROL_COLOR:
                    // A color control packs hue in the low word and saturation in the high word of
                    // its status; if a CONTROL_SATURATION entry is also present, the map's
                    // iteration order decides which saturation is kept.
                    lightState.setHue(TPRouterUtils.getLowWord(iotControl.getStatus()));
                    lightState.setSaturation(TPRouterUtils.getHighWord(iotControl.getStatus()));
                    insertControlStatusFlag(iotControl,controlStatusFlags);
                    break;
                case CONTROL_SATURATION:
                    lightState.setSaturation(iotControl.getStatus());
                    insertControlStatusFlag(iotControl,controlStatusFlags);
                    break;
                case CONTROL_ID_COLOR_TEMP:
                    lightState.setColorTemperature(iotControl.getStatus());
                    insertControlStatusFlag(iotControl,controlStatusFlags);
                    break;
                default:
                    break;
            }
        }
        lightDeviceState.setControlStatusFlags(controlStatusFlags);
        return lightDeviceState;
    }

    private LockDeviceState createLockDeviceState(IOTControl iotControl) {
        LockDeviceState lockDeviceState = new LockDeviceState();
        Integer status = iotControl.getStatus();
        // A missing status defaults to DOOR_LOCK_OFF rather than failing.
        LockState lockState = status != null ? LockState.valueOf(status) : LockState.DOOR_LOCK_OFF;
        lockDeviceState.setLockState(lockState);

        Map<String, Integer> controlStatusFlags = new HashMap<>();
        // The flag map for a lock holds at most the door-lock control's own flag.
        insertControlStatusFlag(iotControl, controlStatusFlags);
        lockDeviceState.setControlStatusFlags(controlStatusFlags);
        lockDeviceState.setLastUpdateTimestamp(iotControl.getTimestamp());

        return lockDeviceState;
    }

    private SensorDeviceState createSensorDeviceState(IOTControl sensorControl,
                                                      Map<ControlCategory, IOTControl> controls) {
        SensorDeviceState sensorDeviceState = new SensorDeviceState();
        Integer status = sensorControl.getStatus();
        // A missing status defaults to NOT_TRIGGERED.
        SensorStatus sensorStatus = status != null ? SensorStatus.valueOf(status) : SensorStatus.NOT_TRIGGERED;
        sensorDeviceState.setSensorStatus(sensorStatus);

        Map<String, Integer> controlStatusFlags = new HashMap<>();
        insertControlStatusFlag(sensorControl, controlStatusFlags);
        sensorDeviceState.setControlStatusFlags(controlStatusFlags);
        sensorDeviceState.setLastUpdateTimestamp(sensorControl.getTimestamp());

        // Apart from the main sensor control, only CONTROL_TP_SENSITIVITY is read; every other
        // category in the map is ignored here.
        for (Map.Entry<ControlCategory, IOTControl> entry : controls.entrySet()) {

            ControlCategory controlCategory = entry.getKey();
            IOTControl iotControl = entry.getValue();

            switch (controlCategory) {
                case CONTROL_TP_SENSITIVITY:
                    sensorDeviceState.setSensitivity(iotControl.getStatus());
                    insertControlStatusFlag(iotControl, controlStatusFlags);
                    break;
            }

        }
        return sensorDeviceState;
    }

    /**
     * Open/close wins over motion when both are present; null means the device is not treated as a
     * sensor.
     */
    private IOTControl getSensorControl(Map<ControlCategory, IOTControl> controls) {
        if (controls.containsKey(ControlCategory.CONTROL_OPEN_CLOSE)) {
            return controls.get(ControlCategory.CONTROL_OPEN_CLOSE);
        }
        if (controls.containsKey(ControlCategory.CONTROL_ID_MOTION)) {
            return controls.get(ControlCategory.CONTROL_ID_MOTION);
        }
        return null;
    }

    /**
     * Controls with no status flag are left out of the map, and a second control of the same
     * category overwrites the earlier entry.
     */
    private void insertControlStatusFlag(IOTControl iotControl, Map<String, Integer> controlStatusFlags){
        if(iotControl != null && iotControl.getStatusFlag() != null){
            controlStatusFlags.put(iotControl.getControlCategory().value(), iotControl.getStatusFlag());
        }
    }

    private boolean isLightControl(Map<ControlCategory, IOTControl> controls) {
        return controls.containsKey(ControlCategory.CONTROL_ON_OFF) ||
                controls.containsKey(ControlCategory.CONTROL_LEVEL) ||
                controls.containsKey(ControlCategory.CONTROL_COLOR) ||
                controls.containsKey(ControlCategory.CONTROL_SATURATION) ||
                controls.containsKey(ControlCategory.CONTROL_ID_COLOR_TEMP);
    }

    /**
     * Order of the checks sets precedence: lock beats sensor, and light beats both, but only for
     * DEVICE_LIGHT_BULB. For example, a bulb whose map has CONTROL_DOOR_LOCK and CONTROL_ON_OFF
     * yields a LightDeviceState, while a non-bulb with only CONTROL_ON_OFF yields null.
     */
    @Nullable
    public DeviceState convert(DeviceCategory deviceCategory, Map<ControlCategory, IOTControl> controls) {
        DeviceState deviceState = null;
        IOTControl iotControl = getSensorControl(controls);

        if (iotControl != null) {
            deviceState = createSensorDeviceState(iotControl,controls);
        }

        ControlCategory controlCategory = ControlCategory.CONTROL_DOOR_LOCK;
        if (controls.containsKey(controlCategory)) {
            deviceState = createLockDeviceState(controls.get(controlCategory));
        }

        if (DeviceCategory.DEVICE_LIGHT_BULB.equals(deviceCategory)) {
            if (isLightControl(controls)) {
                return createLightDeviceState(controls);
            }
        }
        return deviceState;
    }

}
