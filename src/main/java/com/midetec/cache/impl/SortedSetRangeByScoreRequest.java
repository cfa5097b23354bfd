/*
 * Asks for the members of the sorted set under a key whose scores fall between min and max, with
 * offset and count to page through the matches.
 */
package com.midetec.cache.impl;

import com.midetec.iot.common.Request;

public class SortedSetRangeByScoreRequest extends Request {
	private String key;
	/**
	 * Every bound and paging field is boxed and starts as null, and nothing here checks that min
	 * is not above max.
	 */
	private Integer offset;
	private Integer count;
	private Double min;
	private Double max;

	public Integer getCount() {
		return this.count;
	}

	public String getKey() {
		return this.key;
	}

	public Double getMax() {
		return this.max;
	}

	public String getMethod() {
		return "sortedSetRangeByScore";
	}

	public Double getMin() {
		return this.min;
	}

	public Integer getOffset() {
		return this.offset;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMax(Double max) {
		this.max = max;
	}

	public void setMin(Double min) {
		this.min = min;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}
}
