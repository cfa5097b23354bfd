/*
 * Groups nullable model and hardware strings with a reassignable, nullable firmware-version list.
 */
package com.jaltatia.hellotp.data.lorletec.versionconfig.model

internal data class LightingEffectConfigDevice(
    val model: String?,
    val hardwareVersion: String?,
    var firmwareVersion: List<FirmwareVersion>?,
)
