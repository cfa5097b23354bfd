/*
 * Builds an on-screen display config of logo, date and label elements from a wrapped response,
 * through a companion object that implements UnwrapFromResponse.
 */
package com.jaltatia.libtapocameranetwork.model

data class BatCamOsdConfig(
        val logo: OsdElement?,
        val date: OsdElement?,
        val label: OsdElement?
) {
    companion object : UnwrapFromResponse<BatCamOsdConfig> {
        override fun fromResponse(response: Response<Wrappers>): BatCamOsdConfig? {
            // Any response whose method differs from the GET_OSD value yields null instead of a
            // config.
            return if (response.method == Method.GET_OSD.value) {
                with(response.result) {
                    // The nullable casts let a null section pass through as a null element.
                    BatCamOsdConfig(
                            typeCast(Module.OSD, Section.OSD_LOGO) as OsdElement?,
                            typeCast(Module.OSD, Section.OSD_DATE) as OsdElement?,
                            typeCast(Module.OSD, Section.OSD_LABEL) as OsdElement?
                    )
                }
            } else null
        }
    }
}
