package com.jaltatia.iot.devicefeature.firmware.errorstatus

/**
 * 固件升级请求状态异常
 */
data class FirmwareErrorStatus(
    /**
     * 是否异常
     */
    var isError: Boolean = false
)
