/*
 * Request bean listing device and group pairs, one BackupDeviceParams per entry; the list
 * reference is stored as given and starts null.
 */
package com.jaltatia.nbu.bean.routerserver.backup;

import java.util.List;

public class BackupRetrieveParams {
    private List<BackupDeviceParams> downloadInfoList;

    public List<BackupDeviceParams> getDownloadInfoList() {
        return downloadInfoList;
    }

    public void setDownloadInfoList(List<BackupDeviceParams> downloadInfoList) {
        this.downloadInfoList = downloadInfoList;
    }


    public static class BackupDeviceParams {
        private String deviceId;
        private String groupId;

        public String getDeviceId() {
            return deviceId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        /**
         * Sets only the group id and leaves deviceId null, for entries that name a group without a
         * device.
         */
        public BackupDeviceParams(String groupId) {
            this.groupId = groupId;
        }

        /**
         * No-argument constructor leaves both fields null, to be filled through the setters.
         */
        public BackupDeviceParams() {

        }
    }
}
