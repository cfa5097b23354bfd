/*
 * Lists the kinds of web page used to look up a WebConfig.
 */
package com.jaltatia.hellotp.features.kasaweb;

public enum KasaWebType {
    KASA_CARE,
    KASA_OFFERS,
    KAIA_CARE_SUBSCRIPTION_MANAGEMENT,
    KASA_CARE_PLAN_VIEW
}
