/*
 * Source-retained @IntDef constants, checked by lint only; the values are not contiguous, so they
 * cannot serve as array indexes.
 */
package com.jaltatia.libtpstreampreconnect.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ConnectionType.CONNECTION_RELAY,
        ConnectionType.CONNECTION_INVALID,
        ConnectionType.CONNECTION_P2P,
        ConnectionType.CONNECTION_UPNP,
        ConnectionType.CONNECTION_LOCAL})
@Retention(RetentionPolicy.SOURCE)
public @interface ConnectionType {

    int CONNECTION_INVALID = -1;
    int CONNECTION_RELAY = 0;
    int CONNECTION_P2P = 16;
    int CONNECTION_UPNP = 17;
    // 16 * 16 is 256, a value apart from the others: -1, 0, 16 and 17.
    int CONNECTION_LOCAL = 16 * 16;
}
