/*
 * Empty Response subtype; only the inherited Response data is available.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;

public class SGWDeleteRefundResponse extends Response {
}
