/*
 * Response wrapping one Group; getGroup returns the reference last passed to setGroup, or null.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Group;
import com.midetec.iot.common.Response;

public class RetrieveGroupResponse extends Response {
    private Group group;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
