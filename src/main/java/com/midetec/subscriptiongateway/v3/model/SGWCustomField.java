package com.midetec.subscriptiongateway.v3.model;

/**
 * One custom field attached to an account or subscription.
 */
public class SGWCustomField {
}
