/*
 * Handles the responses to the device request for presets, using the base handler's behaviour
 * unchanged.
 */
package com.jaltatia.hellotp.domain.device.light.preset

import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler

internal class PresetsRequestCallback(requestContext: DeviceRequestContext) :
    DeviceResponseHandler(requestContext)
