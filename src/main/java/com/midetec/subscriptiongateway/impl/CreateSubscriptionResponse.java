/*
 * An empty Response subtype; everything readable on it comes from Response.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;

public class CreateSubscriptionResponse extends Response
{
}
