package com.jaltatia.libtpnetwork.brivalio.datamodel

/**
 * Wraps a list of requests with any payload type under one requests field.
 */
data class MultipleRequest(val requests: List<Request<*>>)
