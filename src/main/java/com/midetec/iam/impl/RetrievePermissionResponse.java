/*
 * Response wrapping one Permission; getPermission returns the same reference last passed to
 * setPermission, or null if never set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Permission;
import com.midetec.iot.common.Response;

public class RetrievePermissionResponse extends Response {
    private Permission permission;

    public Permission getPermission() {
        return permission;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }
}
