package com.midetec.subscriptiongateway.v3.model;

/**
 * An add-on as attached to a subscription.
 */
public class SGWSubscriptionAddOn {
}
