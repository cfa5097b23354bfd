/*
 * Bind state of an account, with UNKNOWN as a third value besides BIND and UNBIND.
 */
package com.jaltatia.libtpnetwork.libwss.enumerate;

public enum WssAccountBindState {
    BIND, UNBIND, UNKNOWN
}
