/*
 * Describes one quick-response audio entry, with every field kept as a nullable string.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class QuickRespItem(

        var id: String? = null,

        var index: String? = null,

        var name: String? = null,

        var duration: String? = null,

        @SerializedName("read_only")
        var isReadOnly: String? = null) {

    /**
     * True only when isReadOnly is exactly "1"; null or any other text gives false.
     */
    fun readOnly(): Boolean {
        return "1" == isReadOnly
    }

}
