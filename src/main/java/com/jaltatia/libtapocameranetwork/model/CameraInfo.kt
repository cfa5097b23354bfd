/*
 * Holds a camera's basic and system info, built from a response's wrapped result by the
 * companion's fromResponse.
 */
package com.jaltatia.libtapocameranetwork.model

data class CameraInfo(
    val basicInfo: BasicInfo?,
    val systemInfo: SystemInfo?,
) {
    constructor(wrappers: Wrappers) : this(
        Model.typeCast(wrappers, BasicInfo::class.java),
        Model.typeCast(wrappers, SystemInfo::class.java)
    )

    companion object : UnwrapFromResponse<CameraInfo> {
        override fun fromResponse(response: Response<Wrappers>): CameraInfo? {
            // Any other method string yields null instead of a partially built object.
            if (response.method == Method.GET_DEVICE_INFO.value)
                return CameraInfo(response.result)
            return null
        }
    }
}
