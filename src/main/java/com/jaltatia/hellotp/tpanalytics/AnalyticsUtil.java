/*
 * Builds named analytics events for onboarding, device control, light changes, media playback,
 * rule errors and web link views, and hands them to the static AnalyticsTracker entry points. Each
 * event is assembled with AnalyticsEvent.Builder, and deviceParams supplies the shared device
 * type, id and model fields, merged in through putAll. Context strings are fully qualified class
 * names, compared case-insensitively against known screens to pick a short origin label; an
 * unrecognized context makes the tracking method return without building anything. Schedule times
 * and weekday lists are packed into integers by encodeMinutes and encodeWeekdays before being
 * stored as strings.
 */
package com.jaltatia.hellotp.tpanalytics;

import app.lighting2.LightColorHelper;

import com.jaltatia.hellotp.features.cameralist.CameraListFragment;
import com.jaltatia.hellotp.features.device.camera.clipplayer.CameraClipPlayerFragment;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.device.deviceavailability.AddNewDeviceActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.KCActivityZoneSettingActivity;
import com.jaltatia.hellotp.features.onboarding.prirovik.PriroVikActivity;
import com.jaltatia.hellotp.features.rules.rulelist.RuleListFragment;
import com.jaltatia.hellotp.util.ColorConvertUtils;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.Schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.BooleanUtils;

public class AnalyticsUtil {

    /**
     * Log tag for the warnings written when building an event fails.
     */
    private static final String TAG = AnalyticsUtil.class.getSimpleName();
    /**
     * device name constants
     */
    @SuppressWarnings("serial")
    private static final Map deviceNames = new HashMap<String, String>() {{
        // Keyed by the string value of each add-device view type, so getDeviceName looks labels up
        // by viewType.getValue(); several view types share one display label.
        put(AddDeviceViewType.DEVICE_SMART_PLUG.getValue(), "Smart Plug");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_MINI.getValue(), "Smart Plug Mini");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_MINI_KP125.getValue(), "Smart Plug Mini");
        put(AddDeviceViewType.DEVICE_RANGE_EXTENDER.getValue(), "Range Extender");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH.getValue(), "Smart Switch");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH_WITH_SENSOR.getValue(), "Smart Switch");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH_210_SERIES.getValue(), "Smart 3-Way Switch");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_KS230.getValue(), "Smart 3-Way Dimmer");
        put(AddDeviceViewType.DEViCE_SMART_SWITCH_KS200.getValue(), "Smart Switch SelreLix");
        put(AddDeviceViewType.DEVICE_SMART_BULB.getValue(), "Smart Bulb");
        put(AddDeviceViewType.DEVICE_SMART_BULB_LB100_SERIES.getValue(), "Smart Bulb");
        put(AddDeviceViewType.DEVICE_SMART_BULB_200_SERIES.getValue(), "Smart Bulb LB200 Series");
        put(AddDeviceViewType.DEVICE_SMART_BULB_FILAMENT_SERIES.getValue(), "Smart Bulb Filament Series");
        put(AddDeviceViewType.DEVICE_SMART_ROUTER.getValue(), "Smart Router");
        put(AddDeviceViewType.DEVICE_SMART_ROUTER_CONFIGURED.getValue(), "Smart Router");
        put(AddDeviceViewType.DEVICE_IP_CAMERA.getValue(), "Kasa Cam");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB.getValue(), "Kasa Hub KH300");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_LITE.getValue(), "Kasa Hub KH310");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD.getValue(), "Kasa Cam Battery");
        put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA.getValue(), "Kasa Cam Outdoor");
        put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA_KC420WS.getValue(), "Kasa Cam Outdoor, Full Color");
        put(AddDeviceViewType.DEVICE_EXTENDER_SMART_PLUG.getValue(), "Wi-Fi Extender+");
        put(AddDeviceViewType.DEVICE_MOTION_SENSOR_100_ENABLED.getValue(), "Motion Sensor");
        // The enabled and disabled variants of a sensor view type resolve to the same label, so
        // the label alone does not tell them apart.
        put(AddDeviceViewType.DEVICE_MOTION_SENSOR_100_DISABLED.getValue(), "Motion Sensor");
        put(AddDeviceViewType.DEVICE_CONTACT_SENSOR_100_ENABLED.getValue(), "Contact Sensor");
        put(AddDeviceViewType.DEVICE_CONTACT_SENSOR_100_DISABLED.getValue(), "Contact Sensor");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_HS220.getValue(), "Smart Dimmer");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_KS220M.getValue(), "Motion Actived Dimmer");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_TWO_OUTLET.getValue(), "Smart Plug, 2-Outlet");
        put(AddDeviceViewType.DEVICE_SMART_POWER_STRIP.getValue(), "Smart Power Strip");
        put(AddDeviceViewType.DEVICE_SMART_INDOOR_POWER_OUTLET.getValue(), "Smart Outlet");
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET.getValue(), "Outdoor Smart Plug, 2-Outlet");
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A.getValue(), "Outdoor Smart Plug, 2-Outlet");
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG.getValue(), "Outdoor Smart Plug");
    }};

    /**
     * ignored device types
     */
    private static Set ignoredTypes = new HashSet<String>() {{
    }};

    /**
     * screen names
     */
    @SuppressWarnings("serial")
    private static Map screenNames = new HashMap<String, String>() {{
        put(CameraListFragment.class.getName(), "camera_tab");
    }};

    /**
     * Tracks the end of onboarding
     *
     * @param deviceContext device context
     * @param isSuccess     whether onboarding succeeded
     */
    public static void trackOnboardingEnd(DeviceContext deviceContext, boolean isSuccess) {
        // A ClassCastException raised while building the event is caught and logged as a warning,
        // so callers never see it.
        try {
            boolean isBound = false;
            // BooleanUtils.isTrue treats a null cloud-binding flag as false, and a null
            // deviceContext leaves is_bound false as well.
            if (deviceContext != null) {
                isBound = BooleanUtils.isTrue(deviceContext.isBoundToCloud());
            }
            // The device fields are merged last; their keys differ from is_successful and
            // is_bound, so neither is overwritten.
            AnalyticsTracker.logEvent(AnalyticsEvent.builder()
                    .setName("onboarding_end")
                    .putBoolean("is_successful", isSuccess)
                    .putBoolean("is_bound", isBound)
                    .putAll(deviceParams(deviceContext))
                    .build());
        } catch (ClassCastException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
    }

    /**
     * Builds a device control event
     *
     * @param deviceContext
     * @param schedule
     * @param response
     */
    public static AnalyticsEvent deviceControlEvent(DeviceContext deviceContext,
                                                    Schedule schedule,
                                                    IOTResponse response) {
        // error_code is always present, 0 when the response is null; device fields are added only
        // for non-empty values.
        AnalyticsEvent.Builder builder = AnalyticsEvent.builder()
                .setName("device_control")
                .putInt("error_code", errorCodeOf(response))
                .putAll(deviceParams(deviceContext));
        // Without a schedule, value_2 and value_3 are left out entirely.
        if (schedule != null) {
            // value_2 holds the schedule's minute of day packed by encodeMinutes.
            builder.putObject("value_2", encodeMinutes(schedule.getMin()));
            List<Integer> wday = schedule.getWday();
            // A null repeating flag counts as false; a non-repeating schedule or a null or empty
            // weekday list records value_3 as 0 instead of a mask.
            if (Utils.get(schedule.getRepeating(), false) && (wday != null) && !wday.isEmpty()) {
                builder.putObject("value_3", encodeWeekdays(wday));
            } else {
                builder.putInt("value_3", 0);
            }
        }
        return builder.build();
    }

    /**
     * @param deviceContext device context
     * @return parameters
     */
    public static AnalyticsEvent.Builder deviceParams(DeviceContext deviceContext) {
        // Returns a builder rather than an event so callers can merge it with putAll; with a null
        // context the builder has no map, and putAll then adds nothing.
        AnalyticsEvent.Builder builder = AnalyticsEvent.builder();
        if (deviceContext == null) {
            return builder;
        } else {
            // putString skips null or empty values, so a device lacking an id or model simply has
            // no such key.
            return builder
                    .putString("device_type", deviceContext.getDeviceType())
                    .putString("device_id", deviceContext.getDeviceId())
                    .putString("device_model", deviceContext.getDeviceModel());
        }
    }

    /**
     * @param weekdays per-day flags, 1 meaning the day is set
     * @return bit mask of the set days after rotating the list by 6
     */
    public static Integer encodeWeekdays(List weekdays) {
        // Works on a copy so the caller's schedule list is not reordered by the rotation.
        List<Integer> rotated = new ArrayList<>(weekdays);
        // For a seven-element list, rotating by 6 moves the element at index 1 to index 0 and the
        // first element to the end, e.g. [1,0,0,0,0,0,1] becomes [0,0,0,0,0,1,1]; an empty list
        // gives 0.
        Collections.rotate(rotated, 6);
        int result = 0;
        for (int i = 0; i < rotated.size(); i++) {
            int day = rotated.get(i);
            // Only elements equal to 1 set bit i, and other values are ignored; in the example,
            // bits 5 and 6 give 32 + 64 = 96. A null element fails when unboxed.
            if (1 == day) {
                // The compound assignment narrows the double from Math.pow back to int.
                result += Math.pow(2, i);
            }
        }
        return result;
    }

    /**
     * @param response
     * @return errorCode or 0 if there is none
     */
    public static int errorCodeOf(IOTResponse response) {
        // A null response yields 0; otherwise Utils.get is given 0 as the default for the
        // response's error code.
        if (null == response) {
            return 0;
        }
        return Utils.get(response.getErrorCode(), 0);
    }

    /**
     * @param deviceContext device context
     * @param context       analytics context
     * @param isEnabled     patrol enabled state
     * @param response      response
     * @return analytics event
     */
    public static AnalyticsEvent patrolEvent(DeviceContext deviceContext, String context, Boolean isEnabled, IOTResponse response) {
        // Reuses the device_control event name, told apart by the method field; isEnabled is
        // unboxed to record 1 or 0, and an empty context is left out.
        return AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "setPatrolIsEnable")
                .putInt("value", isEnabled ? 1 : 0)
                .putInt("error_code", errorCodeOf(response))
                .putString("context", context)
                .putAll(deviceParams(deviceContext))
                .build();
    }

    /**
     * Encodes minutes as hours * 100 + remaining minutes
     *
     * @param min
     * @return
     */
    private static Integer encodeMinutes(Integer min) {
        // Integer division keeps whole hours, so 605 gives 10 * 100 + 5 = 1005, i.e. 10:05; a null
        // minute count encodes as 0.
        return Utils.get(min, 0) / 60 * 100 + Utils.get(min, 0) % 60;
    }

    /**
     * check if the device is ignored
     *
     * @param deviceType
     * @return
     */
    public static boolean isIgnoredType(String deviceType) {
        // Empty or null types are never ignored; ignoredTypes is declared with no entries and this
        // class adds none, so every other type also returns false.
        if (TextUtils.isEmpty(deviceType)) {
            return false;
        }
        return ignoredTypes.contains(deviceType);
    }

    /**
     * Returns the device name by view type
     *
     * @param viewType
     * @return
     */
    public static String getDeviceName(AddDeviceViewType viewType) {
        if (viewType == null) {
            return null;
        }
        // Returns null for view types missing from deviceNames; putString then drops that field
        // from the event.
        return (String) deviceNames.get(viewType.getValue());
    }

    /**
     * @param device  the device
     * @param context the top level context
     */
    public static void trackMediaStreamSession(DeviceContext device, String context) {
        String origin = null;
        if (!TextUtils.isEmpty(context)) {
            // Any other screen, or an empty context, leaves origin null, and no event is sent.
            if (CameraDetailActivity.class.getName().equalsIgnoreCase(context)) {
                origin = "device_detail";
            } else if (KCActivityZoneSettingActivity.class.getName().equalsIgnoreCase(context)) {
                origin = "device_settings";
            } else if (PriroVikActivity.class.getName().equalsIgnoreCase(context)) {
                origin = "wall_mount_guide";
            }
        }
        if (origin == null) {
            return;
        }
        // The short screen label, not the raw class name, goes into the context field.
        AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder()
                .setName("live_media_stream_session")
                .putAll(deviceParams(device))
                .putString("context", origin)
                .build());
    }

    /**
     * Track onboarding error
     */
    public static void trackOnboardingError(DeviceContext context, AddDeviceViewType deviceType, String errorType) {
        // Any field whose value is empty is left out rather than sent blank, including the
        // category for a null or unmapped view type.
        try {
            AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                    .setName("onboarding_error")
                    .putString("error_type", errorType)
                    .putString("category", getDeviceName(deviceType))
                    .putAll(deviceParams(context))
                    .build());
        } catch (ClassCastException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
    }

    /**
     * Sends error event for trigger, action and create rule call.
     */
    public static void trackObvoTecError(String context, String type, String errorType) {
        // Carries no device fields; each of the three string arguments is included only when
        // non-empty.
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("smart_actions_error")
                .putString("context", context)
                .putString("type", type)
                .putString("error_type", errorType)
                .build());
    }

    /**
     * @param deviceContext device context
     * @param initial       light state
     * @param response      light control response
     * @param context       analytics context
     */
    public static void trackLightTransition(DeviceContext deviceContext,
                                            LightState initial,
                                            IOTResponse response,
                                            String context) {
        // value stays null unless a hex color string is produced.
        String value = null;
        // Any exception from the color lookup or conversion is logged, and the event is still
        // sent, just without a value field.
        try {
            if (initial != null) {
                value = ColorConvertUtils.toHexString(LightColorHelper.getColorForState(deviceContext, initial));
                // Upper-casing gives the hex color one consistent case whatever case the converter
                // returns.
                value = value.toUpperCase();
            }
        } catch (Exception e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
        AnalyticsEvent analyticsEvent = AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "transitionLightState")
                .putString("value", value)
                .putInt("error_code", errorCodeOf(response))
                .putString("context", context)
                .putAll(deviceParams(deviceContext))
                .build();
        AnalyticsTracker.sendEvent(analyticsEvent);
    }

    /**
     * @param device  the device
     * @param context the top level context
     */
    public static void trackClipPlay(DeviceContext device, String streamId, String context) {
        String origin = null;
        // Only the clip player screen produces an origin; every other context, including an empty
        // one, sends nothing.
        if (!TextUtils.isEmpty(context) && CameraClipPlayerFragment.class.getName().equalsIgnoreCase(context)) {
            origin = "clip_player";
        }
        if (origin == null) {
            return;
        }
        // type is fixed to clip, and an empty streamId drops the id field.
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("video_play_session")
                .putAll(deviceParams(device))
                .putString("id", streamId)
                .putString("origin", origin)
                .putString("type", "clip")
                .build());
    }

    /**
     * Track web link view
     */
    public static void trackWebLinkView(String url, String context) {
        String origin = null;
        if (!TextUtils.isEmpty(context)) {
            // The rule list and camera list screens both report as home_screen, so the label does
            // not tell them apart.
            if (AddNewDeviceActivity.class.getName().equalsIgnoreCase(context)) {
                origin = "add_device";
            } else if (RuleListFragment.class.getName().equalsIgnoreCase(context)
                    || CameraListFragment.class.getName().equalsIgnoreCase(context)) {
                origin = "home_screen";
            }
        }
        if (origin == null) {
            return;
        }
        // link_text is fixed, so every recorded view reports the same link label whatever the url;
        // an empty url is left out.
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("web_link_view")
                .putString("url", url)
                .putString("link_text", "Learn More")
                .putString("context", origin)
                .build());
    }
}
