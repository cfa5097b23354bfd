/*
 * Contract for extracting a T from a Response holding Wrappers; the result may be null.
 */
package com.jaltatia.libtapocameranetwork.model

interface UnwrapFromResponse<T> {
    fun fromResponse(response: Response<Wrappers>): T?
}
