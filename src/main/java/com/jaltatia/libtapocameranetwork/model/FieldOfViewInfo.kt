/*
 * Holds horizontal, vertical and diagonal field-of-view values parsed from a motor field-of-view
 * response; any other method, or an empty wrapper list, yields null.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class FieldOfViewInfo(@SerializedName("h_fov") var hFieldOfView: Int,
                           @SerializedName("v_fov") var vFieldOfView: Int,
                           @SerializedName("d_fov") var dFieldOfView: Int) {
    companion object: UnwrapFromResponse<FieldOfViewInfo> {
        override fun fromResponse(response: Response<Wrappers>): FieldOfViewInfo? {
            if (response.method == Method.GET_MOTOR_FOV.value) {
                // Only the first wrapper carries the field-of-view data
                response.result.wrapperList.forEach {
                    // Returns from inside forEach, so later wrappers are never parsed.
                    return TypeDispatcher.fromJson(it.data.toString(), FieldOfViewInfo::class.java)
                }
            }
            return null
        }
    }
}
