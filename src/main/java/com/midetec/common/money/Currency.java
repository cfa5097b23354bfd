/*
 * ISO 4217 currency codes that Amount and SubscriptionAmount can carry.
 */
package com.midetec.common.money;

public enum Currency {
    USD,
    GBP,
    EUR,
    SEK,
    JPY,
    SGD,
    AUD,
    CAD,
    DKK,
    NOK,
    NZD
}
