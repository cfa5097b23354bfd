/*
 * Three tax categories, one of them unknown, as lowercase constants.
 */
package com.midetec.subscriptiongateway.model;

public enum TaxCode {
    unknown, physical, digital
}
