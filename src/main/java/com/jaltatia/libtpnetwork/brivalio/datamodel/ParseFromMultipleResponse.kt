/*
 * Contract for building a value of type T from a batch response that may be null.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

interface ParseFromMultipleResponse<T> {
    fun fromMultipleResponse(response: MultipleResponse?) : T
}
