/*
 * Request with no fields of its own whose method name is "updateLocalCtrl".
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class UpdateLocalCtrlRequest extends Request {

	@Override
	public String getMethod() {
		return "updateLocalCtrl";
	}
}
