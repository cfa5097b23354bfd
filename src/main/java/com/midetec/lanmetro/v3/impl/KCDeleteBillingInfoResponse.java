/*
 * Response with no fields of its own, returned for deleting billing info.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;

public class KCDeleteBillingInfoResponse extends Response {

    public KCDeleteBillingInfoResponse(){}
}
