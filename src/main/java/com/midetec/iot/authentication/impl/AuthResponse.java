/*
 * Response that carries back an IOTContextImpl and a TestContext through plain getters and
 * setters; each stays null until its setter is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.qa.TestContext;

public class AuthResponse extends Response {

	private IOTContextImpl iotContext;
	private TestContext testContext;

	public IOTContextImpl getIotContext() {
		return iotContext;
	}

	public TestContext getTestContext() {
		return testContext;
	}

	public void setIotContext(IOTContextImpl iotContext) {
		this.iotContext = iotContext;
	}

	public void setTestContext(TestContext testContext) {
		this.testContext = testContext;
	}
}
