/*
 * Loads two camera detection flags, baby cry and person detection, by sending one get request per
 * flag through the device resolved for the given DeviceContext, and extends the inherited
 * main-setting map with intelligence-detection entries. Each load builds a user context from
 * appConfig, wraps the request with an IOT context, and passes a nested callback that holds this
 * presenter so it can reach the view. Baby cry results go to setPowered and person detection
 * results to setOnline; the view is cast to StateListener and skipped when null. Every failure or
 * unexpected response falls back to true.
 */
package iot.device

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
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionEnableRequest
import com.midetec.iot.devices.camera.impl.GetBabyCryDetectionEnableResponse
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableRequest
import com.midetec.iot.devices.camera.impl.GetPersonDetectionEnableResponse
import com.midetec.iot.factory.ContextFactory
import com.midetec.notifications.model.NotificationSetting
import notificationsettings.NotificationSettingHelper

class NotificationSettingsPresenter(private val appConfig: AppConfig, notificationSettingRepository: NotificationSettingsApi) : NotificationSettingsMapper(appConfig, notificationSettingRepository), DeviceListener {

    /**
     * Reads the baby cry detection flag and reports it through setPowered. A synchronous throw
     * while resolving or invoking the device defaults the state to true.
     */
    override fun loadBabyCryDetection(deviceContext: DeviceContext) {

        val request = GetBabyCryDetectionEnableRequest()
        // One user context serves both the IOT context and the handler's request context.
        val userContext = AppIotUtils.newUserContext(appConfig)
        val iotContext = ContextFactory.newIOTContext(userContext, deviceContext)
        val iotRequest = IOTRequest.builder<GetBabyCryDetectionEnableRequest>()
            .request(request)
            .iotContext(iotContext)
            .build()
        val requestContext = DeviceRequestContext.newBuilder()
            .checkStatus(false)
            .userContext(userContext)
            .build()

        // Only exceptions thrown while resolving the device or making the call land here; results
        // delivered to the handler are mapped in BabyCryDetectionCallback, which uses the same
        // true default.
        try {
            DeviceFactory.resolve(iotRequest, deviceContext).invoke(iotRequest, BabyCryDetectionCallback(requestContext, this))
        } catch (e: Exception) {
            (view as StateListener?)?.setPowered(true)
        }
    }

    /**
     * Reads the person detection flag and reports it through setOnline. A synchronous throw
     * defaults it to true.
     */
    override fun loadPersonDetection(deviceContext: DeviceContext) {

        val request = GetPersonDetectionEnableRequest()
        val userContext = AppIotUtils.newUserContext(appConfig)
        val iotContext = ContextFactory.newIOTContext(userContext, deviceContext)
        val iotRequest = IOTRequest.builder<GetPersonDetectionEnableRequest>()
            .request(request)
            .iotContext(iotContext)
            .build()
        val requestContext = DeviceRequestContext.newBuilder()
            .checkStatus(false)
            .userContext(userContext)
            .build()

        // Same flow as loadBabyCryDetection, but outcomes reach setOnline through
        // PersonDetectionCallback.
        try {
            DeviceFactory.resolve(iotRequest, deviceContext).invoke(iotRequest, PersonDetectionCallback(requestContext, this))
        } catch (e: Exception) {
            (view as StateListener?)?.setOnline(true)
        }
    }

    override fun findMainSetting(originalList: MutableList<NotificationSetting>, deviceContext: DeviceContext): MutableMap<String, NotificationSetting> {

        // Superclass entries stay unless an intelligence-detection key below replaces them.
        val mainSettingMap = super.findMainSetting(originalList, deviceContext)

        for (notificationSetting in originalList) {
            if (NotificationSettingHelper.isIntelligenceDetection(notificationSetting)) {
                // A setting with exactly one event name gets its own key, e.g. a name of person
                // gives the type value plus "_person"; any other count, zero included, shares the
                // bare type value key, so the last such setting in list order wins.
                if (notificationSetting.event.names.size == 1) {
                    mainSettingMap[DeviceNotificationSettingType.INTELLIGENCE_DETECTION.value + "_" + notificationSetting.event.names[0]] = notificationSetting
                } else {
                    mainSettingMap[DeviceNotificationSettingType.INTELLIGENCE_DETECTION.value] = notificationSetting
                }
            }
        }

        return mainSettingMap
    }

    /**
     * Maps the baby cry read to setPowered. Each override calls super first so
     * DeviceResponseHandler's handling runs before the view is updated.
     */
    class BabyCryDetectionCallback(requestContext: DeviceRequestContext, private val presenter: NotificationSettingsPresenter) : DeviceResponseHandler(requestContext) {

        override fun onSuccess2(response: IOTResponse<*>?) {
            super.onSuccess2(response)
            // A response whose data is not the expected type is reported as enabled (true).
            if (AppIotUtils.isDataOfType(response, GetBabyCryDetectionEnableResponse::class.java)) {
                val babyCryDetectionEnableResponse = response?.data as? GetBabyCryDetectionEnableResponse
                // The elvis default covers a null response or a failed cast, so setPowered still
                // receives a value.
                val enable = babyCryDetectionEnableResponse?.isEnable ?: true
                (presenter.view as StateListener?)?.setPowered(enable)
            } else {
                AppLog.debug(TAG, "failed to get BCD status")
                (presenter.view as StateListener?)?.setPowered(true)
            }
        }

        override fun onFailure2(response: IOTResponse<*>?) {
            super.onFailure2(response)
            AppLog.warn(TAG, "failed to get BCD status")
            (presenter.view as StateListener?)?.setPowered(true)
        }

        override fun onError(response: IOTResponse<*>?) {
            super.onError(response)
            // Logs the stack trace of response?.exception, passed as null when response is null,
            // then defaults to true like the other failure paths.
            AppLog.warn(TAG, AppLog.getStackTraceString(response?.exception))
            (presenter.view as StateListener?)?.setPowered(true)
        }
    }

    /**
     * Person detection twin of BabyCryDetectionCallback: the same super-first order and true
     * defaults, reporting through setOnline.
     */
    class PersonDetectionCallback(requestContext: DeviceRequestContext, private val presenter: NotificationSettingsPresenter) : DeviceResponseHandler(requestContext) {

        override fun onSuccess2(response: IOTResponse<*>?) {
            super.onSuccess2(response)
            if (AppIotUtils.isDataOfType(response, GetPersonDetectionEnableResponse::class.java)) {
                val personDetectionEnableResponse = response?.data as? GetPersonDetectionEnableResponse
                val enable = personDetectionEnableResponse?.isEnable ?: true
                (presenter.view as StateListener?)?.setOnline(enable)
            } else {
                AppLog.debug(TAG, "failed to get PD status")
                (presenter.view as StateListener?)?.setOnline(true)
            }
        }

        override fun onFailure2(response: IOTResponse<*>?) {
            super.onFailure2(response)
            AppLog.warn(TAG, "failed to get PD status")
            (presenter.view as StateListener?)?.setOnline(true)
        }

        override fun onError(response: IOTResponse<*>?) {
            super.onError(response)
            AppLog.warn(TAG, AppLog.getStackTraceString(response?.exception))
            (presenter.view as StateListener?)?.setOnline(true)
        }

    }

    companion object {
        /**
         * Log tag from the presenter's simple class name, used by both nested callbacks.
         */
        val TAG = NotificationSettingsPresenter::class.java.simpleName
    }
}
