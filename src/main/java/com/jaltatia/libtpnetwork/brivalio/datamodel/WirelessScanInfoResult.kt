/*
 * Holds a wireless scan reply: the access point list, start index, WEP support flag and sum, with
 * Gson JSON keys set by SerializedName.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean

data class WirelessScanInfoResult (

    @SerializedName("ap_list")
    var apList: List<WirelessScanInfoBean>?,

    @SerializedName("start_index")
    var startIndex: Int?,

    @SerializedName("wep_supported")
    var wepSupported: Boolean = false,

    var sum: Int = 0
) {
    /**
     * No-argument constructor: null apList, startIndex 0 rather than null, wepSupported false, sum
     * 0.
     */
    constructor() : this(null, 0, false, 0)
}
