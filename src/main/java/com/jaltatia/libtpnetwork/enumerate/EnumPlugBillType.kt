/*
 * Pairs each plug billing mode with its lowercase type string.
 */
package com.jaltatia.libtpnetwork.enumerate

enum class EnumPlugBillType(val type: String) {
    CONSTANT("constant"),
    TIME_OF_USE("time_of_use")
}
