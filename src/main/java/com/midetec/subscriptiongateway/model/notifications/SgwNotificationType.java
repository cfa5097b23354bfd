/*
 * Names the subscription lifecycle events an SgwNotification can report, one constant per kind of
 * change.
 */
package com.midetec.subscriptiongateway.model.notifications;

public enum SgwNotificationType {
  subscription_created,
  subscription_activated,
  subscription_updated,
  subscription_canceled,
  subscription_expired,
  subscription_renewed,
  subscription_reactivated,
  subscription_plan_changed,
}
