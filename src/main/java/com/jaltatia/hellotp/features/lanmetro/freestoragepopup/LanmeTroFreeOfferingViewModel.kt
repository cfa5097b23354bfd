/*
 * Holds one popup row: the device, its plan's default features, and the free-offering end time,
 * where null means TBD.
 */
package com.jaltatia.hellotp.features.lanmetro.freestoragepopup

import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFeature
import com.midetec.iot.devices.DeviceContext

data class LanmeTroFreeOfferingViewModel(
    val deviceContext: DeviceContext,
    val freeFeatures: List<LanmeTroFeature>,
    val expiresOn: Long?
)
