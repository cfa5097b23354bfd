/*
 * Fetches a camera's cloud storage status inside a coroutine and passes the result to the view
 * through CloudServiceStatusCallback. The interactor call finishes first. Then a request context
 * is built from the device context and a user context taken from appConfig. The callback reads
 * this presenter's view only when it handles the response.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cloudservice.statusview

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.domain.cameracloudservice.CameraCloudServiceInteractor
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.midetec.iot.devices.DeviceContext
import kotlinx.coroutines.launch

class CloudServiceStatusPresenter(private val appConfig: AppConfig,
                                  private val queryCameraCloudServiceInteractor: CameraCloudServiceInteractor)
    : CoroutinePresenter(), CloudServiceStatusPresenter2 {

    override fun fetchCloudServiceStatus(deviceContext: DeviceContext) {
        launch {
            val response = queryCameraCloudServiceInteractor.fetchCloudStatus(deviceContext)

            val requestContext = DeviceRequestContext.newBuilder()
                    .deviceContext(deviceContext)
                    .userContext(AppIotUtils.newUserContext(appConfig))
                    .notifyContextSwitch(false)
                    .build()

            val callback = CloudServiceStatusCallback(requestContext, this@CloudServiceStatusPresenter)
            callback.handle(response)
        }
    }
}
