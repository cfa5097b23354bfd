/*
 * Request named updatePermissionModule carrying the PermissionModule object to apply;
 * setPermissionModule stores the given reference without copying it, and getPermissionModule
 * returns that same reference, or null until a value is set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.PermissionModule;
import com.midetec.iot.common.Request;

public class UpdatePermissionModuleRequest extends Request {
    private PermissionModule permissionModule;

    @Override
    public String getMethod() {
        return "updatePermissionModule";
    }

    public PermissionModule getPermissionModule() {
        return permissionModule;
    }

    public void setPermissionModule(PermissionModule permissionModule) {
        this.permissionModule = permissionModule;
    }
}
