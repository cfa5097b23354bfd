/*
 * Describes which notification settings a delete call should remove, sent under the method name
 * deleteNotificationSettings. They are selected by ids, account, device or event, plus a
 * delete-all flag and channel or throttle flags. Its Builder stores each value and copies them all
 * into a new request in build(). Ids are trimmed, deduplicated and dropped when empty as they are
 * added, whether one at a time or from an array or list. Fields left unset stay null, including
 * the Boolean flags, so null is distinct from false.
 */
package com.midetec.notifications.impl;

import com.midetec.common.utils.Utils;
import com.midetec.iot.common.Request;
import com.midetec.notifications.model.DeviceSetting;
import com.midetec.notifications.model.EventSetting;

import java.util.ArrayList;
import java.util.List;

public class DeleteNotificationSettingsRequest extends Request {

    private List<String> ids;
    private Long accountId;
    private DeviceSetting device;
    private EventSetting event;
    private Boolean deleteAll;
    private Boolean channelSettings;
    private Boolean throttleSettings;


    @Override
    public String getMethod() {
        return "deleteNotificationSettings";
    }


    public static DeleteNotificationSettingsRequest.Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Created on the first id that passes Utils.isEmpty; it stays null if no ids were given or
         * all were rejected.
         */
        private List<String> ids;
        private Long accountId;
        private DeviceSetting device;
        private EventSetting event;
        private Boolean deleteAll;
        private Boolean channelSettings;
        private Boolean throttleSettings;

        public DeleteNotificationSettingsRequest build() {
            DeleteNotificationSettingsRequest request = new DeleteNotificationSettingsRequest();
            request.setAccountId(accountId);
            request.setChannelSettings(channelSettings);
            request.setThrottleSettings(throttleSettings);
            // Passes the builder's list itself, so ids added after build() also show up in the
            // built request.
            request.setIds(ids);
            request.setDevice(device);
            request.setEvent(event);
            request.setDeleteAll(deleteAll);
            return request;
        }


        public Builder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder channelSettings(Boolean channelSettings) {
            this.channelSettings = channelSettings;
            return this;
        }

        public Builder deleteAll(Boolean deleteAll) {
            this.deleteAll = deleteAll;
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
            // The emptiness test runs on the untrimmed value; trimming happens only after it.
            if (Utils.isEmpty(id)) {
                return this;
            }
            if (ids == null) {
                ids = new ArrayList<>();
            }
            // Trimming before the contains check makes ids that differ only in outer spaces count
            // as the same; id(" a1") followed by id("a1") leaves ["a1"].
            id = id.trim();
            if (ids.contains(id)) {
                return this;
            }
            ids.add(id);
            return this;
        }

        /**
         * Delegates each element to id(), so the same trimming, emptiness and duplicate rules
         * apply; a null or zero-length array is a no-op.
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
         * List counterpart of the varargs overload. Each element goes through id() in list order,
         * so the first occurrence of a repeated id decides its position.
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

    public Boolean getDeleteAll() {
        return deleteAll;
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

    public void setDeleteAll(Boolean deleteAll) {
        this.deleteAll = deleteAll;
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
