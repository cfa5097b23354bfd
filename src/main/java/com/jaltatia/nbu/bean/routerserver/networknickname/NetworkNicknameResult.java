/*
 * Holds a response payload: a list of entries, each tying a device id and group id to a nickname
 * string in a nested NetworkNicknameBean. The fields are plain mutable state with no checks, so
 * any field never set reads as null.
 */
package com.jaltatia.nbu.bean.routerserver.networknickname;

import java.util.List;

/**
 * 网络别名返回结果
 */
public class NetworkNicknameResult {
    /**
     * Null until set, and getNicknameInfoList returns this same list reference rather than a copy.
     */
    private List<NetworkNicknameBean> nicknameInfoList;

    public static class NetworkNicknameBean {
        private String deviceId;
        private String groupId;
        private String networkNickname;

        public String getDeviceId() {
            return deviceId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getNetworkNickname() {
            return networkNickname;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setNetworkNickname(String networkNickname) {
            this.networkNickname = networkNickname;
        }
    }

    public List<NetworkNicknameBean> getNicknameInfoList() {
        return nicknameInfoList;
    }

    public void setNicknameInfoList(List<NetworkNicknameBean> nicknameInfoList) {
        this.nicknameInfoList = nicknameInfoList;
    }
}
