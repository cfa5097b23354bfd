/*
 * Collects the parts of a notification setting (meta, schedule, event, throttle and device target)
 * and assembles a new NotificationSetting from them in build(). fromSetting seeds a builder from
 * an existing setting. It resolves the setting's first device id through the app's device manager,
 * or else its first device category through DeviceContextFactory. setDeviceContext then derives
 * the DeviceSetting from that context. setScheduleTimes turns a start and end Schedule pair into a
 * NotificationSettingSchedule with HHMM times. As a RouterRuleConfig, the builder also carries a
 * name, stored as the meta alias, and a rule type, and reset() clears both.
 */
package com.jaltatia.hellotp.features.activitycenterold.setting.builder;

import android.content.Context;

import app.core.AppController;
import app.rules3.RouterRuleConfig;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.midetec.common.date.DayOfWeek;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.iot.events.EventType;
import com.midetec.notifications.model.DeviceSetting;
import com.midetec.notifications.model.EventSetting;
import com.midetec.notifications.model.NotificationSetting;
import com.midetec.notifications.model.NotificationSettingMeta;
import com.midetec.notifications.model.NotificationSettingSchedule;
import com.midetec.notifications.model.ThrottleSettings;

import notifications.DeviceContextFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a {@link NotificationSetting} from a device context, schedule and event settings.
 */

public class NotificationSettingBuilder implements RouterRuleConfig {

    /**
     * Source of the alias shown by getDeviceAlias; setDeviceContext keeps it and device in step,
     * but setEventTypes does not store its argument here.
     */
    private DeviceContext deviceContext;
    private NotificationSettingMeta meta;
    private NotificationSettingSchedule schedule;
    private String settingId;
    private EventSetting event;
    private ThrottleSettings throttle;
    private DeviceSetting device;
    /**
     * Set only through withRuleType and cleared by reset; build() does not put it into the
     * NotificationSetting.
     */
    private RouterRuleType ruleType;

    /**
     * Returns null when setting is null or when its device id or category cannot be turned into a
     * DeviceContext. settingId is copied for getSettingId, but build() still assigns a freshly
     * generated id.
     */
    public static NotificationSettingBuilder fromSetting(NotificationSetting setting, Context context) {

        if (setting == null) {
            return null;
        }

        NotificationSettingBuilder builder = new NotificationSettingBuilder();
        builder.setSettingId(setting.getId());
        builder.setMeta(setting.getMeta());
        // Only the first schedule entry is kept; a null or empty list leaves schedule null.
        if (setting.getSchedule() != null && setting.getSchedule().size() > 0) {
            builder.setSchedule(setting.getSchedule().get(0));
        }
        builder.setEvent(setting.getEvent());
        builder.setThrottle(setting.getThrottle());

        // A device id takes precedence over a category. If neither exists, no context is set,
        // device stays null and getDeviceAlias returns an empty string.
        if (setting.getDevice().deviceIdExists()) {
            DeviceContext deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(setting.getDevice().getDeviceIds().get(0));
            // A device id the device manager no longer knows fails the whole conversion with null
            // instead of returning a builder without a device.
            if (deviceContext == null) {
                return null;
            }
            builder.setDeviceContext(deviceContext);
        } else if (setting.getDevice().deviceCategoryExists()) {

            DeviceContext deviceContext = DeviceContextFactory.createDeviceContext(
                    DeviceCategory.fromValue(setting.getDevice().getDeviceCategories().get(0)), context);
            if (deviceContext == null) {
                return null;
            }
            builder.setDeviceContext(deviceContext);
        }

        return builder;
    }

    @Override
    public RouterRuleType getRuleType() {
        return ruleType;
    }

    /**
     * Every call produces an enabled, evaluated setting with a new id and the current time as
     * createdOn. Unset fields such as schedule or device are passed through as null.
     */
    public NotificationSetting build() {
        return NotificationSetting.builder()
                .id(Utils.generateId())
                .enabled(true)
                .evaluate(true)
                .meta(meta)
                .schedule(schedule)
                .device(device)
                .event(event)
                .throttle(throttle)
                .createdOn(System.currentTimeMillis())
                .build();
    }

    public String getDeviceAlias() {
        return deviceContext != null ? deviceContext.getDeviceAlias() : "";
    }

    public DeviceSetting getDeviceSetting() {
        return device;
    }

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    /**
     * Reads the alias from meta, so names set by setName and aliases arriving through setMeta or
     * fromSetting both come out here.
     */
    @Override
    public String getName() {
        if (meta != null) {
            return meta.getAlias();
        }
        return null;
    }

    public NotificationSettingMeta getMeta() {
        return meta;
    }

    public NotificationSettingSchedule getSchedule() {
        return schedule;
    }

    public String getSettingId() {
        return settingId;
    }

    public ThrottleSettings getThrottle() {
        return throttle;
    }

    @Override
    public NotificationSettingBuilder withRuleType(RouterRuleType type) {
        this.ruleType = type;
        return this;
    }

    /**
     * deviceContext must not be null because it is dereferenced at once. A device id wins over the
     * category. A DEVICE_LOCK category is stored as the two categories DEVICE_DOOR_LOCK and
     * DEVICE_LOCK, and any other category is stored alone.
     */
    public NotificationSettingBuilder setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
        if (deviceContext.getDeviceId() != null) {
            device = DeviceSetting.builder().deviceId(deviceContext.getDeviceId()).build();
        } else if (deviceContext.getDeviceCategory() == DeviceCategory.DEVICE_LOCK) {
            device = DeviceSetting.builder()
                    .deviceCategories(DeviceCategory.DEVICE_DOOR_LOCK,
                            deviceContext.getDeviceCategory())
                    .build();
        } else {
            device = DeviceSetting.builder()
                    .deviceCategory(deviceContext.getDeviceCategory())
                    .build();
        }

        return this;
    }

    /**
     * Replaces any existing event with a new EventSetting. Its types list always holds just the
     * DEVICE_LOCK type, and its names depend on the category. Categories not handled below get an
     * empty names list, and a null category makes the enum switch throw NullPointerException.
     */
    public NotificationSettingBuilder setEventTypes(DeviceContext deviceContext) {

        DeviceCategory category = deviceContext.getDeviceCategory();
        event = new EventSetting();
        List<String> names = new ArrayList<>();
        List<String> eventTypes = new ArrayList<>();
        eventTypes.add(EventType.DEVICE_LOCK.getType());

        // Example: a DEVICE_MOTION_SENSOR context yields the names for motion triggered, battery
        // and tampered.
        switch (category) {
            case DEVICE_CAMERA:
                names.add(EventType.DEVICE_SOUND_TRIGGERED.getName());
                names.add(EventType.DEVICE_MOTION_TRIGGERED.getName());
                break;

            case DEVICE_DOOR_LOCK:
            case DEVICE_LOCK:
                names.add(EventType.DEVICE_LOCK.getName());
                names.add(EventType.DEVICE_UNLOCK.getName());
                names.add(EventType.DEVICE_LOCKING.getName());
                names.add(EventType.DEVICE_UNLOCKING.getName());
                names.add(EventType.DEVICE_UNKNOWN.getName());
                names.add(EventType.DEVICE_TRANSACTION_TIMEOUT.getName());
                names.add(EventType.DEVICE_BATTERY.getName());
                names.add(EventType.DEVICE_TAMPERED.getName());
                break;

            case DEVICE_MOTION_SENSOR:
                names.add(EventType.DEVICE_MOTION_TRIGGERED.getName());
                names.add(EventType.DEVICE_BATTERY.getName());
                names.add(EventType.DEVICE_TAMPERED.getName());
                break;
                
            case DEVICE_CONTACT_SENSOR:
                names.add(EventType.DEVICE_OPEN.getName());
                names.add(EventType.DEVICE_CLOSE.getName());
                names.add(EventType.DEVICE_BATTERY.getName());
                names.add(EventType.DEVICE_TAMPERED.getName());
        }

        event.setNames(names);
        event.setTypes(eventTypes);
        return this;
    }

    public NotificationSettingBuilder setEvent(EventSetting event) {
        this.event = event;
        return this;
    }

    public NotificationSettingBuilder setSettingId(String settingId) {
        this.settingId = settingId;
        return this;
    }

    public NotificationSettingBuilder setMeta(NotificationSettingMeta meta) {
        this.meta = meta;
        return this;
    }

    /**
     * Replaces the whole meta with one that holds only the alias, so other meta fields from
     * setMeta or fromSetting are dropped.
     */
    @Override
    public NotificationSettingBuilder setName(String name) {
        this.meta = NotificationSettingMeta.builder()
                .alias(name)
                .build();
        return this;
    }

    /**
     * Only the name and rule type are cleared; schedule, event, throttle and device remain as they
     * were.
     */
    @Override
    public void reset() {
        setName(null);
        withRuleType(null);
    }

    public NotificationSettingBuilder setSchedule(NotificationSettingSchedule schedule) {
        this.schedule = schedule;
        return this;
    }

    /**
     * Converts {@link Schedule[]} to {@link NotificationSettingSchedule}
     * <p>
     * Minutes of day are converted to HHMM form,
     * Eg. 692 minutes (11:32) becomes 1132.
     * If no usable schedule is given, an existing schedule is disabled.
     */
    public NotificationSettingBuilder setScheduleTimes(Schedule[] scheduleTimes) {
        // Only element 0 is checked. Once it passes, element 1 is read as the end time, so the
        // array needs at least two entries. On the early return, no new schedule is built.
        if (scheduleTimes == null || scheduleTimes[0] == null || scheduleTimes[0].getWday() == null) {
            if (schedule == null) {
                return this;
            } else {
                schedule.setEnabled(false);
                return this;
            }
        }

        // Repeat days come only from the start schedule's wday flags; the end schedule's flags are
        // ignored.
        List<DayOfWeek> dayOfWeeks = new ArrayList<>();
        Schedule sundaySchedule = scheduleTimes[0];

        // Each weekday flagged 1 maps to DayOfWeek.fromId(index + 1)
        for (int i = 0; i < sundaySchedule.getWday().size(); i++) {
            // Example: flags [0,1,1,1,1,1,0] add DayOfWeek.fromId for ids 2 through 6.
            if (sundaySchedule.getWday().get(i) == 1) {
                dayOfWeeks.add(DayOfWeek.fromId(i + 1));
            }
        }

        // Example: 1020 minutes gives 1020 % 60 = 0 and (1020 / 60) * 100 = 1700, so start is
        // 1700.
        int startMin = scheduleTimes[0].getMin() % 60;
        int startHour = (scheduleTimes[0].getMin() / 60) * 100;
        int start = startHour + startMin;

        // The end uses the same conversion. An end earlier than the start, such as 1320 and 420
        // giving 2200 and 700, is stored unchanged.
        int endMin = scheduleTimes[1].getMin() % 60;
        int endHour = (scheduleTimes[1].getMin() / 60) * 100;
        int end = endHour + endMin;

        // Always builds a fresh enabled schedule, replacing any earlier one, including one
        // disabled above.
        this.schedule = NotificationSettingSchedule
                .builder()
                .enabled(true)
                .start(start)
                .end(end)
                .dayOfWeeks(dayOfWeeks.toArray(new DayOfWeek[]{}))
                .build();

        return this;
    }

    public NotificationSettingBuilder setThrottle(ThrottleSettings throttle) {
        this.throttle = throttle;
        return this;
    }
}
