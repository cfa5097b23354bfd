/*
 * Describes which notification settings a retrieve call should return, sent under the method name
 * retrieveNotificationSettings. They are selected by ids, account, device, event and channel or
 * throttle flags. The Builder collects these values and build() copies them into a new request;
 * unset fields, including the Boolean flags, remain null. Ids are trimmed, deduplicated and
 * skipped when empty as they arrive, through any of the three id methods.
 */
package com.midetec.notifications.impl;

import com.midetec.common.utils.Utils;
import com.midetec.iot.common.Request;
import com.midetec.notifications.model.DeviceSetting;
import com.midetec.notifications.model.EventSetting;

import java.util.ArrayList;
import java.util.List;

public class RetrieveNotificationSettingsRequest extends Request {


    private List<String> ids;
    private Long accountId;
    private DeviceSetting device;
    private EventSetting event;
    private Boolean channelSettings;
    private Boolean throttleSettings;

    @Override
    public String getMethod() {
        return "retrieveNotificationSettings";
    }


    public static RetrieveNotificationSettingsRequest.Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Null until the first accepted id, so a request built with no usable ids carries a null
         * list, not an empty one.
         */
        private List<String> ids;
        private Long accountId;
        private DeviceSetting device;
        private EventSetting event;
        private Boolean channelSettings;
        private Boolean throttleSettings;


        public Builder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public RetrieveNotificationSettingsRequest build() {
            RetrieveNotificationSettingsRequest request = new RetrieveNotificationSettingsRequest();
            request.setAccountId(accountId);
            request.setChannelSettings(channelSettings);
            request.setThrottleSettings(throttleSettings);
            // Shares the builder's list with the request rather than copying it, so adding ids to
            // the builder after build() changes the ids of requests already built.
            request.setIds(ids);
            request.setDevice(device);
            request.setEvent(event);
            return request;
        }

        public Builder channelSettings(Boolean channelSettings) {
            this.channelSettings = channelSettings;
            return this;
        }

        public Builder device(DeviceSetting device) {
            this.device = device;
            return this;
        }

        public Builder event(EventSetting event) {
            this.event = event;
            return this;
        }

        public Builder id(String id) {
            // Emptiness is tested on the raw value before trimming.
            if (Utils.isEmpty(id)) {
                return this;
            }
            if (ids == null) {
                ids = new ArrayList<>();
            }
            // Trimmed before the duplicate check, so ids differing only in outer spaces collapse:
            // id("x ") followed by id("x") stores just ["x"].
            id = id.trim();
            if (ids.contains(id)) {
                return this;
            }
            ids.add(id);
            return this;
        }

        /**
         * Applies id() to every element, keeping its rules; a null or empty array leaves the
         * builder as it was.
         */
        public Builder ids(String... ids) {
            if (ids == null || ids.length == 0) {
                return this;
            }
            for (String id : ids) {
                id(id);
            }
            return this;
        }

        public Builder throttleSettings(Boolean throttleSettings) {
            this.throttleSettings = throttleSettings;
            return this;
        }

        /**
         * Same as the array overload but for a List; the order of first appearance is kept, so [b,
         * a, b] becomes [b, a].
         */
        public Builder ids(List<String> ids) {
            if (ids == null || ids.size() == 0) {
                return this;
            }
            for (String id : ids) {
                id(id);
            }
            return this;
        }
    }

    public Long getAccountId() {
        return accountId;
    }

    public Boolean getChannelSettings() {
        return channelSettings;
    }

    public DeviceSetting getDevice() {
        return device;
    }

    public EventSetting getEvent() {
        return event;
    }

    public List<String> getIds() {
        return ids;
    }

    public Boolean getThrottleSettings() {
        return throttleSettings;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setChannelSettings(Boolean channelSettings) {
        this.channelSettings = channelSettings;
    }

    public void setDevice(DeviceSetting device) {
        this.device = device;
    }

    public void setEvent(EventSetting event) {
        this.event = event;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setThrottleSettings(Boolean throttleSettings) {
        this.throttleSettings = throttleSettings;
    }
}
