/*
 * Describes a device's alert state to the user as an icon id, a status string and a last-update
 * string. Each getter calls isAlertActive afresh and then looks up an id in the stringIds map,
 * keyed by DeviceStatusMapper constants, so one map supplies both the icon and the text ids.
 * Contact and motion sensors count as active when TRIGGERED, and door locks when DOOR_LOCK_OFF.
 */
package app.device.status;

import android.content.res.Resources;
import android.util.Log;
import android.util.SparseIntArray;

import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.SensorTimeFormatter;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.lock.impl.LockDeviceState;
import com.midetec.iot.devices.lock.impl.LockState;
import com.midetec.iot.devices.sensor.impl.SensorDeviceState;
import com.midetec.iot.devices.sensor.impl.SensorStatus;

import app.device.util.DeviceUtils;
import devicestatus.DeviceStatusMapper;

/**
 * Class for the information display to the user about a sensor category of device
 */
class SensorDeviceStatusDisplay implements DeviceStatusDisplay {
    private static final String TAG = "b";

    private final DeviceContext deviceContext;
    /**
     * Maps DeviceStatusMapper keys to resource ids; as with any SparseIntArray, a key that is
     * absent reads as 0.
     */
    private final SparseIntArray stringIds;
    private final Resources resources;
    private final SensorTimeFormatter timeFormatter;

    SensorDeviceStatusDisplay(DeviceContext deviceContext,
                              Resources resources,
                              SparseIntArray stringIds,
                              SensorTimeFormatter timeFormatter) {
        this.deviceContext = deviceContext;
        this.resources = resources;
        this.stringIds = stringIds;
        this.timeFormatter = timeFormatter;
    }

    /**
     * Reads the device state on every call, so results follow the current state; a null device
     * state, or any device type other than the three listed in the switch, returns false.
     */
    private boolean isAlertActive(DeviceContext deviceContext) {
        try {
            if (deviceContext.getDeviceState() != null) {
                // Fetches the state again through DeviceUtils by the runtime class of the current
                // state; the switch then casts it to the class that the device type implies.
                DeviceState state = DeviceUtils.getStateOfClass(deviceContext, deviceContext.getDeviceState().getClass());
                DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
                switch (deviceType) {
                    case CONTACT_SENSOR:
                    case MOTION_SENSOR:
                        // If the state has another class, this cast throws ClassCastException,
                        // which is logged below and yields false.
                        SensorDeviceState sensorState = (SensorDeviceState) state;
                        return sensorState != null && sensorState.getSensorStatus() == SensorStatus.TRIGGERED;

                    case DOOR_LOCK:
                        LockDeviceState lockState = (LockDeviceState) state;
                        // Only an explicit DOOR_LOCK_OFF counts as active; a null lock state is
                        // treated as inactive.
                        return lockState != null && lockState.getLockState() != null && lockState.getLockState() == LockState.DOOR_LOCK_OFF;
                }
            }
        } catch (ClassCastException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        return false;
    }

    @Override
    public int getIconResId() {
        return isAlertActive(deviceContext)
                ? stringIds.get(DeviceStatusMapper.STATUS_ACTIVE)
                : stringIds.get(DeviceStatusMapper.STATUS_INACTIVE);
    }

    @Override
    public String getStatusText() {
        // Resolves the text through Resources.getString, so each key chosen here must map to a
        // real string id.
        return isAlertActive(deviceContext)
                ? resources.getString(stringIds.get(DeviceStatusMapper.CODE_ACTIVE))
                : resources.getString(stringIds.get(DeviceStatusMapper.codeInactive));
    }

    @Override
    public String getLastUpdateText() {
        boolean isAlertActive = isAlertActive(deviceContext);
        // A missing timestamp becomes 0; a null device state also yields 0, as in
        // isAlertActive.
        int timestamp = deviceContext.getDeviceState() != null
                ? Utils.get(deviceContext.getDeviceState().getLastUpdateTimestamp(), 0)
                : 0;
        if (isAlertActive) {
            // The detected and subsided labels both use the same timestamp, which the formatter
            // combines with the label.
            return timeFormatter.formatTimestamp(resources.getString(stringIds.get(DeviceStatusMapper.eventDetected)), timestamp);
        } else {
            return timeFormatter.formatTimestamp(resources.getString(stringIds.get(DeviceStatusMapper.eventSubsided)), timestamp);
        }
    }
}
