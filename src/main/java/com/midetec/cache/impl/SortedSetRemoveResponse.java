/*
 * Answers a sortedSetRemove call and carries no result fields.
 */
package com.midetec.cache.impl;

import com.midetec.iot.common.Response;

public class SortedSetRemoveResponse extends Response {
	public SortedSetRemoveResponse() {
	}
}
