package com.jaltatia.libtpnetwork.IoTNetwork.bean.matter

/**
 * Generic envelope pairing a method name with any params type, for Selrelix calls.
 */
class SelrelixServiceRequest<T>(
    val method: String,
    val params: T
)
