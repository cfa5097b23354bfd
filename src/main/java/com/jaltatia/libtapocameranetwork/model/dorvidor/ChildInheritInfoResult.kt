/*
 * Gson reply carrying a single inherit_status flag.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

class ChildInheritInfoResult(
        @SerializedName("inherit_status") var inheritStatus: Boolean
) {
}
