/*
 * Gson request body carrying a single is_inherit flag.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

class ChildInheritInfoParams(
        @SerializedName("is_inherit") var isInherit: Boolean
) {
}
