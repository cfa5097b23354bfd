package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's UPnP sections read in one batch: the UPnP setting, the port mapping status, the
 * public IP and the communication status.
 */
data class UpnpMultiInfo(
    var upnpInfo: UpnpInfo? = null,
    var upnpStatus: List<UpnpStatus>? = null,
    var pubIp: PubIp? = null,
    var commStatus: UpnpCommStatus? = null
) {
    companion object : UnwrapFromMultipleResponse<UpnpMultiInfo> {
        /**
         * Filled from the getUpnpInfo response; every part stays null when the batch has none.
         */
        @Suppress("UNCHECKED_CAST")
        override fun fromMultipleResponse(response: MultipleResponse): UpnpMultiInfo {
            val info = UpnpMultiInfo()
            response.responses.filter { it.method == Method.GET_UPNP_INFO.value }.forEach {
                info.upnpInfo = Model.typeCast(it.result, Module.UPNPC, Section.UPNPC_INFO) as UpnpInfo?
                info.upnpStatus = Model.typeCast(it.result, Module.UPNPC, Section.UPNP_STATUS) as List<UpnpStatus>?
                info.pubIp = Model.typeCast(it.result, Module.UPNPC, Section.PUB_IP) as PubIp?
                info.commStatus = Model.typeCast(it.result, Module.UPNPC, Section.COMMUNICATE) as UpnpCommStatus?
            }
            return info
        }
    }
}
