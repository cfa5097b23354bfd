/*
 * Two line item states, pending and invoiced, as lowercase constants.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWLineItemStatus {
    pending, invoiced
}
