/*
 * Lists the linkable apps, each with a lowercase key. fromValue maps a key back ignoring case,
 * returning null for null or unknown input.
 */
package com.jaltatia.iot.view.melnolin

enum class MelnoLinAppType(var value: String) {
    TAPO("tapo"),
    KASA("kasa");

    companion object {
        fun fromValue(value:String?): MelnoLinAppType? {
            for (tag in MelnoLinAppType.values()) {
                if (tag.value.equals(value, ignoreCase = true)) {
                    return tag
                }
            }
            return null
        }
    }
}
