/*
 * Models one recorded activity for an account: the device and event behind it, a level,
 * notification flags, timestamps, search tags, and links to a parent and child activities.
 * Instances are assembled through the nested Builder, whose event(Message) step fills several
 * fields from one message at once, and build() copies the builder's values into a new Activity.
 * The class is a plain mutable holder whose setters store the given references without copying
 * collections.
 */
package com.midetec.iot.activities;

import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.events.EventConstants;
import com.midetec.iot.events.Message;
import com.midetec.iot.events.SimpleEvent;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Activity {

    private String id;

    private Long accountId;

    private Long locationId;

    private DeviceContextImpl device;

    private SimpleEvent event;

    private Integer level;

    private Boolean isNotified;

    private Boolean isNotificationThrottled;

    private Date createdOn;

    private Date updatedOn;

    /**
     * Filled by the builder's event step with a new HashSet holding the event name when there is
     * one; otherwise it is whatever the caller passes, possibly null.
     */
    private Set<String> searchTags;

    /**
     * Neither setter updates the other side, so a child's parentActivity and the parent's
     * childActivities list must be set separately to stay consistent.
     */
    private Activity parentActivity;

    private List<Activity> childActivities;

    public static Builder builder() {
        return new Builder();
    }

    public Long getAccountId() {
        return accountId;
    }

    public List<Activity> getChildActivities() {
        return childActivities;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public DeviceContextImpl getDevice() {
        return device;
    }

    public SimpleEvent getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public Integer getLevel() {
        return level;
    }

    public Long getLocationId() {
        return locationId;
    }

    public Boolean getNotificationThrottled() {
        return isNotificationThrottled;
    }

    public Boolean getNotified() {
        return isNotified;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public Set<String> getSearchTags() {
        return searchTags;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setChildActivities(List<Activity> childActivities) {
        this.childActivities = childActivities;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setDevice(DeviceContextImpl device) {
        this.device = device;
    }

    public void setEvent(SimpleEvent event) {
        this.event = event;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public void setNotificationThrottled(Boolean isNotificationThrottled) {
        this.isNotificationThrottled = isNotificationThrottled;
    }

    public void setNotified(Boolean isNotified) {
        this.isNotified = isNotified;
    }

    public void setParentActivity(Activity parentActivity) {
        this.parentActivity = parentActivity;
    }

    public void setSearchTags(Set<String> searchTags) {
        this.searchTags = searchTags;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * Calls can come in any order, but event(Message) overwrites device, accountId, level and
     * searchTags, so any of those set explicitly must come after it to survive.
     */
    public static class Builder {

        private String id;

        private Date createdOn;

        private Long accountId;

        private Long locationId;

        private DeviceContextImpl device;

        private SimpleEvent event;

        private Integer level;

        private Boolean isNotified;

        private Boolean isNotificationThrottled;

        private Set<String> searchTags;

        private Date updatedOn;

        private Activity parentActivity;

        private List<Activity> childActivities;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder createdOn(Date createdOn) {
            this.createdOn = createdOn;
            return this;
        }

        public Builder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder locationId(Long locationId) {
            this.locationId = locationId;
            return this;
        }

        public Builder device(DeviceContextImpl device) {
            this.device = device;
            return this;
        }

        /**
         * Event and device come straight from the message, accountId and the event name from its
         * extractor, and level from EventConstants.getEventLevel using the device field assigned
         * just above, so that assignment must stay before the level line. searchTags is replaced
         * by a new set, left empty when the event name is null. Example: an extractor yielding the
         * name "motion" gives searchTags {"motion"}.
         */
        public Builder event(Message message) {
            this.event = message.getEvent();
            this.device = message.getDevice();
            this.accountId = message.extractor().getAccountId();
            this.level = EventConstants.getEventLevel(message, device);
            searchTags = new HashSet<>();
            String eventName = message.extractor().getEventName();
            if (eventName != null) {
                searchTags.add(eventName);
            }
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder isNotified(Boolean isNotified) {
            this.isNotified = isNotified;
            return this;
        }

        public Builder isNotificationThrottled(Boolean isNotificationThrottled) {
            this.isNotificationThrottled = isNotificationThrottled;
            return this;
        }

        public Builder searchTags(Set<String> searchTags) {
            this.searchTags = searchTags;
            return this;
        }

        public Builder parentActivity(Activity parentActivity) {
            this.parentActivity = parentActivity;
            return this;
        }

        public Builder childActivities(List<Activity> childActivities) {
            this.childActivities = childActivities;
            return this;
        }

        public Builder updatedOn(Date updatedOn) {
            this.updatedOn = updatedOn;
            return this;
        }

        /**
         * A new Activity is created on each call, but the search tag set, child list and parent
         * reference are handed over as the same objects, so later changes to them show in every
         * Activity built from this builder.
         */
        public Activity build() {
            Activity activity = new Activity();
            activity.setId(this.id);
            activity.setAccountId(this.accountId);
            activity.setLocationId(this.locationId);
            activity.setNotified(this.isNotified);
            activity.setDevice(this.device);
            activity.setEvent(this.event);
            activity.setLevel(this.level);
            activity.setNotified(this.isNotified);
            // Only a true value is copied; null and false both leave the built activity's
            // throttled flag null.
            if (isNotificationThrottled != null && isNotificationThrottled) {
                activity.setNotificationThrottled(this.isNotificationThrottled);
            }
            activity.setCreatedOn(this.createdOn);
            activity.setUpdatedOn(updatedOn);
            activity.setSearchTags(searchTags);
            activity.setParentActivity(parentActivity);
            activity.setChildActivities(childActivities);
            return activity;
        }
    }
}
