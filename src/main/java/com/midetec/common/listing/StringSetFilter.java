/*
 * Filter of type "stringSet" that holds two optional sets of strings, in and notIn, next to the
 * key inherited from AbstractFilter. Builder collects the values one at a time or takes a whole
 * set, and build passes the key and both sets to a new filter.
 */
package com.midetec.common.listing;

import java.util.HashSet;
import java.util.Set;

public class StringSetFilter extends com.midetec.common.listing.AbstractFilter
{

	public static final String FILTER_TYPE = "stringSet";

	private Set<String> in;
	private Set<String> notIn;

	public StringSetFilter()
	{
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public String getFilterType()
	{
		return FILTER_TYPE;
	}

	public Set<String> getIn()
	{
		return in;
	}

	public Set<String> getNotIn()
	{
		return notIn;
	}

	public void setIn(Set<String> in)
	{
		this.in = in;
	}

	public void setNotIn(Set<String> notIn)
	{
		this.notIn = notIn;
	}

	public static class Builder
	{

		private Set<String> in;
		private String key;
		private Set<String> notIn;

		/**
		 * The builder's set objects are handed over by reference. Values added to the builder
		 * after build therefore also show up in filters already built.
		 */
		public StringSetFilter build()
		{
			StringSetFilter filter = new StringSetFilter();
			filter.setKey(key);
			filter.setIn(in);
			filter.setNotIn(notIn);
			return filter;
		}

		/**
		 * Creates a HashSet on first use, so in stays null until something is added. Duplicate
		 * values collapse into one entry.
		 */
		public Builder in(String in)
		{
			if (this.in == null)
			{
				this.in = new HashSet<>();
			}
			this.in.add(in);
			return this;
		}

		public Builder key(String key)
		{
			this.key = key;
			return this;
		}

		public Builder notIn(String notIn)
		{
			if (this.notIn == null)
			{
				this.notIn = new HashSet<>();
			}
			this.notIn.add(notIn);
			return this;
		}

		/**
		 * Replaces any values already collected with the caller's set. Later in(String) calls add
		 * to that same set.
		 */
		public Builder in(Set<String> in)
		{
			this.in = in;
			return this;
		}
	}
}
