/*
 * Response wrapping one RolePermission; getRolePermission returns the same reference last passed
 * to setRolePermission, or null if never set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.RolePermission;
import com.midetec.iot.common.Response;

public class RetrieveRolePermissionResponse extends Response {
    private RolePermission rolePermission;

    public RolePermission getRolePermission() {
        return rolePermission;
    }

    public void setRolePermission(RolePermission rolePermission) {
        this.rolePermission = rolePermission;
    }
}
