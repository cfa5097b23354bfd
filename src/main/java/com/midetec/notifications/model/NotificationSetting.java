/*
 * Models one notification setting: identity, timestamps, an enabled flag, channel toggles,
 * schedules, throttle, video analytics, and the device and event filters that decide what it
 * applies to. getType derives the setting's kind from which of device, event and channels are
 * present. The Builder creates DeviceSetting and EventSetting lazily as device or event filters
 * are added. build copies every field onto a new instance by reference. equals compares nine
 * fields in turn, while hashCode uses only id.
 */
package com.midetec.notifications.model;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.events.EventType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class NotificationSetting {
    private static final SDKLogger logger = SDKLogger.getLogger(NotificationSetting.class);

    public static Builder builder() {
        return new Builder();
    }

    /**
     * accountId, evaluate, createdOn and updatedOn take no part in equals, so two settings that
     * differ only in those fields compare equal.
     */
    private Long accountId;

    private ChannelSettings channels;

    private Date createdOn;

    private DeviceSetting device;

    private Boolean enabled;

    private Boolean evaluate;

    private EventSetting event;

    private String id;

    private NotificationSettingMeta meta;

    /**
     * Stays null unless a schedule was added through the builder or set directly; setSchedule
     * stores the given list itself.
     */
    private List<NotificationSettingSchedule> schedule;

    private ThrottleSettings throttle;

    private Date updatedOn;

    private VideoAnalyticsSetting videoAnalytics;

    @Override
    public boolean equals(Object inObject) {
        if (!(inObject instanceof NotificationSetting)) {
            return false;
        }

        NotificationSetting notificationSetting = (NotificationSetting) inObject;

        // Fields are compared in a fixed order and the first mismatch ends the check; unlike
        // DeviceSetting and EventSetting, the caught exception is not logged.
        try {
            Utils.assertEquals(id, notificationSetting.id, "setting.id");
            Utils.assertEquals(enabled, notificationSetting.enabled, "setting.enabled");
            Utils.assertEquals(meta, notificationSetting.meta, "setting.meta");
            Utils.assertEquals(channels, notificationSetting.channels, "setting.channels");
            Utils.assertEquals(schedule, notificationSetting.schedule, "setting.schedule");
            Utils.assertEquals(event, notificationSetting.event, "setting.event");
            Utils.assertEquals(device, notificationSetting.device, "setting.device");
            Utils.assertEquals(throttle, notificationSetting.throttle, "setting.throttle");
            Utils.assertEquals(videoAnalytics, notificationSetting.videoAnalytics, "setting.videoAnalytics");
        } catch (RuntimeException e) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only id contributes to the hash, and Objects.hashCode(null) is 0, so every setting
        // without an id shares one hash value.
        return Objects.hashCode(id);
    }

    public Long getAccountId() {
        return accountId;
    }

    public ChannelSettings getChannels() {
        return channels;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public DeviceSetting getDevice() {
        return device;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getEvaluate() {
        return evaluate;
    }

    public EventSetting getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public NotificationSettingMeta getMeta() {
        return meta;
    }

    public List<NotificationSettingSchedule> getSchedule() {
        return schedule;
    }

    public ThrottleSettings getThrottle() {
        return throttle;
    }

    /**
     * The checks run in order. With no device and no event but channels set, the type is channel.
     * Otherwise a device setting alone decides: ids win over categories, so a device with both ids
     * and categories is device. A device holding only models or types yields null, and the event
     * branch is then never reached even if an event is set. With no device, any non-null event,
     * even an empty one, gives event. Null covers the remaining cases, such as all three absent,
     * or a device set alongside channels.
     */
    public NotificationSettingType getType() {

        if (device == null && event == null && channels != null) {
            return NotificationSettingType.channel;
        }

        if (device != null) {
            if (device.deviceIdExists()) {
                return NotificationSettingType.device;
            } else if (device.deviceCategoryExists()) {
                return NotificationSettingType.deviceCategory;
            }
        } else if (event != null) {
            return NotificationSettingType.event;
        }

        return null;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public VideoAnalyticsSetting getVideoAnalytics() {
        return videoAnalytics;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setChannels(ChannelSettings channels) {
        this.channels = channels;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setDevice(DeviceSetting device) {
        this.device = device;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setEvaluate(Boolean evaluate) {
        this.evaluate = evaluate;
    }

    public void setEvent(EventSetting event) {
        this.event = event;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeta(NotificationSettingMeta meta) {
        this.meta = meta;
    }

    public void setSchedule(List<NotificationSettingSchedule> schedule) {
        this.schedule = schedule;
    }

    public void setThrottle(ThrottleSettings throttle) {
        this.throttle = throttle;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setVideoAnalytics(VideoAnalyticsSetting videoAnalytics) {
        this.videoAnalytics = videoAnalytics;
    }

    /**
     * Keeps values in its own fields, so each build creates a new NotificationSetting, unlike
     * DeviceSetting.Builder. The nested DeviceSetting, EventSetting, schedule list and other
     * objects are still shared by reference between builds.
     */
    public static class Builder {
        private Long accountId;
        private ChannelSettings channels;
        private Date createdOn;
        private DeviceSetting deviceSetting;
        private Boolean enabled;
        private Boolean evaluate;
        private EventSetting eventSetting;
        private String id;
        private NotificationSettingMeta meta;
        private List<NotificationSettingSchedule> schedule;
        private ThrottleSettings throttle;
        private Date updatedOn;
        private VideoAnalyticsSetting videoAnalytics;

        /**
         * Creates the device filter on the first device-related call. A DeviceSetting handed to
         * device() earlier is reused, and later deviceId or deviceCategory calls mutate it.
         */
        private DeviceSetting getOrCreateDeviceSetting() {
            if (deviceSetting == null) {
                deviceSetting = new DeviceSetting();
            }
            return deviceSetting;
        }

        private EventSetting getOrCreateEventSetting() {
            if (eventSetting == null) {
                eventSetting = new EventSetting();
            }
            return eventSetting;
        }

        public Builder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * device and event stay null unless a filter method or device/event was called, which is
         * what lets getType report channel for a setting that has only channels.
         */
        public NotificationSetting build() {
            NotificationSetting notificationSetting = new NotificationSetting();
            notificationSetting.setAccountId(accountId);
            notificationSetting.setId(id);
            notificationSetting.setEnabled(enabled);
            notificationSetting.setEvaluate(evaluate);
            notificationSetting.setMeta(meta);
            notificationSetting.setChannels(channels);
            notificationSetting.setSchedule(schedule);
            notificationSetting.setEvent(eventSetting);
            notificationSetting.setDevice(deviceSetting);
            notificationSetting.setThrottle(throttle);
            notificationSetting.setVideoAnalytics(videoAnalytics);
            notificationSetting.setCreatedOn(createdOn);
            notificationSetting.setUpdatedOn(updatedOn);
            return notificationSetting;
        }

        public Builder channels(ChannelSettings channels) {
            this.channels = channels;
            return this;
        }

        /**
         * Takes epoch milliseconds. A null argument keeps any earlier value rather than clearing
         * it, so createdOn(1000L) then createdOn(null) leaves a Date of 1000 ms.
         */
        public Builder createdOn(Long createdOn) {
            if (createdOn == null) {
                return this;
            }

            this.createdOn = new Date(createdOn);
            return this;
        }

        /**
         * Replaces the whole device filter, so device(x) discards ids or categories added before
         * it, while calls after it add to x itself.
         */
        public Builder device(DeviceSetting deviceSetting) {
            this.deviceSetting = deviceSetting;
            return this;
        }

        public Builder deviceCategories(DeviceCategory... deviceCategories) {
            DeviceSetting deviceSetting = getOrCreateDeviceSetting();
            for (DeviceCategory deviceCategory : deviceCategories) {
                deviceSetting.addDeviceCategory(deviceCategory);
            }
            return this;
        }

        public Builder deviceCategory(DeviceCategory deviceType) {
            DeviceSetting deviceSetting = getOrCreateDeviceSetting();
            deviceSetting.addDeviceCategory(deviceType);
            return this;
        }

        public Builder deviceId(String deviceId) {
            DeviceSetting deviceSetting = getOrCreateDeviceSetting();
            deviceSetting.addDeviceId(deviceId);
            return this;
        }

        public Builder deviceModel(String deviceModel) {
            DeviceSetting deviceSetting = getOrCreateDeviceSetting();
            deviceSetting.addDeviceModel(deviceModel);
            return this;
        }

        public Builder deviceType(String deviceType) {
            DeviceSetting deviceSetting = getOrCreateDeviceSetting();
            deviceSetting.addDeviceType(deviceType);
            return this;
        }

        public Builder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder evaluate(Boolean evaluate) {
            this.evaluate = evaluate;
            return this;
        }

        /**
         * Follows the same replacement rule for the event filter; the event(EventType) overload
         * below adds a name to the filter instead.
         */
        public Builder event(EventSetting eventSetting) {
            this.eventSetting = eventSetting;
            return this;
        }

        public Builder eventName(String eventName) {
            EventSetting eventSetting = getOrCreateEventSetting();
            eventSetting.addName(eventName);
            return this;
        }

        /**
         * Adds to the event types list, not to the device setting.
         */
        public Builder eventType(String eventType) {
            EventSetting eventSetting = getOrCreateEventSetting();
            eventSetting.addType(eventType);
            return this;
        }

        /**
         * Each EventType contributes its getName() to the names list, not to types; a null element
         * throws when getName is called on it.
         */
        public Builder events(EventType... eventTypes) {
            EventSetting eventSetting = getOrCreateEventSetting();
            for (EventType et : eventTypes) {
                eventSetting.addName(et.getName());
            }
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder meta(NotificationSettingMeta meta) {
            this.meta = meta;
            return this;
        }

        /**
         * Nulls are skipped and a schedule already in the list, judged by contains, is not added
         * again, so schedules(a, a, null) leaves one entry.
         */
        public Builder schedule(NotificationSettingSchedule notificationSettingSchedule) {
            if (notificationSettingSchedule == null) {
                return this;
            }
            if (schedule == null) {
                schedule = new ArrayList<NotificationSettingSchedule>();
            }
            if (schedule.contains(notificationSettingSchedule)) {
                return this;
            }
            schedule.add(notificationSettingSchedule);
            return this;
        }

        /**
         * A null array returns unchanged; each element goes through schedule with its null and
         * repeat rules.
         */
        public Builder schedules(NotificationSettingSchedule... notificationSettingSchedules) {
            if (notificationSettingSchedules == null) {
                return this;
            }
            for (NotificationSettingSchedule notificationSettingSchedule : notificationSettingSchedules) {
                schedule(notificationSettingSchedule);
            }
            return this;
        }

        /**
         * Unlike channels or meta, passing null here cannot clear a throttle set earlier;
         * videoAnalytics below behaves the same through Utils.isNull.
         */
        public Builder throttle(ThrottleSettings throttle) {
            if (throttle == null) {
                return this;
            }
            this.throttle = throttle;
            return this;
        }

        public Builder updatedOn(Long updatedOn) {

            if (updatedOn == null) {
                return this;
            }

            this.updatedOn = new Date(updatedOn);
            return this;
        }

        public Builder videoAnalytics(VideoAnalyticsSetting videoAnalytics) {
            if (Utils.isNull(videoAnalytics))
                return this;

            this.videoAnalytics = videoAnalytics;
            return this;
        }

        /**
         * Has the same effect as events with a single argument: the type's name goes into the
         * names list.
         */
        public Builder event(EventType eventType) {
            EventSetting settings = getOrCreateEventSetting();
            settings.addName(eventType.getName());
            return this;
        }
    }
}
