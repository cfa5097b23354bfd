/*
 * Shows a status title and a description built from the time since the last update, for contact
 * sensors, motion sensors and locks. updateStatus checks the category and lazily loads a map from
 * status codes to string resources from DeviceStatusMapper. It picks an active or inactive string
 * from the device state for the title, and builds the description from the seconds elapsed since
 * the last update. Unsupported or null devices only log a warning.
 */
package com.jaltatia.hellotp.features.device.detail.zdevice.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.model.TpTime;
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

public class ZDeviceStatusView extends LinearLayout {

    private static final String TAG = ZDeviceStatusView.class.getSimpleName();
    private TextView titleView;
    private TextView descriptionView;
    /**
     * Loaded from the category of the first supported device and reused for every later call, even
     * for a device of another category.
     */
    private SparseIntArray stringIdMap;

    public ZDeviceStatusView(Context context) {
        super(context);
    }

    public ZDeviceStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZDeviceStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String getLastUpdateText(DeviceContext deviceContext) {
        // Current epoch time in whole seconds; the last update timestamp is subtracted from it
        // directly below.
        int curSeconds = (int) (System.currentTimeMillis() / 1000);
        if (deviceContext.getDeviceState() == null) {
            return "";
        }
        // A timestamp of exactly 0 yields empty text rather than a duration counted from the
        // epoch.
        if (deviceContext.getDeviceState().getLastUpdateTimestamp() != null && deviceContext
                .getDeviceState()
                .getLastUpdateTimestamp() == 0) {
            return "";
        }
        // For example, a current time of 1000 and a last update of 940 give a duration of 60,
        // which is passed to TpTime.formatDuration as the string "60".
        int duration = curSeconds - Utils.get(deviceContext.getDeviceState()
                .getLastUpdateTimestamp(), 0);
        return TpTime.formatDuration(String.valueOf(duration), getContext());
    }

    private String getLockStatusText(DeviceState deviceState) {
        String statusText = "";
        Resources resources = getResources();
        if (deviceState != null && deviceState instanceof LockDeviceState) {
            LockDeviceState lockDeviceState = (LockDeviceState) deviceState;
            // For locks the mapping is the reverse of the one for sensors: a locked door gives the
            // inactive string, and any other lock state gives the active one.
            if (lockDeviceState.getLockState() == LockState.DOOR_LOCK_ON) {
                statusText = resources.getString(stringIdMap.get(DeviceStatusMapper.codeInactive));
            } else {
                statusText = resources.getString(stringIdMap.get(DeviceStatusMapper.CODE_ACTIVE));
            }
        }

        return statusText;
    }

    private String getSensorStatusText(DeviceState deviceState) {
        String statusText = "";
        Resources resources = getResources();
        if (deviceState != null && deviceState instanceof SensorDeviceState) {
            SensorDeviceState sensorDeviceState = (SensorDeviceState) deviceState;
            // A triggered sensor is active; any other status, null included, is inactive.
            if (sensorDeviceState.getSensorStatus() == SensorStatus.TRIGGERED) {
                statusText = resources.getString(stringIdMap.get(DeviceStatusMapper.CODE_ACTIVE));
            } else {
                statusText = resources.getString(stringIdMap.get(DeviceStatusMapper.codeInactive));
            }
        }

        return statusText;
    }

    private String getStatusDescription(DeviceContext deviceContext) {
        String description = "";
        Resources resources = getResources();
        // If no resources are available, the description stays empty.
        if (resources != null) {
            String lastUpdate = getLastUpdateText(deviceContext);
            description = resources.getString(StringIds.device_status_for, lastUpdate);
        }
        return description;
    }

    private String getStatusTitle(DeviceContext device) {
        switch (device.getDeviceCategory()) {
            case DEVICE_CONTACT_SENSOR:
            case DEVICE_MOTION_SENSOR:
                return getSensorStatusText(device.getDeviceState());
            case DEVICE_LOCK:
                return getLockStatusText(device.getDeviceState());
            default:
                return "";
        }
    }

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

    public void updateStatus(DeviceContext deviceContext) {
        if (isSupportedDevice(deviceContext)) {
            if (stringIdMap == null) {
                initStringIds(deviceContext);
                // If the mapper gave no map, this update is skipped and the load is retried on the
                // next call.
                if (stringIdMap == null) {
                    return;
                }
            }
            // The title is used as a format string with one empty argument, so a %s in it is
            // blanked out and a title without placeholders is shown as it is.
            titleView.setText(String.format(getStatusTitle(deviceContext), ""));
            descriptionView.setText(getStatusDescription(deviceContext));
        } else {
            AppLog.warn(TAG, "device is not supported");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both text views come from the inflated layout and must be found before updateStatus
        // runs.
        titleView = (TextView) findViewById(ViewIds.status_text);
        descriptionView = (TextView) findViewById(ViewIds.status_description);
    }
}
