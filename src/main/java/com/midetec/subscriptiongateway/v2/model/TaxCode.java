/*
 * Declares three tax codes: unknown, physical and digital.
 */
package com.midetec.subscriptiongateway.v2.model;

public enum TaxCode
{
    unknown,
    physical,
    digital;
}
