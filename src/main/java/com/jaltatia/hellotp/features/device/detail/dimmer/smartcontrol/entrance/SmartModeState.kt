/*
 * Carries a loaded smart mode and both sensor flags; null fields make the fragment keep its
 * previous values.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance

import com.midetec.iot.devices.smartplug.impl.model.SmartMode

data class SmartModeState(
        val smartMode: SmartMode?,
        val motionSensorEnabled: Boolean?,
        val lightSensorEnabled: Boolean?
)
