/*
 * Schedules and runs a deferred background job that turns person detection on or off for one
 * device. enqueueWork puts the device id and the on/off flag into WorkManager input data, under
 * keys built from the class name. It then asks for a single run at least three minutes later, once
 * the network is connected. When WorkManager runs doWork, it reads the same keys back and gets the
 * device context, repository and updater from AppController. It then sends the setting, records it
 * locally and reports success only if the reply carries the expected response type.
 */
package com.jaltatia.hellotp.domain.persondetection

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.core.AppController
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.util.Logger2
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.SetPersonDetectionEnableResponse
import java.util.concurrent.TimeUnit

class PersonDetectionEnableWorker(
        appContext: Context,
        workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private val TAG = PersonDetectionEnableWorker::class.java.simpleName

        /**
         * Both keys start with the class's simple name. enqueueWork reads them through the getters
         * and doWork reads the fields directly, and both return the same strings.
         */
        private val extraDeviceIdKey: String = TAG + "_EXTRA_DEVICE_ID"

        private val extraEnablePersonDetectionKey: String = TAG + "_EXTRA_ENABLE_PERSON_DETECTION"

        fun enqueueWork(context: Context, deviceContext: DeviceContext, enable: Boolean) {
            val data = Data.Builder().apply {
                put(getDeviceIdKey(), deviceContext.getDeviceId())
                put(getEnablePersonDetectionKey(), enable)
            }.build()

            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            // The request runs at most once, no sooner than three minutes after enqueueing, and
            // only while a network connection is available.
            val setPersonDetectionEnableRequest = OneTimeWorkRequest.Builder(PersonDetectionEnableWorker::class.java)
                    .setInitialDelay(3, TimeUnit.MINUTES)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .build()

            Logger2.debug(getTag(), "enqueuing work with work manager")
            WorkManager.getInstance(context.applicationContext).enqueue(setPersonDetectionEnableRequest)
        }

        fun getDeviceIdKey(): String = extraDeviceIdKey
        fun getEnablePersonDetectionKey(): String = extraEnablePersonDetectionKey
        fun getTag(): String = TAG
    }

    override suspend fun doWork(): Result {
        val deviceId = inputData.getString(extraDeviceIdKey)
        // A missing flag reads as false, so input without this key turns person detection off.
        val enablePD = inputData.getBoolean(extraEnablePersonDetectionKey, false)
        val appController = AppController.getInstance()
        val deviceContext = appController.deviceManager.getDeviceContext(deviceId)
        Logger2.debug(TAG, "Starting work for $deviceId")

        val repository: PersonDetectionRepository = appController.dependencyContainer.get(PersonDetectionRepository::class.java)
        val response: IOTResponse<*> = repository.setPersonDetection(enablePD, deviceContext!!)

        val deviceUpdater: PersonDetectionUpdater = appController.dependencyContainer.get(PersonDetectionUpdater::class.java)
        // The local update runs whatever the device replied, before the reply is checked.
        deviceUpdater.updatePersonDetection(deviceContext!!, enablePD)

        // Success depends only on the type of the response data. Any other reply yields
        // Result.failure(), which WorkManager does not retry.
        return if (AppIotUtils.isDataOfType(response, SetPersonDetectionEnableResponse::class.java)) {
            Result.success()
        } else Result.failure()
    }
}
