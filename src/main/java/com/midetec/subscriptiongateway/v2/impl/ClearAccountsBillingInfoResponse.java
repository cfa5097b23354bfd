/*
 * Response for clearing accounts' billing info that adds nothing to the base Response.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;

public class ClearAccountsBillingInfoResponse extends Response {
    public ClearAccountsBillingInfoResponse() {
    }
}
