package com.jaltatia.iot.cloud.bean.share.params;

import java.util.List;

/** Body of the device users requests: the sharer's cloud user name and the accounts to change. */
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
