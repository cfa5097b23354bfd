/*
 * Contract for building a T out of a combined MultipleResponse.
 */
package com.jaltatia.libtapocameranetwork.model

interface UnwrapFromMultipleResponse<T> {
    fun fromMultipleResponse(response: MultipleResponse): T
}
