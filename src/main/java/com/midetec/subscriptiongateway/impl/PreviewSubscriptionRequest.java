/*
 * Inherits CreateSubscriptionRequest unchanged except that getMethod returns previewSubscription.
 */
package com.midetec.subscriptiongateway.impl;

public class PreviewSubscriptionRequest extends CreateSubscriptionRequest {
    @Override
    public String getMethod() {
        return "previewSubscription";
    }
}
