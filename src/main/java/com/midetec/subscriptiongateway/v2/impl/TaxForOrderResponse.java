/*
 * Adds no members; all of its state comes from Response.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;

public class TaxForOrderResponse extends Response {
}
