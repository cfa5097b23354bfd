/*
 * Classifies notification settings as main, video summary or intelligence detection, and reads
 * schedule, throttle and event data from them with defaults for missing parts. The two AI kinds
 * are decided by a meta key suffix combined with the event names the setting lists. A main setting
 * passes the other helper's hasDeviceId check and is neither AI kind. The finder methods sort the
 * caller's list in place with a comparator, then return the first entry matching the device and
 * kind, so entries earlier in that order win. Schedule reads use only the first schedule entry,
 * and times are stored as hhmm integers.
 */
package notificationsettings;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.notification.DeviceNotificationSettingType;
import com.jaltatia.hellotp.features.notification.NotificationSettingUpdatedComparator;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.common.date.DayOfWeek;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.EventType;
import com.midetec.notifications.model.DeviceSetting;
import com.midetec.notifications.model.EventSetting;
import com.midetec.notifications.model.NotificationSetting;
import com.midetec.notifications.model.NotificationSettingSchedule;
import com.midetec.notifications.model.ThrottleSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.LocalTime;

/**
 * Static helpers for reading and classifying notification settings.
 */
public class NotificationSettingHelper {

    /**
     * True only when the setting's device section lists this device's id; a null device or a null
     * id list counts as no match.
     */
    private static boolean isDeviceMatched(NotificationSetting setting, DeviceContext deviceContext) {
        return setting.getDevice() != null
                && setting.getDevice().getDeviceIds() != null
                && setting.getDevice().getDeviceIds().contains(deviceContext.getDeviceId());
    }

    /**
     * Returns the scheduled days of the week, or every day when the setting has no scheduled days.
     */
    public static List getActiveDays(NotificationSetting notificationSetting) {
        List<DayOfWeek> activeDays = new ArrayList<>();
        NotificationSettingSchedule schedule = getSchedule(notificationSetting);
        if(schedule != null && schedule.getDayOfWeeks() != null && !schedule.getDayOfWeeks().isEmpty()) {
            return schedule.getDayOfWeeks();
        } else {
            // The fallback runs from Sunday through Saturday in that order.
            activeDays.add(DayOfWeek.SUNDAY);
            activeDays.add(DayOfWeek.MONDAY);
            activeDays.add(DayOfWeek.TUESDAY);
            activeDays.add(DayOfWeek.WEDNESDAY);
            activeDays.add(DayOfWeek.THURSDAY);
            activeDays.add(DayOfWeek.FRIDAY);
            activeDays.add(DayOfWeek.SATURDAY);
        }
        return activeDays;
    }

    /**
     * Sorts the given list in place, so the caller sees its order change. Returns null for a null
     * or empty list, or when no entry matches the device and target kind.
     */
    public static NotificationSetting findSettingForType(DeviceContext deviceContext,
                                                         DeviceNotificationSettingType target,
                                                         List<NotificationSetting> notificationSettings) {
        if (notificationSettings == null || notificationSettings.isEmpty()) {
            return null;
        }
        Collections.sort(notificationSettings, new NotificationSettingUpdatedComparator());
        for (NotificationSetting setting : notificationSettings) {
            switch (target) {
                case MAIN:
                    // MAIN accepts any setting for this device that is neither AI kind; it matches
                    // by device id list rather than through the hasDeviceId check that
                    // isMainSetting uses.
                    if (isDeviceMatched(setting, deviceContext)
                            && !isVideoSummary(setting)
                            && !NotificationSettingHelper.isIntelligenceDetection(setting)) {
                        return setting;
                    }
                    break;
                case VIDEO_SUMMARY:
                    if (isVideoSummary(setting)
                            && isDeviceMatched(setting, deviceContext)) {
                        return setting;
                    }
                    break;
                case INTELLIGENCE_DETECTION:
                    if (isIntelligenceDetection(setting)
                            && isDeviceMatched(setting, deviceContext)) {
                        return setting;
                    }
                    break;
            }
        }
        return null;
    }

    /**
     * Checks run in the order main, video summary, intelligence detection. A setting matching none
     * of them returns null, the same as a null setting.
     */
    public static DeviceNotificationSettingType getSettingType(NotificationSetting setting) {
        if (setting == null) {
            return null;
        }
        if (NotificationSettingHelper.isMainSetting(setting)) {
            return DeviceNotificationSettingType.MAIN;
        }
        if (isVideoSummary(setting)) {
            return DeviceNotificationSettingType.VIDEO_SUMMARY;
        }
        if (isIntelligenceDetection(setting)) {
            return DeviceNotificationSettingType.INTELLIGENCE_DETECTION;
        }
        return null;
    }


    public static boolean isVideoSummary(NotificationSetting setting) {
        if (setting == null) {
            return false;
        }
        if (setting.getMeta() == null) {
            return false;
        }
        String key = setting.getMeta().getKey();
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // The key suffix and the event name must both match. For example, key
        // "cam.ai.VIDEO_SUMMARY" without a DEVICE_VIDEO_SUMMARY event name returns false.
        boolean allowedKey = key.endsWith(".ai.VIDEO_SUMMARY");
        List<String> eventNames = getEventNames(setting);
        boolean videoSummary = eventNames.contains(EventType.DEVICE_VIDEO_SUMMARY.getName());
        return allowedKey && videoSummary;
    }
    public static boolean isIntelligenceDetection(NotificationSetting setting) {
        if (setting == null) {
            return false;
        }
        if (setting.getMeta() == null) {
            return false;
        }
        String key = setting.getMeta().getKey();
        // A null or empty key rules the setting out before endsWith is called.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // The key suffixes of the two AI kinds differ, so a setting can satisfy this check or
        // isVideoSummary but never both.
        boolean allowedKey = key.endsWith(".ai.INTELLIGENCE_DETECTION");
        List<String> eventNames = getEventNames(setting);
        boolean person = eventNames.contains(EventType.DEVICE_PERSON_DETECTED.getName());
        boolean cry = eventNames.contains(EventType.DEVICE_BABY_CRY_DETECTED.getName());
        boolean ring = eventNames.contains(EventType.DEVICE_RING.getName());
        // Once the key suffix matches, any one of the person, baby cry or ring events is enough.
        return allowedKey && (person || cry || ring);
    }

    public static boolean isMainSetting(NotificationSetting setting) {
        boolean deviceId = com.jaltatia.hellotp.features.appsettings.notification.NotificationSettingHelper.hasDeviceId(setting);
        boolean isVideoSummary = isVideoSummary(setting);
        boolean isIntelligenceDetection = isIntelligenceDetection(setting);
        return deviceId && !isVideoSummary && !isIntelligenceDetection;
    }

    /**
     * When several ids are listed, only the first is returned.
     */
    public static String getDeviceId(NotificationSetting setting) {
        if (setting == null) {
            return null;
        }
        DeviceSetting device = setting.getDevice();
        if (device == null) {
            return null;
        }
        List<String> deviceIds = device.getDeviceIds();
        if (deviceIds != null && !deviceIds.isEmpty()) {
            return deviceIds.get(0);
        }
        return null;
    }

    /**
     * Only the first schedule entry is read, and every schedule reader in this class goes through
     * here, so any later entries are ignored.
     */
    private static NotificationSettingSchedule getSchedule(NotificationSetting setting) {
        if (setting == null) {
            return null;
        }
        List<NotificationSettingSchedule> schedules = setting.getSchedule();
        if (schedules != null && !schedules.isEmpty()) {
            return setting.getSchedule().get(0);
        }
        return null;
    }

    private static ThrottleSettings getThrottle(NotificationSetting setting) {
        if (setting == null) {
            return null;
        }
        return setting.getThrottle();
    }

    public static LocalTime getStartTime(NotificationSetting notificationSetting) {
        NotificationSettingSchedule notificationSettingSchedule = getSchedule(notificationSetting);
        if (notificationSettingSchedule == null) {
            // Default start time
            return new LocalTime(9, 0);
        }
        // Times are encoded as hhmm
        int startTime = Utils.get(notificationSettingSchedule.getStart(), 900);
        return new LocalTime(startTime / 100, startTime % 100);
    }

    public static LocalTime getEndTime(NotificationSetting notificationSetting) {
        NotificationSettingSchedule notificationSettingSchedule = getSchedule(notificationSetting);
        if (notificationSettingSchedule == null) {
            // Default end time
            return new LocalTime(17, 0);
        }
        // Same hhmm split as the start time, with 1700 passed as the default; 845 becomes 8:45.
        int endTime = Utils.get(notificationSettingSchedule.getEnd(), 1700);
        return new LocalTime(endTime / 100, endTime % 100);
    }

    /**
     * Never returns null. A missing setting, event section or name list yields a new empty list;
     * otherwise the list from getNames is returned.
     */
    public static List<String> getEventNames(NotificationSetting notificationSetting) {
        List<String> eventNames = new ArrayList<>();
        if (notificationSetting != null) {
            EventSetting eventSetting = notificationSetting.getEvent();
            if (eventSetting != null && eventSetting.getNames() != null) {
                eventNames = eventSetting.getNames();
            }
        }
        return eventNames;
    }

    /**
     * With no throttle section the answer depends on the device type. With one, Utils.get is given
     * true as the default for the enabled flag.
     */
    public static boolean isThrottleEnabled(NotificationSetting notificationSetting, DeviceContext deviceContext) {
        ThrottleSettings throttleSetting = getThrottle(notificationSetting);
        if (throttleSetting == null) {
            return supportsThrottle(deviceContext);
        }
        return Utils.get(throttleSetting.getEnabled(), true);
    }

    /**
     * False for a null setting or when there is no first schedule; otherwise the schedule's
     * enabled flag, with false passed as the default.
     */
    public static boolean isScheduleEnabled(NotificationSetting notificationSetting) {
        boolean scheduleEnabled = false;
        if (notificationSetting != null) {

            NotificationSettingSchedule schedule = getSchedule(notificationSetting);
            if (schedule != null) {
                scheduleEnabled = Utils.get(schedule.getEnabled(), false);
            }
        }
        return scheduleEnabled;
    }

    /**
     * Returns null for a null or empty list or an empty event type. Otherwise the list is sorted
     * in place, and the first intelligence detection setting for this device whose event names
     * include eventType is returned.
     */
    public static NotificationSetting findEventSetting(DeviceContext deviceContext,
                                                       List<NotificationSetting> notificationSettings,
                                                       String eventType) {
        if (notificationSettings == null) {
            return null;
        }
        if (notificationSettings.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(eventType)) {
            return null;
        }
        Collections.sort(notificationSettings, new NotificationSettingUpdatedComparator());
        for (NotificationSetting setting : notificationSettings) {
            if (isIntelligenceDetection(setting)
                    && isDeviceMatched(setting, deviceContext)
                    && setting.getEvent().getNames().contains(eventType)) {
                return setting;
            }
        }
        return null;
    }

    /**
     * Also reorders the caller's list as a side effect, through the in-place sort.
     */
    public static NotificationSetting getFirstSetting(List<NotificationSetting> notificationSettings) {
        return getFirstSettingBy(notificationSettings, new NotificationSettingUpdatedComparator());
    }

    /**
     * Null or empty input gives null; otherwise the list is sorted in place and its first element
     * after sorting is returned.
     */
    public static NotificationSetting getFirstSettingBy(List<NotificationSetting> notificationSettings,
                                                        Comparator comparator) {
        if (notificationSettings == null) {
            return null;
        }
        if (notificationSettings.isEmpty()) {
            return null;
        }
        Collections.sort(notificationSettings, comparator);
        return notificationSettings.get(0);
    }

    /**
     * Sorts the notification settings with the default comparator and returns their ids in that order.
     */
    public static List<String> getSettingIds(List<NotificationSetting> notificationSettings) {
        return getSettingIdsSorted(notificationSettings, new NotificationSettingUpdatedComparator());
    }

    /**
     * Sorts the notification settings with the given comparator and returns their ids in that order.
     */
    public static List<String> getSettingIdsSorted(List<NotificationSetting> notificationSettings,
                                                          Comparator comparator) {
        // A new empty list is returned for null or empty input, so callers never receive null.
        List<String> notificationSettingIds = new ArrayList<>();
        if (notificationSettings == null) {
            return notificationSettingIds;
        }
        if (notificationSettings.isEmpty()) {
            return notificationSettingIds;
        }
        Collections.sort(notificationSettings, comparator);
        for (NotificationSetting setting : notificationSettings) {
            // Null entries are skipped, so the result can be shorter than the input list.
            if (setting != null){
                notificationSettingIds.add(setting.getId());
            }
        }
        return notificationSettingIds;
    }

    /**
     * Door locks, motion sensors and contact sensors are treated as not supporting throttling;
     * every other type is treated as supporting it.
     */
    private static boolean supportsThrottle(DeviceContext context) {
        DeviceType type = DeviceType.getDeviceTypeFrom(context);
        return type != DeviceType.DOOR_LOCK && type != DeviceType.MOTION_SENSOR && type != DeviceType.CONTACT_SENSOR;
    }

}
