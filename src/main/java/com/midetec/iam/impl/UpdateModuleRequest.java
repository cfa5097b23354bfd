/*
 * Request named updateModule carrying the Module object to apply; getModule returns the reference
 * last passed to setModule, or null.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Module;
import com.midetec.iot.common.Request;

public class UpdateModuleRequest extends Request {

	private Module module;

	@Override
	public String getMethod() {
		return "updateModule";
	}

	public Module getModule() {
		return module;
	}

	public void setModule(Module module) {
		this.module = module;
	}
}
