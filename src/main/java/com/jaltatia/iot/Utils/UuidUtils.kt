package com.jaltatia.iot.Utils

/**
 * Checks the uuid a notification message carries (its message id) before a cloud video is looked up by it.
 */
object UuidUtils {

    private val UUID_PATTERN =
        Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")

    /** True for the canonical 8-4-4-4-12 hex form; null or any other text is not a uuid. */
    @JvmStatic
    fun isValidUuid(uuid: String?): Boolean {
        return uuid != null && UUID_PATTERN.matches(uuid)
    }
}
