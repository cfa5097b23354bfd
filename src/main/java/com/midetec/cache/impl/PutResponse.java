/*
 * Answers a cache "put" call and carries no fields of its own.
 */
package com.midetec.cache.impl;

import com.midetec.iot.common.Response;

public class PutResponse extends Response {
	public PutResponse() {
	}
}
