package com.jaltatia.libtapocameranetwork.model

/**
 * The reply to a multipleRequest: one response per request, each holding the sections it
 * answered.
 */
data class MultipleResponse(
    val responses: List<Response<Wrappers>>
)
