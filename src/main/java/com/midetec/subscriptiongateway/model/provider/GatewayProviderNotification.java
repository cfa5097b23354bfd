/*
 * Carries a subscription together with a string naming what happened to it, whereas
 * SgwNotification uses an enum type. The TYPE_ constants hold the expected type strings, but
 * setType accepts any string and nothing here validates it.
 */
package com.midetec.subscriptiongateway.model.provider;

import com.midetec.subscriptiongateway.model.Subscription;

public class GatewayProviderNotification {

  public static final String TYPE_NEW_SUBSCRIPTION_NOTIFICATION = "new_subscription_notification";
  public static final String TYPE_UPDATED_SUBSCRIPTION_NOTIFICATION = "updated_subscription_notification";
  public static final String TYPE_PLAN_UPGRADED_SUBSCRIPTION_NOTIFICATION = "plan_upgraded_subscription_notification";
  public static final String TYPE_PLAN_DOWNGRADED_SUBSCRIPTION_NOTIFICATION = "plan_downgraded_subscription_notification";
  public static final String TYPE_CANCELED_SUBSCRIPTION_NOTIFICATION = "canceled_subscription_notification";
  public static final String TYPE_EXPIRED_SUBSCRIPTION_NOTIFICATION = "expired_subscription_notification";
  public static final String TYPE_RENEWED_SUBSCRIPTION_NOTIFICATION = "renewed_subscription_notification";
  /**
   * Its string reads reactivated_account_notification instead of following the
   * _subscription_notification form of the others, so compare against the constant rather than
   * building the string from its name.
   */
  public static final String TYPE_REACTIVATED_SUBSCRIPTION_NOTIFICATION = "reactivated_account_notification";

  private String type;
  private Subscription subscription;

  public Subscription getSubscription() {
    return subscription;
  }

  public String getType() {
    return type;
  }

  public void setSubscription(Subscription subscription) {
    this.subscription = subscription;
  }

  public void setType(String type) {
    this.type = type;
  }
}
