/*
 * Eight subscription states, used as KCSubscription's status field.
 */
package com.midetec.lanmetro.v3.model;

public enum KCSubscriptionStatus {
  active,
  canceled,
  expired,
  future,
  in_trial,
  live,
  failed,
  paused
}
