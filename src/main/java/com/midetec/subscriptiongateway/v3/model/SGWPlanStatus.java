/*
 * Two plan states, active and inactive, as lowercase constants.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWPlanStatus {
    active, inactive
}
