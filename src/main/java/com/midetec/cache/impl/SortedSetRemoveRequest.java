/*
 * Asks to remove the listed members from the sorted set stored under a key.
 */
package com.midetec.cache.impl;

import com.midetec.iot.common.Request;

import java.util.Collection;

public class SortedSetRemoveRequest extends Request {
	private String key;
	/**
	 * A raw Collection that getMembers returns as Collection<String>, so element types are not
	 * checked when the collection is stored.
	 */
	private Collection members;

	public String getKey() {
		return this.key;
	}

	public Collection<String> getMembers() {
		return this.members;
	}

	public String getMethod() {
		return "sortedSetRemove";
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMembers(Collection<String> members) {
		this.members = members;
	}
}
