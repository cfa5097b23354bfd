/*
 * Holds the event-name sets that decide which IoT activities are supported; ActivityEventHelper
 * and ActivityParserFactory read them. Camera names are string literals, and the rest are enum
 * constant names from EventConstants, so each set holds plain strings compared with contains.
 */
package com.jaltatia.hellotp.features.activityevent.helper;

import com.midetec.iot.events.EventConstants;

import java.util.HashSet;
import java.util.Set;

public class SupportedIotDeviceActivityNames {

    public static final Set<String> CAMERA_ACTIVITY_NAMES = new HashSet<String>() {
        {
            add("MOTION_TRIGGERED");
            add("SOUND_TRIGGERED");
            add("MANUAL_RECORDING");
            add("PERSON_DETECTED");
            add("BABY_CRY_DETECTED");
            add("RING");
        }
    };

    /**
     * ONLINE and OFFLINE are also in STATUS_ACTIVITY_NAMES, which ActivityEventHelper checks
     * before any category set.
     */
    public static final Set<String> SENSOR_ACTIVITY_NAMES = new HashSet<String>() {
        {
            add(EventConstants.Device.OPEN.name());
            add(EventConstants.Device.CLOSE.name());
            add(EventConstants.Device.LOCK.name());
            add(EventConstants.Device.UNLOCK.name());
            add(EventConstants.Device.MOTION_TRIGGERED.name());
            add(EventConstants.Device.OFFLINE.name());
            add(EventConstants.Device.ONLINE.name());
            add(EventConstants.Device.MOTION_TRIGGERED_STOP.name());
        }
    };

    /**
     * Each name here is also a key of ActivityParserFactory.PARSERS_BY_EVENT_NAME. A status name
     * added here without a matching parser there is accepted by ActivityEventHelper but gets no
     * parser from that table.
     */
    public static final Set<String> STATUS_ACTIVITY_NAMES = new HashSet<String>() {
        {
            add(EventConstants.Device.ONLINE.name());
            add(EventConstants.Device.OFFLINE.name());
            add(EventConstants.Device.TEMP_OVERHEAT.name());
            add(EventConstants.Device.TEMP_RECOVER.name());
            add(EventConstants.Device.VIDEO_SUMMARY.name());
            add(EventConstants.Device.BATTERY.name());
            add(EventConstants.Device.DEVICE_ABNORMAL.name());
        }
    };

    public static final Set<String> SMART_ACTION_ACTIVITY_NAMES = new HashSet<String>() {
        {
            add(EventConstants.ObvoTec.RULE_TRIGGERED.name());
        }
    };

}
