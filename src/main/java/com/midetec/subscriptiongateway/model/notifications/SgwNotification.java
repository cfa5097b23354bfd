/*
 * Pairs a subscription with the kind of event that happened to it, as a plain mutable holder whose
 * type comes from SgwNotificationType.
 */
package com.midetec.subscriptiongateway.model.notifications;

import com.midetec.subscriptiongateway.model.Subscription;

public class SgwNotification {

  private SgwNotificationType type;
  private Subscription subscription;

  public Subscription getSubscription() {
    return subscription;
  }

  public SgwNotificationType getType() {
    return type;
  }

  public void setSubscription(Subscription subscription) {
    this.subscription = subscription;
  }

  public void setType(SgwNotificationType type) {
    this.type = type;
  }
}
