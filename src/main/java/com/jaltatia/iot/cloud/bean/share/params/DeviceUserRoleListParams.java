/*
 * Write-only holder: its fields can be set through either constructor or the setters, but no
 * method reads them back. The no-argument constructor leaves both null until they are set.
 */
package com.jaltatia.iot.cloud.bean.share.params;

import java.util.List;

/**
 * The account that gives up its role on the listed shared things.
 */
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
