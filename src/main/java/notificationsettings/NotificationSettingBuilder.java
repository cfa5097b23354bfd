/*
 * Collects new values through chained setters, and buildForType turns them, with the setting being
 * replaced, into a NotificationSetting: event names chosen by type, meta kept or rebuilt, the old
 * id, throttle, schedules and creation time carried over, then any new throttle or schedule laid
 * on top. setDeviceContext must be called before building.
 */
package notificationsettings;

import com.jaltatia.hellotp.features.device.notification.DeviceNotificationSettingType;
import com.midetec.common.date.DayOfWeek;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.EventType;
import com.midetec.notifications.model.EventSetting;
import com.midetec.notifications.model.NotificationSetting;
import com.midetec.notifications.model.NotificationSettingMeta;
import com.midetec.notifications.model.NotificationSettingSchedule;
import com.midetec.notifications.model.ThrottleSettings;

import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds one device notification setting of a given kind, keeping the id, name, schedule and throttle of the setting it replaces.
 */
public class NotificationSettingBuilder {

    /**
     * Enabled unless setEnabled(false) is called.
     */
    private boolean enabled = true;
    private DeviceContext deviceContext;
    private NotificationSetting previousSetting;
    /**
     * Boxed so that null means keep the previous throttle.
     */
    private Boolean throttleEnabled;
    /**
     * These three stay null unless set; setting any one of them adds a schedule.
     */
    private List<DayOfWeek> activeDays;
    private LocalTime startTime;
    private LocalTime endTime;

    public static NotificationSettingBuilder create() {
        return new NotificationSettingBuilder();
    }

    public NotificationSettingBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public NotificationSettingBuilder setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
        return this;
    }

    public NotificationSettingBuilder setPreviousSetting(NotificationSetting previousSetting) {
        this.previousSetting = previousSetting;
        return this;
    }

    public NotificationSettingBuilder throttleEnabled(boolean throttleEnabled) {
        this.throttleEnabled = throttleEnabled;
        return this;
    }

    public NotificationSettingBuilder activeDays(List<DayOfWeek> activeDays) {
        this.activeDays = activeDays;
        return this;
    }

    public NotificationSettingBuilder startTime(LocalTime startTime) {
        this.startTime = startTime;
        return this;
    }

    public NotificationSettingBuilder endTime(LocalTime endTime) {
        this.endTime = endTime;
        return this;
    }

    public NotificationSetting buildForType(DeviceNotificationSettingType type) {
        // A MAIN setting keeps the previous event names; without them it falls to the default
        // motion and sound pair below.
        if (type == DeviceNotificationSettingType.MAIN && previousSetting != null
                && previousSetting.getEvent() != null && previousSetting.getEvent().getNames() != null) {
            return buildForType(type, previousSetting.getEvent().getNames());
        }
        // Each other type maps to fixed event names, e.g. INTELLIGENCE_DETECTION to the person
        // detected event.
        switch (type) {
            case VIDEO_SUMMARY:
                return buildForType(type, Arrays.asList(EventType.DEVICE_VIDEO_SUMMARY.getName()));
            case INTELLIGENCE_DETECTION:
                return buildForType(type, Arrays.asList(EventType.DEVICE_PERSON_DETECTED.getName()));
            default:
                return buildForType(type, Arrays.asList(EventType.DEVICE_MOTION_TRIGGERED.getName(),
                        EventType.DEVICE_SOUND_TRIGGERED.getName()));
        }
    }

    public NotificationSetting buildForType(DeviceNotificationSettingType type, List<String> eventNames) {
        EventSetting event = new EventSetting();
        // A copy, so the setting does not share the caller's list.
        event.setNames(new ArrayList<>(eventNames));
        // The event type is the motion triggered type whatever names were chosen.
        event.setTypes(new ArrayList<>(Arrays.asList(EventType.DEVICE_MOTION_TRIGGERED.getType())));

        // A null deviceContext throws here.
        NotificationSetting.Builder builder = NotificationSetting.builder()
                .enabled(enabled)
                .evaluate(true)
                .deviceId(deviceContext.getDeviceId())
                .event(event);

        NotificationSettingMeta meta = previousSetting != null ? previousSetting.getMeta() : null;
        // MAIN keeps the previous meta as it is, or null when there is none; any other type gets a
        // fresh meta with the old alias and group key and a locale key from the type name, e.g.
        // "key.ai.VIDEO_SUMMARY".
        if (type != DeviceNotificationSettingType.MAIN) {
            meta = NotificationSettingMeta.builder()
                    .alias(meta != null ? meta.getAlias() : null)
                    .groupKey(meta != null ? meta.getGroupKey() : null)
                    .localeKey("key.ai." + type.name())
                    .build();
        }
        builder.meta(meta);

        // The previous id, throttle, schedules and creation time are copied, so only the changed
        // parts differ.
        if (previousSetting != null) {
            builder.id(previousSetting.getId())
                    .throttle(previousSetting.getThrottle());
            if (previousSetting.getSchedule() != null) {
                builder.schedules(previousSetting.getSchedule().toArray(new NotificationSettingSchedule[0]));
            }
            if (previousSetting.getCreatedOn() != null) {
                builder.createdOn(previousSetting.getCreatedOn().getTime());
            }
        }
        // Replaces the copied throttle with one that carries only the enabled flag.
        if (throttleEnabled != null) {
            builder.throttle(ThrottleSettings.builder().enabled(throttleEnabled).build());
        }
        if (activeDays != null || startTime != null || endTime != null) {
            // Times become hour times 100 plus minute: 7:30 gives 730 and 22:05 gives 2205; an
            // unset part stays null.
            builder.schedule(NotificationSettingSchedule.builder()
                    .dayOfWeeks(activeDays != null ? activeDays.toArray(new DayOfWeek[0]) : null)
                    .start(startTime != null ? startTime.getHourOfDay() * 100 + startTime.getMinuteOfHour() : null)
                    .end(endTime != null ? endTime.getHourOfDay() * 100 + endTime.getMinuteOfHour() : null)
                    .build());
        }
        return builder.build();
    }
}
