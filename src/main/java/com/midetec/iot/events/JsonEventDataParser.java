/*
 * Turns the raw JSON payload of an IoT event into a typed EventData subclass, chosen by the
 * message type, the event name and, for some names, the category of the message's device.
 * getEventData is the entry point. It branches on the type string, and for IOT.DEVICE it branches
 * again on the event name. It then hands off to a helper that maps the whole payload onto one
 * concrete class with Utils.fromJSON. The message and the payload are fixed at construction and
 * read by every helper, and no other state is kept. Most helpers return null when the payload is
 * null, and the helpers that depend on category also return null when the device has no category.
 */
package com.midetec.iot.events;

import com.google.gson.JsonElement;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.events.data.AccountEventData;
import com.midetec.iot.events.data.AccountFeaturesEventData;
import com.midetec.iot.events.data.ActivityEventData;
import com.midetec.iot.events.data.CameraEventData;
import com.midetec.iot.events.data.DeviceAbnormalEventData;
import com.midetec.iot.events.data.DeviceGroupsEventData;
import com.midetec.iot.events.data.DeviceLoadAbnormalEventData;
import com.midetec.iot.events.data.DeviceNormalEventData;
import com.midetec.iot.events.data.EventData;
import com.midetec.iot.events.data.HubEventData;
import com.midetec.iot.events.data.LightEventData;
import com.midetec.iot.events.data.LocationEventData;
import com.midetec.iot.events.data.LockEventData;
import com.midetec.iot.events.data.RouterEventData;
import com.midetec.iot.events.data.SceneEventData;
import com.midetec.iot.events.data.SensorEventData;
import com.midetec.iot.events.data.LormeLorEventData;
import com.midetec.iot.events.data.SubscriptionGatewayEventData;
import com.midetec.iot.events.data.SwitchEventData;
import com.midetec.iot.events.data.TerminalEventData;
import com.midetec.iot.events.data.UserPlaceEventData;
import com.midetec.iot.events.data.UserProfileEventData;
import com.midetec.iot.events.data.VideoSummaryEventData;
import com.midetec.iot.util.IOTUtils;

public class JsonEventDataParser {
    /**
     * Supplies the type, the event name and the device whose category picks the subclass for
     * device events.
     */
    private Message message;
    /**
     * The raw payload, which may be null; in that case most helpers return null without touching
     * the message.
     */
    JsonElement jsonEventData;

    /**
     * Nothing is parsed here; parsing happens only when getEventData or a public helper is called.
     */
    public JsonEventDataParser(Message message, JsonElement jsonEventData) {
        this.message = message;
        this.jsonEventData = jsonEventData;
    }

    /**
     * Like the other single-class helpers, this returns null for a null payload and otherwise maps
     * the whole payload onto one EventData subclass.
     */
    private EventData getAccountFeaturesEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, AccountFeaturesEventData.class);
    }

    private EventData getActivityEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, ActivityEventData.class);
    }

    /**
     * Hub devices get HubEventData, and any other known category gets the base EventData. A device
     * with no category yields null. message.getDevice() must be non-null here, or reading its
     * category throws NullPointerException.
     */
    private EventData getAudioOnOffEventData() {
        if (jsonEventData == null) {
            return null;
        }
        DeviceCategory deviceCategory = message.getDevice().getDeviceCategory();
        if (deviceCategory == null) {
            return null;
        }
        if (deviceCategory == DeviceCategory.DEVICE_HUB) {
            return getHubEventData();
        }
        return Utils.fromJSON(jsonEventData, EventData.class);
    }

    /**
     * Only a device whose raw category equals DEVICE_CAMERA gets CameraEventData. Other categories
     * fall back to the base EventData, and a missing category gives null.
     */
    private EventData getButtonPressedEventData() {
        if (jsonEventData == null) {
            return null;
        }
        DeviceCategory deviceCategory = message.getDevice().getDeviceCategory();
        if (deviceCategory == null) {
            return null;
        }
        if (deviceCategory == DeviceCategory.DEVICE_CAMERA) {
            return getCameraEventData();
        }
        return Utils.fromJSON(jsonEventData, EventData.class);
    }

    private EventData getDeviceAbnormalEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, DeviceAbnormalEventData.class);
    }

    private EventData getDeviceGroupEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, DeviceGroupsEventData.class);
    }

    private EventData getDeviceLoadAbnormalEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, DeviceLoadAbnormalEventData.class);
    }

    private EventData getDeviceNormalEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, DeviceNormalEventData.class);
    }

    private EventData getRouterEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, RouterEventData.class);
    }

    /**
     * Unlike the audio helper, this returns null rather than base EventData for categories other
     * than hub and camera. The hub check uses the raw category while the camera check uses the
     * normalized one, so any category that normalizes to DEVICE_CAMERA counts as a camera.
     */
    private EventData getSirenOnOffEventData() {
        if (jsonEventData == null) {
            return null;
        }
        DeviceCategory deviceCategory = message.getDevice().getDeviceCategory();
        if (deviceCategory == null) {
            return null;
        }
        if (deviceCategory == DeviceCategory.DEVICE_HUB) {
            return getHubEventData();
        }
        if (deviceCategory.getNormalizedCategory() == DeviceCategory.DEVICE_CAMERA) {
            return getCameraEventData();
        }
        return null;
    }

    private EventData getLormeLorEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, LormeLorEventData.class);
    }

    private EventData getSubscriptionEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, SubscriptionGatewayEventData.class);
    }

    /**
     * Both checks compare the raw category, not the normalized one. Switches get SwitchEventData
     * and cameras get CameraEventData. Any other category, including one that only normalizes to
     * DEVICE_SWITCH, ends at null.
     */
    private EventData getTemperatureEventData() {
        if (jsonEventData == null) {
            return null;
        }
        DeviceCategory deviceCategory = message.getDevice().getDeviceCategory();
        if (deviceCategory == null) {
            return null;
        }
        if (deviceCategory == DeviceCategory.DEVICE_SWITCH) {
            return getSwitchEventData();
        }

        if (deviceCategory == DeviceCategory.DEVICE_CAMERA) {
            return getCameraEventData();
        }
        return null;
    }

    private EventData getTerminalEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, TerminalEventData.class);
    }

    private EventData getUserPlaceEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, UserPlaceEventData.class);
    }

    private EventData getUserProfileEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, UserProfileEventData.class);
    }

    /**
     * Serves the IOT.ACCOUNT message type.
     */
    public EventData accountEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, AccountEventData.class);
    }

    /**
     * Chooses by normalized category, checking camera first and then lock; every other category is
     * parsed as SensorEventData. For example, a BATTERY event from a device whose category
     * normalizes to DEVICE_LOCK yields LockEventData.
     */
    public EventData getBatteryEventData() {
        if (jsonEventData == null) {
            return null;
        }
        DeviceCategory deviceCategory = message.getDevice().getDeviceCategory();
        if (deviceCategory == null) {
            return null;
        }
        DeviceCategory normalizedCategory = deviceCategory.getNormalizedCategory();
        if (normalizedCategory == DeviceCategory.DEVICE_CAMERA) {
            return getCameraEventData();
        }
        if (normalizedCategory == DeviceCategory.DEVICE_LOCK) {
            return getLockEventData();
        }
        return Utils.fromJSON(jsonEventData, SensorEventData.class);
    }

    /**
     * Brightness shares the on/off mapping, so only switches and light bulbs get data and other
     * categories yield null.
     */
    public EventData getBrightnessEventData() {
        return getOnOffEventData();
    }

    /**
     * This is the shared target for every camera branch in this class.
     */
    public EventData getCameraEventData() {
        return Utils.fromJSON(jsonEventData, CameraEventData.class);
    }

    /**
     * Client connect and disconnect payloads are read as RouterEventData. The same class is used
     * for router rules, triggered rules and the not-certified device event.
     */
    public EventData getClientConnectDisconnectEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, RouterEventData.class);
    }

    /**
     * Dispatches on the message type first, and for IOT.DEVICE dispatches again on the event name.
     * An unlisted type returns null, while an unlisted device event name falls back to base
     * EventData. Switching on a String throws NullPointerException when the type or event name is
     * null.
     */
    public EventData getEventData() {
        String type = message.extractor().getType();
        switch (type) {
            case "IOT.DEVICE":
                String eventName = message.extractor().getEventName();
                switch (eventName) {
                    case "UNLOCK":
                    case "UNLOCKING":
                    case "LOCKING":
                    case "LOCK":
                        return getLockEventData();
                    case "BUTTON_PRESSED":
                        return getButtonPressedEventData();
                    case "BRIGHTNESS":
                        return getBrightnessEventData();
                    case "TEMP_LOW":
                    case "TEMP_LOW_RECOVER":
                    case "TEMP_OVERHEAT":
                    case "TEMP_RECOVER":
                        return getTemperatureEventData();
                    case "CLOSE":
                    case "OPEN":
                        return getOpenCloseEventData();
                    case "TRIGGER":
                    case "TRIGGER_STOP":
                        return getTriggerEventData();
                    case "LOCAL_STORAGE_DETACHED":
                    case "LOCAL_STORAGE_ATTACHED":
                    case "LOCAL_STORAGE_CORRUPTED":
                    case "STREAMING_START":
                    case "STREAMING_STOP":
                        return getCameraEventData();
                    case "TAMPERED":
                        return getTamperedEventData();
                    case "BATTERY":
                    case "BATTERY_CHARGING_DISABLED":
                        return getBatteryEventData();
                    case "COLOR_TEMPERATURE":
                    case "COLOR":
                        return getLightEventData();
                    case "ON":
                    case "OFF":
                        return getOnOffEventData();
                    case "BLINK_START":
                    case "BLINK_END":
                    case "DOUBLE_CLICK":
                    case "PIR_START":
                    case "PIR_END":
                    case "LONG_PRESS":
                        return getSwitchEventData();
                    case "DEVICE_LOAD_ABNORMAL":
                        return getDeviceLoadAbnormalEventData();
                    case "RING":
                    case "MOTION_TRIGGERED_STOP":
                    case "SOUND_TRIGGERED":
                    case "MOTION_TRIGGERED":
                    case "PERSON_DETECTED":
                    case "BABY_CRY_DETECTED":
                        // These motion, sound and ring events pass the device to
                        // IOTUtils.checkMandatoryParameter before its category is read. Sensors
                        // and motion sensors then map to SensorEventData, cameras to
                        // CameraEventData, and any other category to base EventData. This inner
                        // switch compares raw categories.
                        IOTUtils.checkMandatoryParameter(message.getDevice(), "Device Context is mandatory for + " + message.extractor().getEventName());
                        // This null check has to come first, because switching on a null enum
                        // throws NullPointerException.
                        if (message.getDevice().getDeviceCategory() == null) {
                            return Utils.fromJSON(jsonEventData, EventData.class);
                        }
                        switch (message.getDevice().getDeviceCategory()) {
                            case DEVICE_MOTION_SENSOR:
                            case DEVICE_SENSOR:
                                return Utils.fromJSON(jsonEventData, SensorEventData.class);
                            case DEVICE_CAMERA:
                                return getCameraEventData();
                            default:
                                return Utils.fromJSON(jsonEventData, EventData.class);
                        }
                    case "DEVICE_ABNORMAL":
                        return getDeviceAbnormalEventData();
                    case "RULE_TRIGGERED":
                        return getRuleTriggeredEventData();
                    // Timeout and UNKNOWN device events are parsed as lock data.
                    case "TRANSACTION_TIMEOUT":
                    case "UNKNOWN":
                        return getLockEventData();
                    case "AUDIO_ON":
                    case "AUDIO_OFF":
                        return getAudioOnOffEventData();
                    case "SIREN_ON":
                    case "SIREN_OFF":
                        return getSirenOnOffEventData();
                    case "CLIENT_CONNECT":
                    case "CLIENT_DISCONNECT":
                        return getClientConnectDisconnectEventData();
                    case "NAME_DEVICE_NORMAL":
                        return getDeviceNormalEventData();
                    case "Z_DEVICE_NOT_CERTIFIED":
                        return getZDeviceNotCertifiedEventData();
                    case "VIDEO_SUMMARY":
                        return getVideoSummaryEventData();
                }
                // Reached for any IOT.DEVICE event name not matched above. This return also stops
                // control from falling through into the IOT.LOCATION case.
                return Utils.fromJSON(jsonEventData, EventData.class);
            case "IOT.LOCATION":
                return locationEventData();
            case "IOT.CLOUD.ROUTER.RULE":
                return getRouterEventData();
            case "IOT.CLOUD.SCENE":
                return getSceneEventData();
            case "IOT.SMART_ACTIONS":
                return getLormeLorEventData();
            case "IOT.CLOUD.DEVICE_GROUP":
                return getDeviceGroupEventData();
            case "IOT.TERMINAL":
                return getTerminalEventData();
            case "IOT.USER_PROFILE":
                return getUserProfileEventData();
            case "IOT.USER_PLACE":
                return getUserPlaceEventData();
            case "IOT.ACTIVITYCENTER":
                return getActivityEventData();
            case "IOT.ACCOUNT":
                return accountEventData();
            case "IOT.ACCOUNT_FEATURES":
                return getAccountFeaturesEventData();
            // The last listed type maps to SubscriptionGatewayEventData.
            case "KASA_CARE":
                return getSubscriptionEventData();
        }
        // Message types not listed produce no event data.
        return null;
    }

    /**
     * The audio and siren helpers call this for hub devices after they have already rejected a
     * null payload.
     */
    public EventData getHubEventData() {
        return Utils.fromJSON(jsonEventData, HubEventData.class);
    }

    /**
     * COLOR and COLOR_TEMPERATURE reach this whatever the device category.
     */
    public EventData getLightEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, LightEventData.class);
    }

    /**
     * Shared by the lock events, TRANSACTION_TIMEOUT, UNKNOWN and battery events from devices
     * normalizing to lock.
     */
    public EventData getLockEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, LockEventData.class);
    }

    /**
     * Uses the normalized category: DEVICE_SWITCH gives SwitchEventData and DEVICE_LIGHT_BULB
     * gives LightEventData. Any other category, or none, gives null. Also serves BRIGHTNESS.
     */
    public EventData getOnOffEventData() {
        if (jsonEventData == null) {
            return null;
        }
        DeviceCategory deviceCategory = message.getDevice().getDeviceCategory();
        if (deviceCategory == null) {
            return null;
        }
        DeviceCategory normalizedCategory = deviceCategory.getNormalizedCategory();
        if (normalizedCategory == DeviceCategory.DEVICE_SWITCH) {
            return Utils.fromJSON(jsonEventData, SwitchEventData.class);
        } else if (normalizedCategory == DeviceCategory.DEVICE_LIGHT_BULB) {
            return Utils.fromJSON(jsonEventData, LightEventData.class);
        }
        return null;
    }

    /**
     * OPEN and CLOSE are always read as sensor data, without consulting the device.
     */
    public EventData getOpenCloseEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, SensorEventData.class);
    }

    /**
     * Triggered rules reuse RouterEventData.
     */
    public EventData getRuleTriggeredEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, RouterEventData.class);
    }

    public EventData getSceneEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, SceneEventData.class);
    }

    /**
     * Unlike getOnOffEventData, this does no category check, so every caller gets SwitchEventData
     * for a non-null payload.
     */
    public EventData getSwitchEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, SwitchEventData.class);
    }

    /**
     * TAMPERED maps to SensorEventData without checking the device, as TRIGGER and OPEN/CLOSE do.
     */
    public EventData getTamperedEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, SensorEventData.class);
    }

    public EventData getTriggerEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, SensorEventData.class);
    }

    /**
     * Within this class, only the VIDEO_SUMMARY device event reaches this.
     */
    public EventData getVideoSummaryEventData() {
        return Utils.fromJSON(jsonEventData, VideoSummaryEventData.class);
    }

    /**
     * The not-certified device event also reuses RouterEventData.
     */
    public EventData getZDeviceNotCertifiedEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, RouterEventData.class);
    }

    /**
     * Serves the IOT.LOCATION message type.
     */
    public EventData locationEventData() {
        if (jsonEventData == null) {
            return null;
        }
        return Utils.fromJSON(jsonEventData, LocationEventData.class);
    }

}
