/*
 * Empty Response subtype that adds no fields, so only the base Response data comes back.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;

public class SGWDeleteBillingInfoResponse extends Response {
}
