/*
 * Maps integer delivery type codes to methods. fromValue returns the first enum entry whose type
 * matches, and null or unmatched values such as 3 give UNKNOWN.
 */
package com.jaltatia.iot.mfa.login.view

enum class CodeMethod(val type: Int) {
    PUSH(1),
    EMAIL(2),
    UNKNOWN(0);

    companion object {
        @JvmStatic
        fun fromValue(integer: Int?): CodeMethod {
            return values().find {
                integer?.let { type -> it.type == type } ?: false
            } ?: UNKNOWN
        }
    }
}
