/*
 * Response that adds no fields beyond those inherited from Response.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;

public class SGWTaxForOrderResponse extends Response {
}
