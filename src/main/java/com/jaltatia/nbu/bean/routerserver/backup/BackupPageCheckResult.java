/*
 * Pairs a list of per-device backup entries with a CloudPaginator, the same paging type that
 * BackupPageCheckParams sends, so request and result paging values can be compared directly. Both
 * fields start null and are assigned by reference, with no copying or validation.
 */
package com.jaltatia.nbu.bean.routerserver.backup;

import java.util.List;

public class BackupPageCheckResult {
    /**
     * Null when never set, which a reader must tell apart from an empty list; the setter keeps the
     * caller's list reference, so later changes to that list show through the getter.
     */
    private List<BackupCheckInfo> backupInfoList;
    private CloudPaginator paginator;

    public List<BackupCheckInfo> getBackupInfoList() {
        return backupInfoList;
    }

    public CloudPaginator getPaginator() {
        return paginator;
    }

    public void setBackupInfoList(List<BackupCheckInfo> backupInfoList) {
        this.backupInfoList = backupInfoList;
    }

    public void setPaginator(CloudPaginator paginator) {
        this.paginator = paginator;
    }


    /**
     * Static nested entry for one device; because it is static it holds no reference to an
     * enclosing result and can be built on its own.
     */
    public static class BackupCheckInfo {
        private String deviceColor;
        private String deviceId;
        private String deviceModel;
        private String groupId;
        private String groupName;
        /**
         * Primitive long, so an entry with no recorded time reads as 0 rather than null; every
         * other field in this entry is a String that stays null until set.
         */
        private long lastBackupTime;
        private String mac;
        private String networkNickname;

        public String getDeviceColor() {
            return deviceColor;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public long getLastBackupTime() {
            return lastBackupTime;
        }

        public String getMac() {
            return mac;
        }

        public String getNetworkNickname() {
            return networkNickname;
        }

        public void setDeviceColor(String deviceColor) {
            this.deviceColor = deviceColor;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setLastBackupTime(long lastBackupTime) {
            this.lastBackupTime = lastBackupTime;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setNetworkNickname(String networkNickname) {
            this.networkNickname = networkNickname;
        }
    }
}
