/*
 * Asks to add one member with a numeric score to the sorted set stored under a key, as the
 * "sortedSetAdd" call.
 */
package com.midetec.cache.impl;

import com.midetec.iot.common.Request;

public class SortedSetAddRequest extends Request {
	private String key;
	/**
	 * Boxed Double, so it stays null until setScore is called.
	 */
	private Double score;
	private String member;

	public String getKey() {
		return this.key;
	}

	public String getMember() {
		return this.member;
	}

	public String getMethod() {
		return "sortedSetAdd";
	}

	public Double getScore() {
		return this.score;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public void setScore(Double score) {
		this.score = score;
	}
}
