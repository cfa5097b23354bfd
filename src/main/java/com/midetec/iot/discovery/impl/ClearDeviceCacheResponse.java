/*
 * Response to a clear-device-cache request that adds no fields to Response.
 */
package com.midetec.iot.discovery.impl;

import com.midetec.iot.common.Response;

public class ClearDeviceCacheResponse extends Response
{
}
