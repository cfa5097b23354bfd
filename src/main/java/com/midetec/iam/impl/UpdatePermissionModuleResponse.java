/*
 * Response wrapping one PermissionModule; getPermissionModule returns the same reference last
 * passed to setPermissionModule, or null if nothing was set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.PermissionModule;
import com.midetec.iot.common.Response;

public class UpdatePermissionModuleResponse extends Response {
    private PermissionModule permissionModule;

    public PermissionModule getPermissionModule() {
        return permissionModule;
    }

    public void setPermissionModule(PermissionModule permissionModule) {
        this.permissionModule = permissionModule;
    }
}
