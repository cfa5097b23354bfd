/*
 * Fluent builder for a StringFilter that holds a key and four optional string conditions (eq, ne,
 * contains, startsWith). Each setter stores its value and returns the builder. build copies all
 * five values into a new StringFilter, and any value never set stays null.
 */
package com.midetec.common.listing;

public class StringFilterBuilder
{

	private String key;

	private String eq;

	private String ne;

	private String contains;

	private String startsWith;

	/**
	 * Every call returns a new filter. A second setter call for the same field replaces the
	 * earlier value.
	 */
	public StringFilter build()
	{
		StringFilter filter = new StringFilter();
		filter.setKey(key);
		filter.setEq(eq);
		filter.setNe(ne);
		filter.setContains(contains);
		filter.setStartsWith(startsWith);
		return filter;
	}

	public StringFilterBuilder contains(String contains)
	{
		this.contains = contains;
		return this;
	}

	public StringFilterBuilder eq(String eq)
	{
		this.eq = eq;
		return this;
	}

	public StringFilterBuilder key(String key)
	{
		this.key = key;
		return this;
	}

	public StringFilterBuilder ne(String ne)
	{
		this.ne = ne;
		return this;
	}

	public StringFilterBuilder startsWith(String startsWith)
	{
		this.startsWith = startsWith;
		return this;
	}

}
