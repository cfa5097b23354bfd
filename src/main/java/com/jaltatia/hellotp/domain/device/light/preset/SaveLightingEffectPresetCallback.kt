/*
 * Response handler for saving a lighting-effect preset; it adds nothing to DeviceResponseHandler.
 */
package com.jaltatia.hellotp.domain.device.light.preset

import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler

class SaveLightingEffectPresetCallback(deviceRequestContext: DeviceRequestContext) :
    DeviceResponseHandler(deviceRequestContext)
