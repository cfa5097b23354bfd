/*
 * Pushes a local device password to one device or to all of the user's saved devices, and reports
 * how each push went. Target devices come from the saved-device list in AppManager, and each one
 * is sent one of three requests: a cipher-encrypted SetLocalPasswordRequest, a TPAP
 * SetLocalCtrlRequest carrying the password's MD5, or, for TPAP switch and bulb devices, an
 * AccountSyncRequest with MD5 and SHA-1 digests of the username and password. Each request builder
 * makes a fresh IOT context, sends the request synchronously through the base interactor, and
 * turns any exception into an error response instead of throwing. The bulk and single-device entry
 * points run on the IO dispatcher, and the two authenticate methods wrap them in an
 * AppSettingStream via scope.async.
 */
package com.jaltatia.hellotp.domain.device.authentication

import android.util.Log
import appcontext.AppContextHolder
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.common.Request
import com.midetec.iot.common.Response
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.AccountSyncRequest
import com.midetec.iot.devices.common.DeviceCipherHelper
import com.midetec.iot.devices.common.DeviceCipherType
import com.midetec.iot.devices.common.SetLocalCtrlRequest
import com.midetec.iot.devices.common.SetLocalPasswordRequest
import com.midetec.iot.devices.common.SetLocalPasswordResponse
import com.midetec.iot.util.IOTUtils
import com.midetec.tpcommon.tpclient.tpap.TpapUtils
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import app.util2.Codec
import app.multicommand.MultiCommandResponse
import concurrent.AppSettingStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AppConfig supplies the fallback account password and the IOT context for each request, and
 * AppManager supplies the saved devices that the bulk path walks.
 */
class SetDeviceLocalPasswordInteractorImpl(
    private val appConfig: AppConfig,
    private val appManager: AppManager
) : BaseDeviceInteractor(), DeviceAuthenticator {

    /**
     * Created on first use, and only the non-TPAP path touches it, so a run that sends only TPAP
     * requests never builds a DeviceCipherHelper.
     */
    private val cipherHelper = lazy {
        DeviceCipherHelper()
    }

    private val deviceCipherHelper: DeviceCipherHelper
        get() = cipherHelper.value

    /**
     * A null saved-device list gives an empty result. The second filter keeps parent devices and
     * anything outside class A, so class A children are left out.
     */
    private fun loadTpapSwitchDevices(): List<DeviceContext> {
        val filter = (appManager.savedDevices ?: emptyList()).filter { isTpapSwitchDevice(it) }
        return filter
            .filter { DeviceUtils.isParentDevice(it) || !DeviceUtils.isClassADevice(it) }
    }

    /**
     * True only when the type is one of the two listed strings and tpapPreferred is set. A null
     * context yields false through the elvis fallback.
     */
    private fun isTpapSwitchDevice(deviceContext: DeviceContext?): Boolean {
        return deviceContext?.run {
            (deviceType == "IOT.SMARTPLUGSWITCH" || deviceType == "IOT.SMARTBULB")
                    && tpapPreferred != null
        } ?: false
    }

    /**
     * With an argument the result always holds exactly one device, so the first() call in execute
     * always finds an element. For example, a class B child with a parent context gives [parent],
     * a class B child without one gives [itself], and any other device gives [itself]. With no
     * argument the bulk filter below runs.
     */
    private fun findTargetDevices(deviceContext: DeviceContext? = null): List<DeviceContext> {
        // Specific device
        deviceContext?.let { context ->
            return if (DeviceUtils.isClassBDevice(context) && !DeviceUtils.isParentDevice(context)) {
                // Child device: target its parent device instead
                return listOf(context.parentDeviceContext ?: context)
            } else {
                listOf(context)
            }
        }

        // All devices
        return (appManager.savedDevices?.filter {
            // Hub or camera types are kept except for the one excluded type string, and the next
            // filter then drops class B devices that are not parents.
            DeviceUtils.isHubOrCameraType(it)
                    && (it.deviceType != "IOT.BRIVALOR.SMARTPLUG")
        } ?: emptyList())
            .filter { DeviceUtils.isParentDevice(it) || !DeviceUtils.isClassBDevice(it) }
    }

    /**
     * The request carries both the encrypted password and the numeric value of the cipher type
     * used to encrypt it.
     */
    private suspend fun invokeSetDeviceLocalPassword(
        deviceContext: DeviceContext,
        plaintext: String
    ) : IOTResponse<*> {
        val iotContextTemp = AppIotUtils.newIotContext(appConfig, deviceContext)
        val setLocalPasswordRequest = SetLocalPasswordRequest()
        // The cipher type is resolved first because both request fields depend on it.
        val cipherType = resolveCipherType2(deviceContext)
        setLocalPasswordRequest.securedPassword = getSecuredPassword(cipherType, plaintext)
        setLocalPasswordRequest.cipherType = cipherType.value

        val iotRequest = IOTRequest.builder<SetLocalPasswordRequest>()
                .iotContext(iotContextTemp)
                .request(setLocalPasswordRequest)
                .build()

        return try {
            // Device and user context come from the same temporary IOT context that the request
            // was built with.
            val context = DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContextTemp.userContext)
                .setCheckStatus(false)
                .build()
            invokeByDeviceSynchronously<SetLocalPasswordResponse>(iotRequest, LocalPasswordCallback(context))
        } catch (e: Exception) {
            // Any exception is logged and converted by IOTUtils into an error response with the
            // request attached, so callers always receive a response object and can classify it
            // like any other. The cast is needed because handleException expects
            // IOTRequest<Request>.
            AppLog.warn(DeviceAuthenticator.TAG, Log.getStackTraceString(e))
            IOTUtils.handleException<Request, Response>(iotRequest as IOTRequest<Request>, e).also { it.request = iotRequest }
        }
    }

    /**
     * The TPAP local-control request sends the MD5 of the password together with the local control
     * setting from TpapUtils. Among the three builders, only this one sets waitLogin(true).
     */
    private suspend fun invokeSetDeviceLocalPasswordTpap(
        deviceContext: DeviceContext,
        plaintext: String
    ) : IOTResponse<*> {
        val iotContextTemp = AppIotUtils.newIotContext(appConfig, deviceContext)
        val setLocalPasswordRequest =
            SetLocalCtrlRequest(Codec.getMD5String(plaintext), null, TpapUtils.getLocalCtrlSetting())
        val iotRequest = IOTRequest.builder<SetLocalCtrlRequest>()
                .iotContext(iotContextTemp)
                .request(setLocalPasswordRequest)
                .waitLogin(true)
                .build()

        return try {
            val context = DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContextTemp.userContext)
                .setCheckStatus(false)
                .build()
            invokeByDeviceSynchronously<Response>(iotRequest, LocalCtrlCallback(context))
        } catch (e: Exception) {
            AppLog.warn(DeviceAuthenticator.TAG, Log.getStackTraceString(e))
            IOTUtils.handleException<Request, Response>(iotRequest as IOTRequest<Request>, e).also { it.request = iotRequest }
        }
    }

    private suspend fun invokeTpapSetDeviceAccountPasswd(
        deviceContext: DeviceContext,
        plaintext: String
    ) : IOTResponse<*> {
        val iotContextTemp = AppIotUtils.newIotContext(appConfig, deviceContext)
        // Hex digests are upper-cased with Locale.ROOT so that the result does not depend on the
        // phone's locale (for example, Turkish dotted i rules).
        val setAccountRequest = AccountSyncRequest()
        with(setAccountRequest) {
            // The username is read at call time from AppContextHolder, so each device in a bulk
            // run uses whatever username is current then.
            val username = AppContextHolder.getUsername()
            usernameMd5 = Codec.getMD5String(username).uppercase(Locale.ROOT)
            usernameSha1 = Codec.getSHA1String(username).uppercase(Locale.ROOT)
            passwordMd5 = Codec.getMD5String(plaintext).uppercase(Locale.ROOT)
            passwordSha1 = Codec.getSHA1String(plaintext).uppercase(Locale.ROOT)
            tpap = true
        }
        val iotRequest = IOTRequest.builder<AccountSyncRequest>()
            .iotContext(iotContextTemp)
            .request(setAccountRequest)
            .build()

        return try {
            val context = DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContextTemp.userContext)
                .setCheckStatus(false)
                .build()
            invokeByDeviceSynchronously<Response>(iotRequest, AccountSyncCallback(context))
        } catch (e: Exception) {
            AppLog.warn(DeviceAuthenticator.TAG, Log.getStackTraceString(e))
            IOTUtils.handleException<Request, Response>(iotRequest as IOTRequest<Request>, e).also { it.request = iotRequest }
        }
    }

    /**
     * Maps the device's stored deviceCipher field to a DeviceCipherType through the lazily built
     * helper.
     */
    private fun resolveCipherType2(context: DeviceContext): DeviceCipherType =
        deviceCipherHelper.resolveCipherType(context.deviceCipher)

    private fun getSecuredPassword(cipherType: DeviceCipherType, plaintext: String): String {
        return deviceCipherHelper.secureContent(plaintext, cipherType) ?: ""
    }

    /**
     * Pushes the password to all target devices and to the TPAP switch devices.
     * Successful and failed responses are collected in the returned [MultiCommandResponse];
     * the overall response status is always SUCCESS.
     *
     * @param rawPassword password to push; when empty, the account's password is used instead.
     */
    suspend fun executeForAllDevices(rawPassword: String?): IOTResponse<MultiCommandResponse> =
        withContext(Dispatchers.IO) {

            // An empty password falls back to the account's password from config, and to an empty
            // string when that is null too; a non-empty password is used unchanged.
            val defaultPass = if (!rawPassword.isNullOrEmpty()) rawPassword else appConfig.accountPassword ?: ""

            val successfulResponses: MutableList<IOTResponse<*>> = ArrayList()
            val unsuccessfulResponses: MutableList<IOTResponse<*>> = ArrayList()

            // First pass: the TPAP local-control request is used when the device has tpapInfo, and
            // the cipher-based request otherwise.
            findTargetDevices().forEach { deviceContext ->
                val iotResponse = if (deviceContext.tpapInfo != null) {
                    invokeSetDeviceLocalPasswordTpap(deviceContext, defaultPass)
                } else {
                    invokeSetDeviceLocalPassword(deviceContext, defaultPass)
                }

                // Error responses built from exceptions also fail isSuccess, so they end up in the
                // failed list.
                if (AppIotUtils.isSuccess(iotResponse)) {
                    successfulResponses.add(iotResponse)
                } else {
                    unsuccessfulResponses.add(iotResponse)
                }

            }

            // Second pass: each TPAP switch or bulb device gets an account-sync request with the
            // same password.
            loadTpapSwitchDevices().forEach { deviceContext ->
                val iotResponse = invokeTpapSetDeviceAccountPasswd(deviceContext, defaultPass)

                if (AppIotUtils.isSuccess(iotResponse)) {
                    successfulResponses.add(iotResponse)
                } else {
                    unsuccessfulResponses.add(iotResponse)
                }
            }

            // For example, three targets with one failure plus two switches that succeed give four
            // entries in responses and one in failedResponses.
            val multiCommandResponse = MultiCommandResponse()
            multiCommandResponse.responses = successfulResponses
            multiCommandResponse.failedResponses = unsuccessfulResponses

            // The builder is untyped, so the result is cast to the declared MultiCommandResponse
            // type.
            IOTResponse
                .builder()
                .status(IOTResponseStatus.SUCCESS)
                .data(multiCommandResponse)
                .build() as IOTResponse<MultiCommandResponse>
        }

    /**
     * Runs [executeForAllDevices] asynchronously and returns a stream tracking its progress.
     */
    override fun authenticateAccount(rawPassword: String?): AppSettingStream<*> =
        scope.async {
            executeForAllDevices(rawPassword)
        }

    /**
     * Single-device counterpart of authenticateAccount: it runs execute in the scope and returns
     * the stream.
     */
    override fun authenticateDevice(
        deviceContext: DeviceContext,
        rawPassword: String?
    ): AppSettingStream<*> =
        scope.async {
            execute(deviceContext, rawPassword)
        }

    override suspend fun execute(
        deviceContext: DeviceContext,
        rawPassword: String?
    ): IOTResponse<SetLocalPasswordResponse> = withContext(Dispatchers.IO) {
        // The device passed in is mapped to its push target, so a class B child yields its parent,
        // and the calls below are sent to targetDeviceContext.
        val targetDeviceContext = findTargetDevices(deviceContext).first()
        // Uses the same fallback as the bulk path: an empty or null password is replaced by the
        // account password, or by an empty string when that is null.
        val defaultPass = if (!rawPassword.isNullOrEmpty()) rawPassword else appConfig.accountPassword ?: ""
        if (targetDeviceContext.tpapInfo == null) {
            // The non-TPAP response is returned as is
            @Suppress("UNCHECKED_CAST")
            return@withContext invokeSetDeviceLocalPassword(targetDeviceContext, defaultPass) as IOTResponse<SetLocalPasswordResponse>
        }
        // The TPAP reply is copied into a new response typed for SetLocalPasswordResponse, keeping
        // only status and errorCode, so data and request from the reply are not passed on.
        val response = invokeSetDeviceLocalPasswordTpap(targetDeviceContext, defaultPass)
        response.run {
            IOTResponse<SetLocalPasswordResponse>().also {
                it.status = status
                it.errorCode = errorCode
            }
        }
    }

    /**
     * The three callback classes add no behavior of their own. Each only passes its request
     * context to DeviceResponseHandler, giving each request kind its own handler type.
     */
    private class LocalPasswordCallback(context: DeviceRequestContext?) :
        DeviceResponseHandler(context)

    private class LocalCtrlCallback(context: DeviceRequestContext?) :
        DeviceResponseHandler(context)

    private class AccountSyncCallback(context: DeviceRequestContext?) :
        DeviceResponseHandler(context)
}
