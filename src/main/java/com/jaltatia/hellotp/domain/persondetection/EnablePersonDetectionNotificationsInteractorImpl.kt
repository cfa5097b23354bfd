/*
 * Turns person detection notifications for one device on or off by editing the server-side
 * notification setting of type INTELLIGENCE_DETECTION. updatePersonDetection first retrieves the
 * device's settings, then tries to update the matching one with the new enabled flag. If no
 * matching setting exists or the update yields nothing, it creates a default setting instead. Each
 * network step passes a SyncResponseHandler to the repository and blocks on awaitResponse, so all
 * of them run inside the single Dispatchers.IO block.
 */
package com.jaltatia.hellotp.domain.persondetection

import app.network.callback.SyncResponseHandler
import com.jaltatia.hellotp.features.device.notification.DeviceNotificationSettingType
import com.jaltatia.hellotp.features.notification.NotificationSettingsApi
import com.jaltatia.hellotp.util.AppLog
import com.midetec.common.date.DayOfWeek
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.events.EventType
import com.midetec.notifications.impl.CreateNotificationSettingsResponse
import com.midetec.notifications.impl.RetrieveNotificationSettingsResponse
import com.midetec.notifications.impl.UpdateNotificationSettingsResponse
import com.midetec.notifications.model.NotificationSetting
import app.coroutine.CoroutineTaskBase
import app.device.util.AppIotUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notificationsettings.NotificationSettingBuilder
import notificationsettings.NotificationSettingHelper

class EnablePersonDetectionNotificationsInteractorImpl(
    val notificationSettingRepository: NotificationSettingsApi
) : PersonDetectionUpdater, CoroutineTaskBase() {

    /**
     * Returns the updated or created setting, or null when retrieval does not yield settings data
     * or creation fails. Example: with enable=true and no matching setting in the list, a new
     * default setting with enabled set to true is sent.
     */
    override suspend fun updatePersonDetection(deviceContext: DeviceContext, enable: Boolean): NotificationSetting? {
        return withContext(Dispatchers.IO) {
            val retrieveHandler = SyncResponseHandler()
            notificationSettingRepository.retrieveDeviceSettings(deviceContext, retrieveHandler)

            val retrieveResponse = retrieveHandler.awaitResponse()
            if (AppIotUtils.isDataOfType(
                    retrieveResponse,
                    RetrieveNotificationSettingsResponse::class.java
                )
            ) {
                val response = retrieveResponse.data as RetrieveNotificationSettingsResponse

                // Update the existing setting; fall back to creating a default one if that fails
                val setting = buildSetting(response.settings, deviceContext)
                // buildSetting returns null when the list has no INTELLIGENCE_DETECTION setting
                // for this device, which sends control straight to creation.
                if (setting != null) {
                    setting.enabled = enable
                    val updatedSetting = updateSetting(setting)
                    if (updatedSetting != null) {
                        return@withContext updatedSetting
                    }
                }
                val newSetting = buildDefaultSetting(deviceContext, enable)
                return@withContext createSetting(newSetting)
            }
            // A retrieve response that is not settings data ends here, without any update or
            // create.
            null
        }
    }

    private fun updateSetting(setting: NotificationSetting): NotificationSetting? {
        val updateHandler = SyncResponseHandler()
        notificationSettingRepository.updateNotificationSetting(setting, updateHandler)
        val updateResponse = updateHandler.awaitResponse()
        if (AppIotUtils.isDataOfType(updateResponse, UpdateNotificationSettingsResponse::class.java)) {
            val response = updateResponse.data as UpdateNotificationSettingsResponse
            // An empty settings list in the response also yields null, so the caller falls back to
            // creating a default setting.
            return response.settings.firstOrNull()
        }
        AppLog.warn(TAG, AppIotUtils.getErrorMessage(updateResponse))
        return null
    }

    private fun createSetting(defaultSetting: NotificationSetting): NotificationSetting? {
        val createHandler = SyncResponseHandler()
        notificationSettingRepository.addNotificationSetting(defaultSetting, createHandler)
        val createResponse = createHandler.awaitResponse()
        // Success is judged by isSuccess rather than by a type check, and the data is then cast to
        // CreateNotificationSettingsResponse.
        if (AppIotUtils.isSuccess(createResponse)) {
            val createResponse = createResponse.data as CreateNotificationSettingsResponse
            return createResponse.settings.firstOrNull()
        }
        AppLog.warn(TAG, AppIotUtils.getErrorMessage(createResponse))
        return null
    }

    private fun buildSetting(
        settings: MutableList<NotificationSetting>,
        deviceContext: DeviceContext
    ): NotificationSetting? {
        return NotificationSettingHelper.findSettingForType(
            deviceContext,
            DeviceNotificationSettingType.INTELLIGENCE_DETECTION,
            settings
        )
    }

    /**
     * The default covers all seven weekdays with throttling off. It takes its start and end times
     * from the helper with no existing setting, and it watches only the person detected event.
     */
    private fun buildDefaultSetting(deviceContext: DeviceContext, enable: Boolean): NotificationSetting {
        return NotificationSettingBuilder.create()
            .setEnabled(enable)
            .throttleEnabled(false)
            .activeDays(
                listOf(
                    DayOfWeek.SUNDAY, DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY,
                    DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY
                )
            )
            .startTime(NotificationSettingHelper.getStartTime(null))
            .endTime(NotificationSettingHelper.getEndTime(null))
            .setDeviceContext(deviceContext)
            .buildForType(
                DeviceNotificationSettingType.INTELLIGENCE_DETECTION,
                listOf(EventType.DEVICE_PERSON_DETECTED.getName())
            )
    }

    companion object {
        /**
         * The log tag is the simple name of the PersonDetectionUpdater interface.
         */
        private val TAG = PersonDetectionUpdater::class.java.simpleName
    }
}
