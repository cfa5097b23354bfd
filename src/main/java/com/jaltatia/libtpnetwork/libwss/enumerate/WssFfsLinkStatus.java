/*
 * Has the same two values as the account link status but is a separate type.
 */
package com.jaltatia.libtpnetwork.libwss.enumerate;

public enum WssFfsLinkStatus {
    LINKED, NO_ASSOCIATION
}
