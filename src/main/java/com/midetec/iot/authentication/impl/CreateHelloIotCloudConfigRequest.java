/*
 * Request whose getMethod always returns "createHelloIotCloudConfig" and which carries one
 * AppHelloIotCloud, stored by reference and null until setHelloIotCloud is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AppHelloIotCloud;
import com.midetec.iot.common.Request;

public class CreateHelloIotCloudConfigRequest extends Request {

	private AppHelloIotCloud helloIotCloud;

	public AppHelloIotCloud getHelloIotCloud() {
		return helloIotCloud;
	}

	@Override
	public String getMethod() {
		return "createHelloIotCloudConfig";
	}

	public void setHelloIotCloud(AppHelloIotCloud helloIotCloud) {
		this.helloIotCloud = helloIotCloud;
	}
}
