/*
 * Response carrying one AppHelloIotCloud through a getter and setter; the field is null until
 * setHelloIotCloud is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AppHelloIotCloud;
import com.midetec.iot.common.Response;

public class DeleteHelloIotCloudConfigResponse extends Response{

	private AppHelloIotCloud helloIotCloud;

	public AppHelloIotCloud getHelloIotCloud() {
		return helloIotCloud;
	}

	public void setHelloIotCloud(AppHelloIotCloud helloIotCloud) {
		this.helloIotCloud = helloIotCloud;
	}
}
