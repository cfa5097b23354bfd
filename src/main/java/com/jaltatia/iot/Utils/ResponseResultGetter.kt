package com.jaltatia.iot.Utils

import com.jaltatia.libtapocameranetwork.model.Response

internal object ResponseResultGetter {
    /**
     * Returns the result of the given [Response].
     */
    fun get(response: Any?): Any? = (response as Response<*>).result
}
