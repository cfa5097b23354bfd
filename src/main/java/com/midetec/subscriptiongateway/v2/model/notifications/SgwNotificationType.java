/*
 * Names the eight notification kinds an SgwNotification can carry; valueOf accepts only these
 * exact lowercase, underscored spellings.
 */
package com.midetec.subscriptiongateway.v2.model.notifications;

public enum SgwNotificationType {
    subscription_created, subscription_activated, subscription_updated, subscription_canceled, subscription_expired, subscription_renewed, subscription_reactivated, subscription_plan_changed;
}
