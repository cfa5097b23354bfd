/*
 * Response wrapping one GroupUser; getGroupUser returns the same reference last passed to
 * setGroupUser, or null if never set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.GroupUser;
import com.midetec.iot.common.Response;

public class RetrieveGroupUserResponse extends Response {
    private GroupUser groupUser;

    public GroupUser getGroupUser() {
        return groupUser;
    }

    public void setGroupUser(GroupUser groupUser) {
        this.groupUser = groupUser;
    }
}
