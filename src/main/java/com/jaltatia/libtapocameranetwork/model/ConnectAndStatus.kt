/*
 * Bundles an optional connect result with an optional connect status.
 */
package com.jaltatia.libtapocameranetwork.model

data class ConnectAndStatus(val connectResult: ConnectResult?, val connectStatus: ConnectStatus?) {
    /**
     * Fills both fields from the same wrappers, calling typeCast once for each target class.
     */
    constructor(
            wrappers: Wrappers
    ) : this(
            typeCast(wrappers, ConnectResult::class.java),
            typeCast(wrappers, ConnectStatus::class.java)
    )
}
