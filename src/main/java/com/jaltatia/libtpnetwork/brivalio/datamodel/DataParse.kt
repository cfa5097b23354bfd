/*
 * Narrows a generic response to a typed one only when its method matches.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

fun <R : Any> Response<out Any>.safeCast(method: Method): Response<R>? {
    return if (method.value == this.method) {
        repack(this.result)
    } else {
        null
    }
}
