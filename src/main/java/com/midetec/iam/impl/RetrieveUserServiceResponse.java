/*
 * Response that holds a list of UserService entries rather than one; the setter stores the given
 * list reference directly, so the getter returns that same list or null.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.UserService;
import com.midetec.iot.common.Response;

import java.util.List;

public class RetrieveUserServiceResponse extends Response {

	private List<UserService> userServices;

	public List<UserService> getUserServices() {
		return userServices;
	}

	public void setUserServices(List<UserService> userServices) {
		this.userServices = userServices;
	}
}
