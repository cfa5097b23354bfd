/*
 * Request named updateRolePermission carrying the RolePermission object to apply;
 * setRolePermission stores the reference as given, and getRolePermission returns it, or null until
 * it is set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.RolePermission;
import com.midetec.iot.common.Request;

public class UpdateRolePermissionRequest extends Request {
    private RolePermission rolePermission;

    @Override
    public String getMethod() {
        return "updateRolePermission";
    }

    public RolePermission getRolePermission() {
        return rolePermission;
    }

    public void setRolePermission(RolePermission rolePermission) {
        this.rolePermission = rolePermission;
    }
}
