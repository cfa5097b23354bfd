/*
 * Holds three string labels of a setting: key, groupKey and alias. equals and hashCode both cover
 * all three. The Builder names the key input localeKey, and build stores it as key, so the value
 * given to localeKey is what getKey returns.
 */
package com.midetec.notifications.model;

import com.midetec.common.utils.Utils;

import java.util.Objects;

public class NotificationSettingMeta {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object inObject) {
        if (!(inObject instanceof NotificationSettingMeta)) {
            return false;
        }

        NotificationSettingMeta notificationSettingMeta = (NotificationSettingMeta) inObject;
        // Compares key, then groupKey, then alias; any RuntimeException from Utils.assertEquals,
        // including a reported mismatch, yields false without logging.
        try {
            Utils.assertEquals(key, notificationSettingMeta.key, "meta.key");
            Utils.assertEquals(groupKey, notificationSettingMeta.groupKey, "meta.groupKey");
            Utils.assertEquals(alias, notificationSettingMeta.alias, "meta.alias");
        } catch (RuntimeException e) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, groupKey, alias);
    }

    private String alias;

    private String groupKey;

    private String key;

    public String getAlias() {
        return alias;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public String getKey() {
        return key;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public static class Builder {
        private String alias;
        private String groupKey;
        private String localeKey;

        public Builder alias(String alias) {
            this.alias = alias;
            return this;
        }

        /**
         * Each build creates a new instance from the builder's current values, so one builder can
         * produce several metas; values never set stay null.
         */
        public NotificationSettingMeta build() {
            NotificationSettingMeta notificationSettingMeta = new NotificationSettingMeta();
            notificationSettingMeta.setKey(localeKey);
            notificationSettingMeta.setAlias(alias);
            notificationSettingMeta.setGroupKey(groupKey);
            return notificationSettingMeta;
        }

        public Builder groupKey(String groupKey) {
            this.groupKey = groupKey;
            return this;
        }

        public Builder localeKey(String localeKey) {
            this.localeKey = localeKey;
            return this;
        }
    }
}
