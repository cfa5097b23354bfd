/*
 * Request payload for the "setAwayMode" method, carrying one mode string.
 */
package com.midetec.nest.impl;

import com.midetec.iot.common.Request;

public class SetAwayModeRequest extends Request {

	String mode;

	@Override
	public String getMethod()
	{
		return "setAwayMode";
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}
}
