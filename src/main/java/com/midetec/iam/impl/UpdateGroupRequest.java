/*
 * Request named updateGroup carrying the Group object to apply; getGroup returns the reference
 * last passed to setGroup, or null.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Group;
import com.midetec.iot.common.Request;

public class UpdateGroupRequest extends Request {
    private Group group;

    public Group getGroup() {
        return group;
    }

    @Override
    public String getMethod() {
        return "updateGroup";
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
