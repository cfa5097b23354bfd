/*
 * Source-retained int constants 0, 1 and 2; lint rejects other ints where @ConnectionStatus
 * annotates a value, and nothing checks them at run time.
 */
package com.jaltatia.libtpstreampreconnect.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ConnectionStatus.CONNECTION_STATUS_START,
        ConnectionStatus.CONNECTION_STATUS_SUCCESS,
        ConnectionStatus.CONNECTION_STATUS_FAILURE})
@Retention(RetentionPolicy.SOURCE)
public @interface ConnectionStatus {

    int CONNECTION_STATUS_START = 0;
    int CONNECTION_STATUS_SUCCESS = 1;
    int CONNECTION_STATUS_FAILURE = 2;
}
