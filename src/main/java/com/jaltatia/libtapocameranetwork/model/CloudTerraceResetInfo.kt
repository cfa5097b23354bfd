/*
 * Holds id strings sent under the JSON key id, with equality based on array contents.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class CloudTerraceResetInfo(@SerializedName(value = "id") val idList: Array<String>) {
    /**
     * Arrays compare by reference by default, so this compares the elements in order instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CloudTerraceResetInfo

        if (!idList.contentEquals(other.idList)) return false

        return true
    }

    /**
     * Hashes by contents so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return idList.contentHashCode()
    }
}
