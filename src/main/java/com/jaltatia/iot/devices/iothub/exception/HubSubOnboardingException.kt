/*
 * Base exception carrying an error code; each of the two subclasses passes one of its negative
 * constants.
 */
package com.jaltatia.iot.devices.iothub.exception

/**
 * @description: Customized exception
 */
open class HubSubOnboardingException(val errorCode: Int) : Exception() {

    companion object {

        const val ERR_CODE_NEED_UPGRADE = -1
        const val ERR_CODE_REACH_MAX_LOAD = -2
    }
}
