/*
 * Signals that hub onboarding must wait for a hub firmware upgrade (code -1).
 */
package com.jaltatia.iot.devices.iothub.exception

class HubNeedUpgradeException : HubSubOnboardingException(HubSubOnboardingException.ERR_CODE_NEED_UPGRADE) {

    override val message: String
        get() = "The Hub has new firmware! Need to upgrade hub first."
}
