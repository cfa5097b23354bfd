package com.jaltatia.libtapocameranetwork.model

data class OsdConfig(
    val logo: OsdElement?,
    val date: OsdElement?,
    val week: OsdElement?,
    val font: OsdFont?,
    val labels: List<OsdElement>?
) {
    companion object : UnwrapFromResponse<OsdConfig> {
        /**
         * Only a GET_OSD response produces a config; any other method yields null.
         */
        override fun fromResponse(response: Response<Wrappers>): OsdConfig? {
            return when (response.method) {
                Method.GET_OSD.value -> response.result.let {
                    // Each section is cast separately, so a missing section leaves just that field
                    // null while the others still parse.
                    OsdConfig(
                        logo = typeCast<OsdElement>(it, Module.OSD, Section.OSD_LOGO),
                        date = typeCast<OsdElement>(it, Module.OSD, Section.OSD_DATE),
                        week = typeCast<OsdElement>(it, Module.OSD, Section.OSD_WEEK),
                        font = typeCast<OsdFont>(it, Module.OSD, Section.OSD_FONT),
                        labels = toOsdList(it)
                    )
                }
                else -> null
            }
        }

    }
}
