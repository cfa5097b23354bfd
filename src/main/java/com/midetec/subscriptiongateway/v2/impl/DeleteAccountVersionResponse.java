/*
 * Empty response for account version deletion, built on SubscriptionGatewayResponse rather than
 * Response.
 */
package com.midetec.subscriptiongateway.v2.impl;

public class DeleteAccountVersionResponse extends SubscriptionGatewayResponse
{
    public DeleteAccountVersionResponse()
    {
    }


}
