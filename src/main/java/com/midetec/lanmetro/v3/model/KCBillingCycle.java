/*
 * Billing cycle choice, monthly or yearly, read by KCSubscription.
 */
package com.midetec.lanmetro.v3.model;

public enum KCBillingCycle {
  monthly,
  yearly
}
