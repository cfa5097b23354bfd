/*
 * The two collection methods, as lowercase constants: automatic and manual.
 */
package com.midetec.subscriptiongateway.v2.model;

public enum CollectionMethod {
    automatic,
    manual;
}
