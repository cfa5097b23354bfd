/*
 * Request payload for "unsubscribe", carrying an access token and a boxed deregister flag that
 * stays null, not false, until setDeregister is called.
 */
package com.midetec.nest.impl;

import com.midetec.iot.common.Request;

public class UnsubscribeRequest extends Request {
	private String accessToken;
	private Boolean deregister;

	public String getAccessToken()
	{
		return accessToken;
	}

	public Boolean getDeregister()
	{
		return deregister;
	}

	@Override
	public String getMethod()
	{
		return "unsubscribe";
	}

	public void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	public void setDeregister(Boolean deregister)
	{
		this.deregister = deregister;
	}

}
