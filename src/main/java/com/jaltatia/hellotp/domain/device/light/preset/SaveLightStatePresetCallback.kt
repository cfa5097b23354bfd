/*
 * Response handler for saving a light-state preset; it adds nothing to DeviceResponseHandler.
 */
package com.jaltatia.hellotp.domain.device.light.preset

import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler

class SaveLightStatePresetCallback(deviceRequestContext: DeviceRequestContext) :
    DeviceResponseHandler(deviceRequestContext)
