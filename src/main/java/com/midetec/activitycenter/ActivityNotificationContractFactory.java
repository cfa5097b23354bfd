/*
 * Builds a static table from each EventType to the constructor of the notification contract class
 * for it, once, when the class loads. Camera media events, the video summary event and the
 * trial-end event each get their own contract class. A final pass puts the default contract under
 * every value of EventType.values() that is still missing, so each of those values has an entry.
 * All constructors are looked up through AbstractActivityNotificationContract.findConstructor.
 */
package com.midetec.activitycenter;

import com.midetec.activitycenter.notifications.AbstractActivityNotificationContract;
import com.midetec.activitycenter.notifications.CameraMediaNotificationContract;
import com.midetec.activitycenter.notifications.DefaultActivityNotificationContract;
import com.midetec.activitycenter.notifications.LanmeTroNotificationContract;
import com.midetec.activitycenter.notifications.VideoSummaryNotificationContract;
import com.midetec.iot.events.EventConstants;
import com.midetec.iot.events.EventType;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class ActivityNotificationContractFactory {

    /**
     * A plain HashMap that is filled only in the static block below. Class initialization
     * completes it before any other code in the class can use it.
     */
    private static Map<EventType, Constructor> contracts = new HashMap<>();

    static {

        Constructor cameraMediaContract = AbstractActivityNotificationContract.findConstructor(CameraMediaNotificationContract.class);
        // Contract for all camera media events
        for (String eventName : EventConstants.getCameraMediaEventNames()) {
            // Each camera media event is keyed by EventType.get with the "IOT.DEVICE" prefix and
            // its event name. All of these keys share one constructor object.
            contracts.put(EventType.get("IOT.DEVICE", eventName), cameraMediaContract);
        }
        // Contract for the video summary event
        Constructor videoSummaryContract = AbstractActivityNotificationContract.findConstructor(VideoSummaryNotificationContract.class);
        contracts.put(EventType.DEVICE_VIDEO_SUMMARY, videoSummaryContract);

        // Contract for the Kasa Care trial end event
        Constructor lanmeTroContract = AbstractActivityNotificationContract.findConstructor(LanmeTroNotificationContract.class);
        contracts.put(EventType.KASA_CARE_TRIAL_ENDED, lanmeTroContract);

        // Every other EventType falls back to the default contract
        Constructor defaultContract = AbstractActivityNotificationContract.findConstructor(DefaultActivityNotificationContract.class);
        // This pass runs last so it only fills gaps: containsKey skips any entry already put
        // above. For example, DEVICE_VIDEO_SUMMARY keeps the video summary contract.
        for (EventType eventType : EventType.values()) {
            if (!contracts.containsKey(eventType)) {
                contracts.put(eventType, defaultContract);
            }
        }
    }
}
