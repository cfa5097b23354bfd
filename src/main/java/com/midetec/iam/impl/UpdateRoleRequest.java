/*
 * Request named updateRole carrying the Role object to apply; getRole returns the reference last
 * passed to setRole, or null until it is set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Role;
import com.midetec.iot.common.Request;

public class UpdateRoleRequest extends Request {
    private Role role;

    @Override
    public String getMethod() {
        return "updateRole";
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }
}
