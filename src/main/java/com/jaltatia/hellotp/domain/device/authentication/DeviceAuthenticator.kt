/*
 * Declares device and account authentication: a suspend execute whose password defaults to empty,
 * plus device and account calls returning AppSettingStream; implementers also act as
 * CoroutineResultListener.
 */
package com.jaltatia.hellotp.domain.device.authentication

import app.coroutine.CoroutineResultListener
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import concurrent.AppSettingStream

interface DeviceAuthenticator : CoroutineResultListener {

    suspend fun execute(deviceContext: DeviceContext, password: String? = ""): IOTResponse<*>

    fun authenticateDevice(deviceContext: DeviceContext, password: String?): AppSettingStream<*>

    fun authenticateAccount(password: String?): AppSettingStream<*>

    companion object {
        val TAG: String = DeviceAuthenticator::class.java.simpleName
    }
}
