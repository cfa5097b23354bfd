package com.jaltatia.libtpnetwork.IoTNetwork.bean.matter

/**
 * Same shape as the Selrelix request, with a method name and typed params.
 */
class MatterServiceRequest<T>(
    val method: String,
    val params: T
)
