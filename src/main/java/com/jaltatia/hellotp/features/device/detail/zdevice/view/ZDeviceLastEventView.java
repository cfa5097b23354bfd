/*
 * Shows a "last event" title and a line describing the device's latest event, for contact sensors,
 * motion sensors and locks. updateLastEvent checks the category and lazily loads a map from status
 * codes to string resources from DeviceStatusMapper. It then picks a detected or subsided string
 * from the device state and passes it, with the last update timestamp, through
 * SensorTimeFormatter. Any other category only logs a warning and leaves the text unchanged.
 */
package com.jaltatia.hellotp.features.device.detail.zdevice.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.SensorTimeFormatter;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.lock.impl.LockDeviceState;
import com.midetec.iot.devices.lock.impl.LockState;
import com.midetec.iot.devices.sensor.impl.SensorDeviceState;
import com.midetec.iot.devices.sensor.impl.SensorStatus;

import devicestatus.DeviceStatusMapper;

import app.resources4.StringIds;
import app.resources4.ViewIds;

public class ZDeviceLastEventView extends FrameLayout {

    private static final String TAG = ZDeviceLastEventView.class.getSimpleName();
    private TextView titleView;
    private TextView eventView;
    /**
     * Loaded once from the category of the first supported device passed in, then reused for every
     * later call, even for a device of another category.
     */
    private SparseIntArray stringIdMap;

    public ZDeviceLastEventView(Context context) {
        super(context);
    }

    public ZDeviceLastEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZDeviceLastEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String getEventText(DeviceContext device) {
        // Contact and motion sensors share the sensor-status path; locks use the lock-state path.
        switch (device.getDeviceCategory()) {
            case DEVICE_CONTACT_SENSOR:
            case DEVICE_MOTION_SENSOR:
                return getSensorEventText(device.getDeviceState());
            case DEVICE_LOCK:
                return getLockEventText(device.getDeviceState());
            default:
                return "";
        }
    }

    /**
     * The event text is passed through the formatter together with the last update timestamp,
     * which is taken as 0 when missing or when the device has no state yet.
     */
    private String formatEventTime(String deviceState, DeviceContext deviceContext) {
        // Returns empty text without formatting when there is no context.
        if (getContext() == null) {
            return "";
        }
        int timestamp = deviceContext.getDeviceState() != null
                ? Utils.get(deviceContext.getDeviceState().getLastUpdateTimestamp(), 0)
                : 0;
        SensorTimeFormatter timeFormatter = new SensorTimeFormatter(getContext());
        return timeFormatter.formatTimestamp(deviceState, timestamp);
    }

    private String getLockEventText(DeviceState deviceState) {
        String eventText = "";
        Resources resources = getResources();
        // A null state or a state of another type yields empty text, which is still passed through
        // the time formatter.
        if (deviceState != null && deviceState instanceof LockDeviceState) {
            LockDeviceState lockDeviceState = (LockDeviceState) deviceState;
            // A locked door maps to the subsided string; any other lock state, including null,
            // maps to the detected string.
            if (lockDeviceState.getLockState() == LockState.DOOR_LOCK_ON) {
                eventText = resources.getString(stringIdMap.get(DeviceStatusMapper.eventSubsidedAlt));
            } else {
                eventText = resources.getString(stringIdMap.get(DeviceStatusMapper.eventDetectedAlt));
            }
        }

        return eventText;
    }

    private String getSensorEventText(DeviceState deviceState) {
        String eventText = "";
        Resources resources = getResources();
        if (deviceState != null && deviceState instanceof SensorDeviceState) {
            SensorDeviceState sensorDeviceState = (SensorDeviceState) deviceState;
            // TRIGGERED maps to the detected string; any other status, null included, maps to
            // subsided.
            if (sensorDeviceState.getSensorStatus() == SensorStatus.TRIGGERED) {
                eventText = resources.getString(stringIdMap.get(DeviceStatusMapper.eventDetectedAlt));
            } else {
                eventText = resources.getString(stringIdMap.get(DeviceStatusMapper.eventSubsidedAlt));
            }
        }

        return eventText;
    }

    /**
     * Returns false for null, so updateLastEvent logs a warning instead of dereferencing a missing
     * device.
     */
    private boolean isSupportedDevice(DeviceContext deviceContext) {
        if (deviceContext != null) {
            switch (deviceContext.getDeviceCategory()) {
                case DEVICE_CONTACT_SENSOR:
                case DEVICE_MOTION_SENSOR:
                case DEVICE_LOCK:
                    return true;
            }
        }
        return false;
    }

    private void initStringIds(DeviceContext deviceContext) {
        DeviceStatusMapper deviceStatusMapper = new DeviceStatusMapper();
        deviceStatusMapper.loadStatusMap(deviceContext.getDeviceCategory());
        stringIdMap = deviceStatusMapper.getStatusMap();
    }

    public void updateLastEvent(DeviceContext device) {
        if (isSupportedDevice(device)) {
            // If the mapper returned no map, this update is skipped and the load is retried on the
            // next call.
            if (stringIdMap == null) {
                initStringIds(device);
                if (stringIdMap == null) {
                    return;
                }
            }
            Resources resources = getResources();
            String eventText = formatEventTime(getEventText(device), device);
            // The title string gets one empty format argument, so a placeholder in it, if there is
            // one, is filled with nothing.
            String lastEventString = resources.getString(StringIds.device_last_event, "");
            titleView.setText(lastEventString);
            eventView.setText(eventText);
        } else {
            AppLog.warn(TAG, "device is not supported");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both text views must exist in the inflated layout before updateLastEvent is called.
        titleView = (TextView) findViewById(ViewIds.last_event_text);
        eventView = (TextView) findViewById(ViewIds.event_text);
    }
}
