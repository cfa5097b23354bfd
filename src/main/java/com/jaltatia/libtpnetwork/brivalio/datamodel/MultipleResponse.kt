/*
 * Wraps a list of responses whose payload types may differ from entry to entry.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class MultipleResponse (
    val responses: List<Response<*>>
)
