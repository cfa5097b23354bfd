/*
 * Reads a camera's person-detection enable flag and mirrors it on a PowerControl view. It also
 * extends the inherited notification-setting lookup with one extra entry. onDeviceReady builds a
 * user context and an IOT context, then invokes the resolved client with a
 * PersonDetectionCallback. That callback holds this presenter and reaches the view through it.
 * Whenever the flag cannot be read, the view is set to enabled (true). This covers a resolve or
 * invoke exception, an error, a failure, and a response of the wrong type.
 */
package app.device.control

import app.config.AppConfig
import app.device.util.AppIotUtils
import app.notification.NotificationSettingsMapper
import com.jaltatia.hellotp.features.device.notification.DeviceNotificationSettingType
import com.jaltatia.hellotp.features.notification.NotificationSettingsApi
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableRequest
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableResponse
import com.midetec.iot.factory.ContextFactory
import com.midetec.notifications.model.NotificationSetting
import notificationsettings.NotificationSettingHelper

/**
 * 人形检测 - 电源开关
 */
class PersonDetectionPresenter(private val appConfig: AppConfig, notificationSettingRepository: NotificationSettingsApi) : NotificationSettingsMapper(appConfig, notificationSettingRepository), DeviceControl2 {

    override fun onDeviceReady(deviceContext: DeviceContext) {
        val request = GetPersonDetectionEnableRequest()
        val userContext = AppIotUtils.newUserContext(appConfig)
        val iotContext = ContextFactory.newIOTContext(userContext, deviceContext)
        // This builder is written with request/iotContext, while ActivityZonePresenter calls
        // withRequest/withIotContext.
        val cloudRequest = IOTRequest.builder<GetPersonDetectionEnableRequest>().request(request).iotContext(iotContext).build()
        // The request context is built with checkStatus(false) and handed to the callback's base
        // handler.
        val requestContext = DeviceRequestContext.newBuilder().checkStatus(false).userContext(userContext).build()
        // Every Exception is caught here, not only an unknown device, and each one falls back to
        // showing power as enabled.
        try {
            // Resolution uses the built request together with the DeviceContext rather than the
            // device type and model.
            val iconic = DeviceFactory.resolve(cloudRequest, deviceContext)
            iconic.invoke(cloudRequest, PersonDetectionCallback(requestContext, this))
        } catch (ex: Exception) {
            (view as PowerControl?)?.setPowerEnabled(true)
        }
    }

    /**
     * Adds the INTELLIGENCE_DETECTION setting for this device, if one is found in originalList, to
     * the parent's map.
     */
    override fun findMainSetting(originalList: MutableList<NotificationSetting>, deviceContext: DeviceContext): MutableMap<String, NotificationSetting> {
        val map = super.findMainSetting(originalList, deviceContext)
        val deviceNotificationSettingType = DeviceNotificationSettingType.INTELLIGENCE_DETECTION
        val targetSetting = NotificationSettingHelper.findSettingForType(deviceContext, deviceNotificationSettingType, originalList)
        if (targetSetting != null) {
            // The entry is keyed by the enum's value string, so it replaces anything the parent
            // map already held under that key.
            map[deviceNotificationSettingType.value] = targetSetting
        }
        return map
    }

    /**
     * 获取 PD 状态回调
     */
    private class PersonDetectionCallback(requestContext: DeviceRequestContext, private val presenter: PersonDetectionPresenter) : DeviceResponseHandler(requestContext) {

        /**
         * super runs first, and then the view is updated.
         */
        override fun onSuccess2(response: IOTResponse<*>?) {
            super.onSuccess2(response)
            if (AppIotUtils.isDataOfType(response, GetPersonDetectionEnableResponse::class.java)) {
                // The flag defaults to true and keeps that value if the data can't be read as a
                // GetPersonDetectionEnableResponse.
                var isEnable = true
                val personResponse = response?.data as? GetPersonDetectionEnableResponse
                if (personResponse != null) {
                    isEnable = personResponse.isEnable
                }
                (presenter.view as PowerControl?)?.setPowerEnabled(isEnable)
            } else {
                // A success whose data is of another type is treated the same as a failure.
                AppLog.debug(TAG, "failed to get PD status")
                (presenter.view as PowerControl?)?.setPowerEnabled(true)
            }
        }

        /**
         * 获取 PD 状态出错
         */
        override fun onError(response: IOTResponse<*>?) {
            super.onError(response)
            AppLog.warn(TAG, AppLog.getStackTraceString(response?.exception))
            (presenter.view as PowerControl?)?.setPowerEnabled(true)
        }

        /**
         * 获取 PD 状态失败
         */
        override fun onFailure2(response: IOTResponse<*>?) {
            super.onFailure2(response)
            AppLog.warn(TAG, "failed to get PD status")
            (presenter.view as PowerControl?)?.setPowerEnabled(true)
        }
    }

    companion object {
        /**
         * The tag is the class's simple name, so it reads PersonDetectionPresenter.
         */
        val TAG = PersonDetectionPresenter::class.java.simpleName
    }
}
