/*
 * Empty response for refund deletion that adds no fields to Response.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;

public class DeleteRefundResponse extends Response {
    public DeleteRefundResponse() {
    }


}
