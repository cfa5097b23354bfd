/*
 * Holds the motor's x and y angle ranges and decodes them with Gson from a GET_MOTOR_ANGLE_RANGE
 * response.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class MotorAngleRange(
        @SerializedName("x_angle_range")
        var xAngleRange: Int,
        @SerializedName("y_angle_range")
        var yAngleRange: Int
) {
    companion object : UnwrapFromResponse<MotorAngleRange> {
        override fun fromResponse(response: Response<Wrappers>): MotorAngleRange? {
            // The loop returns on its first pass, so only the first wrapper is decoded. An empty
            // wrapperList or any other method yields null.
            if (response.method == Method.GET_MOTOR_ANGLE_RANGE.value) for (wrapper in response.result.wrapperList) {
                return TypeDispatcher.fromJson(wrapper.data.toString(), MotorAngleRange::class.java)
            }
            return null
        }
    }
}
