/*
 * Builds an OSD configuration from a GET_OSD reply by pulling the logo, date, week, font and label
 * sections of the OSD module out of its result. A reply to any other method yields null.
 */
package com.jaltatia.libtapocameranetwork.model

data class OsdConfig(
    val logo: OsdElement?,
    val date: OsdElement?,
    val week: OsdElement?,
    val font: OsdFont?,
    val labels: List<OsdElement>?
) {
    companion object : UnwrapFromResponse<OsdConfig> {
        override fun fromResponse(response: Response<Wrappers>): OsdConfig? {
            return when (response.method) {
                // labels comes from the OSD_LABEL_INFO section, flattened by toOsdList below,
                // while the other four fields are cast straight to their types.
                Method.GET_OSD.value -> response.result.let {
                    OsdConfig(
                        logo = typeCast(it, Module.OSD, Section.OSD_LOGO) as OsdElement?,
                        date = typeCast(it, Module.OSD, Section.OSD_DATE) as OsdElement?,
                        week = typeCast(it, Module.OSD, Section.OSD_WEEK) as OsdElement?,
                        font = typeCast(it, Module.OSD, Section.OSD_FONT) as OsdFont?,
                        labels = toOsdList(it)
                    )
                }
                else -> null
            }
        }

    }
}

/** The OSD labels of a reply: each entry maps its label name to the element. */
private fun toOsdList(wrappers: Wrappers?): List<OsdElement>? =
    Model.extractMapList(typeCast(wrappers, Module.OSD, Section.OSD_LABEL_INFO) as List<*>?)
