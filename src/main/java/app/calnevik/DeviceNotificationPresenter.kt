/*
 * Fetches a device's notification settings and tells the view whether notifications count as on.
 * showDevice builds a request context from a new user context and sends the request through the
 * settings API. The request carries a NotificationSettingCallback that holds this presenter and
 * the device asked for. When the response data is a RetrieveNotificationSettingsResponse, the
 * callback reduces the settings to one Boolean through evaluateNotificationEnabled. It passes that
 * Boolean to the LoadingView if one is still attached; any other response is only logged.
 */
package app.calnevik

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.features.device.notification.DeviceNotificationSettingType
import com.jaltatia.hellotp.features.notification.NotificationSettingsApi
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.notifications.impl.RetrieveNotificationSettingsResponse
import com.midetec.notifications.model.NotificationSetting
import notificationsettings.NotificationSettingHelper

class DeviceNotificationPresenter(
    private val appConfig: AppConfig, private val notificationSettingRepository: NotificationSettingsApi
) : WeakViewPresenter<LoadingView>(), DeviceView {

    companion object {
        val TAG: String = DeviceNotificationPresenter::class.java.simpleName
    }

    /**
     * Each call sends a new request. The device context is stored in the callback, so the answer
     * is judged against the device that was asked for.
     */
    override fun showDevice(deviceContext: DeviceContext) {
        val context = AppIotUtils.newUserContext(appConfig)
        val androidContext = DeviceRequestContext.newBuilder()
            .notifyContextSwitch(false)
            .userContext(context)
            .build()
        requestNotificationSettings(
            deviceContext, NotificationSettingCallback(androidContext, this, deviceContext)
        )
    }

    private fun requestNotificationSettings(
        deviceContext: DeviceContext,
        callback: AndroidResponseHandler
    ) {
        notificationSettingRepository.retrieveDeviceSettings(deviceContext, callback)
    }

    // Enabled when the main setting is on or any intelligence detection setting is on.
    private fun evaluateNotificationEnabled(
        deviceContext: DeviceContext,
        notificationSettings: List<NotificationSetting>?
    ): Boolean? {
        val mainSetting = NotificationSettingHelper.findSettingForType(
            deviceContext, DeviceNotificationSettingType.MAIN, notificationSettings
        )
        // A null mainSetting, or one that is not enabled, falls through to the intelligence
        // detection check.
        if (mainSetting?.enabled == true) {
            return true
        }

        // A null settings list skips this check and the result is false.
        notificationSettings?.firstOrNull { NotificationSettingHelper.isIntelligenceDetection(it) && it.enabled }?.let {
            return true
        }

        // Although the return type is nullable, every path returns true or false.
        return false
    }

    class NotificationSettingCallback(
        androidContext: DeviceRequestContext,
        private val deviceNotificationPresenter: DeviceNotificationPresenter,
        private val requestedDeviceContext: DeviceContext
    ) : DeviceResponseHandler(androidContext) {
        override fun onSuccess2(iotResponse: IOTResponse<*>?) {
            super.onSuccess2(iotResponse)

            // Any response whose data is not a RetrieveNotificationSettingsResponse stops here and
            // leaves the view unchanged.
            if (!AppIotUtils.isDataOfType(iotResponse, RetrieveNotificationSettingsResponse::class.java)) {
                AppLog.debug(TAG, "onComplete() response not successful")
                return
            }

            val notificationSettings = (iotResponse?.data as? RetrieveNotificationSettingsResponse)?.settings

            // view() is null once the view is detached, and then the result is dropped. The ?:
            // false only covers the nullable return type.
            deviceNotificationPresenter.view<LoadingView?>()?.showNotificationEnabled(
                deviceNotificationPresenter.evaluateNotificationEnabled(
                    requestedDeviceContext, notificationSettings
                ) ?: false
            )
        }
    }
}
