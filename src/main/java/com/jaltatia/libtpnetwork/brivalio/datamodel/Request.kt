/*
 * Generic request envelope that pairs a method name with optional params; requestID is transient,
 * so Gson leaves it out of the JSON.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class Request<T: Any>(
    val method: String,
    var params: T?,
    @Transient var requestID: Long?
) {

    constructor(method: String, params: T?) : this(method, params, null)

    /**
     * The Method overloads store only method.value as the name string.
     */
    constructor(method: Method, params: T?) : this(method.value, params)

    constructor(method: Method, params: T?, requestID: Long?) : this(method.value, params, requestID)
}
