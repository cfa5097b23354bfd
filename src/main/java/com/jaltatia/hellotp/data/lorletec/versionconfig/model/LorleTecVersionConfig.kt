/*
 * Top-level holder whose reassignable, nullable device list nests each device's firmware entries.
 */
package com.jaltatia.hellotp.data.lorletec.versionconfig.model

internal data class LorleTecVersionConfig(
    var devices: List<LightingEffectConfigDevice>?,
)
