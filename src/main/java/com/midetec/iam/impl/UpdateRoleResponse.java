/*
 * Response wrapping one Role; getRole returns the reference last passed to setRole, or null if
 * never set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Role;
import com.midetec.iot.common.Response;

public class UpdateRoleResponse extends Response {
    private Role role;

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }
}
