/*
 * Request payload for "unlink": an access token plus the same data category and id pair that
 * LinkRequest carries. There is no constructor taking values, so every field stays null until its
 * setter runs.
 */
package com.midetec.nest.impl;

import com.midetec.iot.common.Request;

public class UnlinkRequest extends Request {
	private String accessToken;
	private DataCategory dataCategory;
	private String id;

	public String getAccessToken()
	{
		return accessToken;
	}

	public DataCategory getDataCategory()
	{
		return dataCategory;
	}

	public String getId()
	{
		return id;
	}

	@Override
	public String getMethod()
	{
		return "unlink";
	}

	public void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	public void setDataCategory(DataCategory dataCategory)
	{
		this.dataCategory = dataCategory;
	}

	public void setId(String id)
	{
		this.id = id;
	}

}
