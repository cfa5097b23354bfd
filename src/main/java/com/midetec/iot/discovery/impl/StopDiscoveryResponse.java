/*
 * Response to a stop-discovery request that adds no fields to Response.
 */
package com.midetec.iot.discovery.impl;

import com.midetec.iot.common.Response;

public class StopDiscoveryResponse extends Response
{
}
