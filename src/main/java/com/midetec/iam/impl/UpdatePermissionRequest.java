/*
 * Request named updatePermission carrying the Permission object to apply; getPermission returns
 * the reference last passed to setPermission, or null until it is set.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Permission;
import com.midetec.iot.common.Request;

public class UpdatePermissionRequest extends Request {

	private Permission permission;

	@Override
	public String getMethod() {
		return "updatePermission";
	}

	public Permission getPermission() {
		return permission;
	}

	public void setPermission(Permission permission) {
		this.permission = permission;
	}

}
