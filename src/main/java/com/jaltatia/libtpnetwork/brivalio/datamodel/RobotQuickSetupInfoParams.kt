/*
 * Bundles a wireless scan entry, login account and device time, all non-null; lacking
 * SerializedName, Gson keys use the property names.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.DeviceTimeParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.LoginAccountParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean

data class RobotQuickSetupInfoParams(
    val wireless: WirelessScanInfoBean,
    val account: LoginAccountParams,
    val time: DeviceTimeParams
)
