package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's network connect info: its WAN address and the access point it joined.
 */
data class NetworkConnectInfo(
    var wan: Wan? = null,
    var defaultAp: DefaultAp? = null
) {
    companion object : UnwrapFromMultipleResponse<NetworkConnectInfo> {
        /**
         * Each part is read from whichever response holds its section; a part no response holds
         * stays null.
         */
        override fun fromMultipleResponse(response: MultipleResponse): NetworkConnectInfo {
            val info = NetworkConnectInfo()
            response.responses.forEach {
                (Model.typeCast(it.result, Module.NETWORK, Section.WAN) as Wan?)?.let { wan -> info.wan = wan }
                (Model.typeCast(it.result, Module.WLAN, Section.WLAN_DEFAULT_AP) as DefaultAp?)?.let { ap -> info.defaultAp = ap }
            }
            return info
        }
    }
}
