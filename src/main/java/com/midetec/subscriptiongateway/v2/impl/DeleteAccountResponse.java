/*
 * Empty response for account deletion that adds no fields to Response.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;

public class DeleteAccountResponse extends Response
{
    public DeleteAccountResponse()
    {
    }


}
