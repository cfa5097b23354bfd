/*
 * Answers a sortedSetAdd call and carries no result fields.
 */
package com.midetec.cache.impl;

import com.midetec.iot.common.Response;

public class SortedSetAddResponse extends Response {
	public SortedSetAddResponse() {
	}
}
