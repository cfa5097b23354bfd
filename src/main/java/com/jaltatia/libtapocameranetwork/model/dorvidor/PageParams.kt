/*
 * Gson-mapped paging parameter serialized under the key start_index.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class PageParams(
    @SerializedName("start_index")
    var startIndex: Int
)
