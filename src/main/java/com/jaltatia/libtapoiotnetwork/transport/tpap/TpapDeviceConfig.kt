/*
 * Device settings whose base URL takes its port from the TPAP info and falls back to the default
 * port.
 */
package com.jaltatia.libtapoiotnetwork.transport.tpap

import com.jaltatia.libtdp.bean.common.EnumEncryptType
import com.jaltatia.libtdp.bean.common.TDPTpapInfo
import app.base4.DeviceEncryptConfig

class TpapDeviceConfig(
    host: String?,
    port: Int,
    username: String?,
    password: String?,
    accountId: String?,
    appType: String?,
    timeoutMillis: Int,
    type: EnumEncryptType?,
    val deviceToken: String?,
    val macAddress: String,
    val tpapInfo: TDPTpapInfo,
): DeviceEncryptConfig(host, port, username, password, accountId, appType, timeoutMillis, type) {
    override fun baseUrl(): String {
        val port = tpapInfo.port ?: 0
        return "http://$host:${if (port > 0) port else defaultPort()}"
    }
}
