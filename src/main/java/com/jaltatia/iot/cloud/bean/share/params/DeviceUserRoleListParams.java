package com.jaltatia.iot.cloud.bean.share.params;

import java.util.List;

/** Body of the user-role removal: the account and the things it leaves. */
public class DeviceUserRoleListParams {

    private String userAccount;
    private List<DeviceUserRoleParams> things;

    public DeviceUserRoleListParams() {
    }

    public DeviceUserRoleListParams(String userAccount, List<DeviceUserRoleParams> things) {
        this.userAccount = userAccount;
        this.things = things;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setThings(List<DeviceUserRoleParams> things) {
        this.things = things;
    }
}
