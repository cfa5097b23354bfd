/*
 * Decides whether an IoT activity should be shown, and offers helpers for an activity's event name
 * and timestamp and for adding a token to a URL. isSupportedActivity maps the event type through
 * IotEventType. Device events pass if their name is a status event or is listed for their device
 * category, and smart-action events pass if their name is in the smart-action set. Every name set
 * comes from SupportedIotDeviceActivityNames.
 */
package com.jaltatia.hellotp.features.activityevent.helper;

import com.jaltatia.hellotp.pushnotification.model.IotEventType;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.network.common.URLBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ActivityEventHelper {
    private static final String TAG = ActivityEventHelper.class.getSimpleName();

    //Supported event names per device category.
    private static final Map<String, Set<String>> ACTIVITY_NAMES_BY_CATEGORY = new HashMap<String, Set<String>>() {
        {
            // Double-brace initialisation: an anonymous HashMap subclass fills itself in its
            // initializer. The four lock and sensor categories below share one set instance, so
            // they accept the same names.
            put(DeviceCategory.DEVICE_CAMERA.value(), SupportedIotDeviceActivityNames.CAMERA_ACTIVITY_NAMES);

            put(DeviceCategory.DEVICE_CONTACT_SENSOR.value(), SupportedIotDeviceActivityNames.SENSOR_ACTIVITY_NAMES);
            put(DeviceCategory.DEVICE_DOOR_LOCK.value(), SupportedIotDeviceActivityNames.SENSOR_ACTIVITY_NAMES);
            put(DeviceCategory.DEVICE_LOCK.value(), SupportedIotDeviceActivityNames.SENSOR_ACTIVITY_NAMES);
            put(DeviceCategory.DEVICE_MOTION_SENSOR.value(), SupportedIotDeviceActivityNames.SENSOR_ACTIVITY_NAMES);
            //Status events like online/offline are supported regardless of device category.
        }
    };

    /**
     * Adds the value as a "token" query parameter through URLBuilder. Any exception is logged and
     * turned into an empty string, so callers must treat "" as failure rather than as a URL.
     */
    public static String appendToken(String url, String token) {
        try {
            URLBuilder builder = new URLBuilder(url);
            builder.addParameter("token", token);
            return builder.build().toString();
        } catch (Exception e) {
            AppLog.error(TAG, "Get url fail", e);
            return "";
        }
    }

    /**
     * Returns "" rather than null when the event is missing, which keeps the set lookups free of
     * nulls. The activity itself must not be null.
     */
    public static String getEventName(final Activity activity) {
        if (activity.getEvent() == null) return "";
        return activity.getEvent().getName();
    }

    /**
     * Uses the current time when the activity or its event is null. Otherwise it hands the event
     * timestamp and the current time to Utils.get.
     */
    public static Long getEventTimestamp(final Activity activity) {
        if (activity == null || activity.getEvent() == null) return System.currentTimeMillis();
        return Utils.get(activity.getEvent().getTimestamp(), System.currentTimeMillis());
    }

    public static boolean isSupportedActivity(final Activity activity) {
        if (activity.getEvent() == null) return false;

        final IotEventType eventType = IotEventType.fromValue(activity.getEvent().getType());
        if (eventType == null) return false;

        switch(eventType) {
            case IOT_DEVICE:
                return isSupportedDeviceActivity(activity);
            case IOT_SMART_ACTION:
                return isSupportedLormeLorActivity(activity);
            default: return false;
        }
    }

    private static boolean isSupportedDeviceActivity(final Activity activity) {
        final DeviceContext deviceContext = activity.getDevice();
        if (deviceContext == null) return false;

        final String eventName = getEventName(activity);
        // Status names are checked before the category. For example, a device with a null category
        // and the name "ONLINE" returns true, while the name "OPEN" reaches the null-category
        // check and returns false.
        if (isSupportedStatusEvent(eventName)) return true;

        if (deviceContext.getDeviceCategory() == null) return false;
        final String deviceCategory = deviceContext.getDeviceCategory().value();
        return isSupportedForCategory(deviceCategory, eventName);
    }

    private static boolean isSupportedLormeLorActivity(final Activity activity) {
        final String eventName = getEventName(activity);
        return SupportedIotDeviceActivityNames.SMART_ACTION_ACTIVITY_NAMES.contains(eventName);
    }

    /**
     * An unknown category returns false before get, so the null from a missing key is never
     * dereferenced. For example, a camera with "RING" returns true, and a camera with "OPEN"
     * returns false.
     */
    private static boolean isSupportedForCategory(final String deviceCategory, final String eventName) {
        if (!ACTIVITY_NAMES_BY_CATEGORY.containsKey(deviceCategory)) return false;

        final Set<String> activityNames = ACTIVITY_NAMES_BY_CATEGORY.get(deviceCategory);
        return activityNames.contains(eventName);
    }

    private static boolean isSupportedStatusEvent(final String eventName) {
        return SupportedIotDeviceActivityNames.STATUS_ACTIVITY_NAMES.contains(eventName);
    }

}
