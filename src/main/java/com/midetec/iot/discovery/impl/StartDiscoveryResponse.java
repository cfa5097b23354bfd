/*
 * Response to a start-discovery request that adds no fields to Response.
 */
package com.midetec.iot.discovery.impl;

import com.midetec.iot.common.Response;

public class StartDiscoveryResponse extends Response
{
}
