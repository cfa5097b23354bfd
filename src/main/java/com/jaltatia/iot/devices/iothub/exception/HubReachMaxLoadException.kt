/*
 * Signals that the hub cannot accept more child devices, reporting code -2.
 */
package com.jaltatia.iot.devices.iothub.exception

class HubReachMaxLoadException : HubSubOnboardingException(HubSubOnboardingException.ERR_CODE_REACH_MAX_LOAD) {

    override val message: String
        get() = "The Hub has reached its max load capacity!"
}
