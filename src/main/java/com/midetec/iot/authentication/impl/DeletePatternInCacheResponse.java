/*
 * Response type for that request; it adds no fields to Response.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Response;

public class DeletePatternInCacheResponse extends Response {

}
