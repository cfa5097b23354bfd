/*
 * Reuses all of CreateSubscriptionRequest's data but reports previewSubscription as its method
 * name.
 */
package com.midetec.subscriptiongateway.v2.impl;

public class PreviewSubscriptionRequest extends CreateSubscriptionRequest {

    @Override
    public String getMethod() {
        return "previewSubscription";
    }
}
