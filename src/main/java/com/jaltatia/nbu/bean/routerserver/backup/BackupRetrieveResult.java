/*
 * Response bean whose list parallels BackupRetrieveParams: one BackupDeviceInfo per entry, each
 * pairing the device and group ids with a url, a key string, an expiry and a pin. All fields are
 * plain references that start null and are only read or assigned.
 */
package com.jaltatia.nbu.bean.routerserver.backup;

import java.util.List;

public class BackupRetrieveResult {
    private List<BackupDeviceInfo> downloadInfoList;

    public List<BackupDeviceInfo> getDownloadInfoList() {
        return downloadInfoList;
    }

    public void setDownloadInfoList(List<BackupDeviceInfo> downloadInfoList) {
        this.downloadInfoList = downloadInfoList;
    }


    public static class BackupDeviceInfo {
        private String deviceId;
        /**
         * Kept as an opaque string; nothing here decodes, checks or transforms it.
         */
        private String encryptionDataKey;
        /**
         * Boxed Long, unlike the primitive expiry in BackupUploadResult, so a missing expiry stays
         * null; unboxing it into a long while it is null throws NullPointerException.
         */
        private Long expireAt;
        private String groupId;
        private String pin;
        private String url;

        public String getDeviceId() {
            return deviceId;
        }

        public String getEncryptionDataKey() {
            return encryptionDataKey;
        }

        public Long getExpireAt() {
            return expireAt;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getPin() {
            return pin;
        }

        public String getUrl() {
            return url;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setEncryptionDataKey(String encryptionDataKey) {
            this.encryptionDataKey = encryptionDataKey;
        }

        public void setExpireAt(Long expireAt) {
            this.expireAt = expireAt;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
