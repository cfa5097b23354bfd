package com.jaltatia.libtapocameranetwork.model

/**
 * Params of a multipleRequest: the camera requests it bundles, answered in list order.
 */
data class MultipleRequest(val requests: List<Request<*>>)
