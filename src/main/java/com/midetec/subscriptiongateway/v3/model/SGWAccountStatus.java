/*
 * Two account states; valueOf matches only these exact lowercase spellings.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWAccountStatus {
    active,
    inactive
}
