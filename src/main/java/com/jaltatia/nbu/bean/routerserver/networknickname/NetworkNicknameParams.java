/*
 * Holds a request payload that pairs one account id with a list of device and group id pairs, each
 * kept in a nested NetworkInfoBean; nothing is validated, so unset fields stay null.
 */
package com.jaltatia.nbu.bean.routerserver.networknickname;

import java.util.List;

/**
 * 网络别名请求参数
 */
public class NetworkNicknameParams {
    private String accountId;
    /**
     * Stays null until setNetworkInfoList is called, and the getter hands back this same list
     * reference, so edits made through it change this object.
     */
    private List<NetworkInfoBean> networkInfoList;

    public static class NetworkInfoBean {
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
    }

    public String getAccountId() {
        return accountId;
    }

    public List<NetworkInfoBean> getNetworkInfoList() {
        return networkInfoList;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setNetworkInfoList(List<NetworkInfoBean> networkInfoList) {
        this.networkInfoList = networkInfoList;
    }
}
