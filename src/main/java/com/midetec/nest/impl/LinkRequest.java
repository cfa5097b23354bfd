/*
 * Request payload for "link": a data category and an id, set through the two-argument constructor
 * or the setters.
 */
package com.midetec.nest.impl;

import com.midetec.iot.common.Request;

public class LinkRequest extends Request {
	private DataCategory dataCategory;
	private String id;

	/**
	 * Leaves both fields null, to be filled by the setters.
	 */
	public LinkRequest()
	{

	}

	public LinkRequest(DataCategory category, String id)
	{
		this.dataCategory = category;
		this.id = id;
	}

	public DataCategory getDataCategory()
	{
		return dataCategory;
	}

	public String getId()
	{
		return id;
	}

	/**
	 * This string is the dispatch key in AbstractNest.invoke and NestRequestFactory.
	 */
	@Override
	public String getMethod()
	{
		return "link";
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
