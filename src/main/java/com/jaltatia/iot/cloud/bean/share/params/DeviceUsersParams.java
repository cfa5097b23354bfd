package com.jaltatia.iot.cloud.bean.share.params;

import java.util.List;

/**
 * The accounts to set or remove on one device, sent by the owner.
 */
public class DeviceUsersParams {

    private String cloudUserName;
    private List<UserAccountBean> userAccountList;
    private boolean shareToCloud;

    public DeviceUsersParams(String cloudUserName, List<UserAccountBean> userAccountList, boolean shareToCloud) {
        this.cloudUserName = cloudUserName;
        this.userAccountList = userAccountList;
        this.shareToCloud = shareToCloud;
    }

    public List<UserAccountBean> getUserAccountList() {
        return userAccountList;
    }
}
