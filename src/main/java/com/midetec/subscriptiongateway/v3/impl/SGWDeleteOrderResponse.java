/*
 * Response subtype with no extra fields; callers read only what Response itself holds.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;

public class SGWDeleteOrderResponse extends Response {
}
