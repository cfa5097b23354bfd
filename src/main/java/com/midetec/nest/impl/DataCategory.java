/*
 * Lists the nest data scopes, each with a path fragment and a flag; the two needing an id end
 * their path with a slash, the rest do not, and ALL has an empty path.
 */
package com.midetec.nest.impl;

public enum DataCategory {
	ALL("", false), STRUCTURE("/structures/", true), STRUCTURES("/structures", false), DEVICE("/devices/", true), DEVICES("/devices", false);
	private String path;
	private Boolean idRequired;

	DataCategory(String path, Boolean requireId)
	{
		this.path = path;
		this.idRequired = requireId;
	}

	public String getPath()
	{
		return path;
	}

	public Boolean isIdRequired()
	{
		return idRequired;
	}
}
