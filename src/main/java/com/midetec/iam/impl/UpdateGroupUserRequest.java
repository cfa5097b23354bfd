/*
 * Request named updateGroupUser carrying the GroupUser object to apply; the field is stored as
 * given by setGroupUser and stays null until that setter is called.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.GroupUser;
import com.midetec.iot.common.Request;

public class UpdateGroupUserRequest extends Request {
    private GroupUser groupUser;

    public GroupUser getGroupUser() {
        return groupUser;
    }

    @Override
    public String getMethod() {
        return "updateGroupUser";
    }

    public void setGroupUser(GroupUser groupUser) {
        this.groupUser = groupUser;
    }
}
