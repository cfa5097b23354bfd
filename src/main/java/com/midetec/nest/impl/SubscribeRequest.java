/*
 * Request payload for "subscribe", carrying an access token and a restart flag; restart is a boxed
 * Boolean, so until set it reads as null, not false.
 */
package com.midetec.nest.impl;

import com.midetec.iot.common.Request;

public class SubscribeRequest extends Request {
	private String accessToken;
	private Boolean restart;

	public String getAccessToken()
	{
		return accessToken;
	}

	@Override
	public String getMethod()
	{
		return "subscribe";
	}

	public Boolean getRestart()
	{
		return restart;
	}

	public void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	public void setRestart(Boolean restart)
	{
		this.restart = restart;
	}

}
