/*
 * Chooses an ActivityParser for an IoT activity. getParser switches on the event type. Smart
 * actions get a new LormeLorActivityParser, device events are looked up by exact event name in
 * PARSERS_BY_EVENT_NAME and then by device category, and anything else yields null, which callers
 * must handle.
 */
package com.jaltatia.hellotp.features.activityevent.helper.parsers;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.activityevent.helper.SupportedIotDeviceActivityNames;
import com.jaltatia.hellotp.pushnotification.model.IotEventType;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.events.EventConstants;
import com.midetec.iot.events.SimpleEvent;

import java.util.HashMap;
import java.util.Map;

public class ActivityParserFactory {

    /**
     * Each parser here is one shared instance, returned for every matching activity, so state set
     * through setActivityList carries over between calls. ONLINE and OFFLINE each have their own
     * instance.
     */
    static final Map<String, ActivityParser> PARSERS_BY_EVENT_NAME = new HashMap<String, ActivityParser>() {
        {
            put(EventConstants.Device.ONLINE.name(), new OnlineOfflineParser());
            put(EventConstants.Device.OFFLINE.name(), new OnlineOfflineParser());
            put(EventConstants.Device.TEMP_OVERHEAT.name(), new OverheatParser());
            put(EventConstants.Device.TEMP_RECOVER.name(), new OverheatParser());

            put(EventConstants.Device.VIDEO_SUMMARY.name(), new VideoClipParser());
            put(EventConstants.Device.BATTERY.name(), new CameraBatteryParser());
            put(EventConstants.Device.DEVICE_ABNORMAL.name(), new WiringAbnormalParser());
        }
    };

    @Nullable
    private static ActivityParser getSensorParser(final Activity activity) {
        // Relies on getDeviceParser having already checked the device and the event for null.
        final DeviceCategory category = activity.getDevice().getDeviceCategory();
        final String eventName = activity.getEvent().getName();

        if (category == null) return null;

        // There are no break statements. A camera event missing from the camera set is tested
        // against the sensor set next, and anything still unmatched reaches default and returns
        // null. For example, a camera "PERSON_DETECTED" gets a new VideoClipParser and a camera
        // "OPEN" gets a new SensorParser.
        switch (category) {
            case DEVICE_CAMERA:
                if (SupportedIotDeviceActivityNames.CAMERA_ACTIVITY_NAMES.contains(eventName)) return new VideoClipParser();
            case DEVICE_MOTION_SENSOR:
            case DEVICE_CONTACT_SENSOR:
            case DEVICE_DOOR_LOCK:
            case DEVICE_LOCK:
                if (SupportedIotDeviceActivityNames.SENSOR_ACTIVITY_NAMES.contains(eventName)) return new SensorParser();
            default:
                return null;
        }
    }

    @Nullable
    private static ActivityParser getDeviceParser(final Activity activity) {
        if (activity.getDevice() == null) return null;
        if (activity.getEvent() == null) return null;

        final ActivityParser parserByEvent = getParserByEventName(activity);
        // The name table takes priority over the category, so a camera's "BATTERY" event gets the
        // shared CameraBatteryParser and never reaches the camera-set check.
        if (parserByEvent != null) return parserByEvent;

        return getSensorParser(activity);
    }

    @Nullable
    public static ActivityParser getParser(final Activity activity) {
        if (activity.getEvent() == null) return null;

        final IotEventType eventType = IotEventType.fromValue(activity.getEvent().getType());
        if (eventType == null) return null;

        switch(eventType) {
            case IOT_DEVICE: return getDeviceParser(activity);
            case IOT_SMART_ACTION: return new LormeLorActivityParser();
            default: return null;
        }
    }

    private static ActivityParser getParserByEventName(final Activity activity) {
        final SimpleEvent simpleEvent = activity.getEvent();
        // A null or empty name returns null here, and the caller then falls back to the category
        // lookup.
        if (TextUtils.isEmpty(simpleEvent.getName())) return null;

        if (PARSERS_BY_EVENT_NAME.containsKey(simpleEvent.getName())) {
            return PARSERS_BY_EVENT_NAME.get(simpleEvent.getName());
        }

        return null;
    }

}
