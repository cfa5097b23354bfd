/*
 * Data holder for one provisionee entry; with no SerializedName, Gson matches the JSON keys addr,
 * tick and dvi by name, and dvi may be null.
 */
package com.jaltatia.iot.debug.device

data class ProvisioneeInfo(
    val addr: String,
    val tick: Int,
    val dvi: String?
)
