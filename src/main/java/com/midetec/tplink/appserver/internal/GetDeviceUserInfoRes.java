/*
 * Holds a boxed margin and a list of $UserInfo entries; both start null, and the setters store
 * values without any checks.
 */
package com.midetec.tplink.appserver.internal;

import java.util.List;

class GetDeviceUserInfoRes {
    /**
     * Boxed Integer, so null means the margin was never set.
     */
    private Integer margin;
    private List<$UserInfo> userList;

    public Integer getMargin() {
        return this.margin;
    }

    public List<$UserInfo> getUserList() {
        return this.userList;
    }

    public void setMargin(Integer margin) {
        this.margin = margin;
    }

    public void setUserList(List<$UserInfo> userList) {
        this.userList = userList;
    }
}
