/*
 * Two-value account link status: LINKED or NO_ASSOCIATION.
 */
package com.jaltatia.libtpnetwork.libwss.enumerate;

public enum WssAccountLinkStatus {
    LINKED, NO_ASSOCIATION
}
