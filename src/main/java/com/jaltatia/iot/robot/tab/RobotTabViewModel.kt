/*
 * Provides the client manager's device list, narrowed to ALRobotDevice entries, as LiveData for
 * the robot tab. The mediator is built the first time robotDevices is read. Each change of the
 * source list calls filterRobotDevices, which builds a new filtered list and posts it.
 */
package com.jaltatia.iot.robot.tab

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.login.presenter.PresenterProvider
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice
import appcontext.AppContextHolder

/**
 * 保洁 Tab管理 ViewModel
 */
class RobotTabViewModel(
    mApplication: Application,
    tPRobotDeviceContext: TPRobotDeviceContext
) : AndroidViewModel(mApplication) {
    private val deviceContext: TPRobotDeviceContext = tPRobotDeviceContext

    private val clientManager: TPIoTClientManager =
        PresenterProvider.providePresenter(
            AppContextHolder.getContext(),
            TPIoTClientManager::class.java
        )

    /**
     * lazy gives one mediator per ViewModel. MediatorLiveData listens to its source only while it
     * has active observers.
     */
    val robotDevices: LiveData<List<ALRobotDevice>> by lazy {
        val result = MediatorLiveData<List<ALRobotDevice>>()

        result.addSource(clientManager.getDeviceListLiveData()) {
            filterRobotDevices(result, it)
        }

        result
    }

    private fun filterRobotDevices(
        result: MediatorLiveData<List<ALRobotDevice>>,
        it: List<BaseALIoTDevice>?
    ) {
        val robotDevices = mutableListOf<ALRobotDevice>()
        // A null or empty source still posts an empty list, so the observer shows its empty view.
        if (!it.isNullOrEmpty()) {
            it.forEach { device ->
                if (device is ALRobotDevice) {
                    robotDevices.add(device)
                }
            }
        }
        // postValue delivers the list on the main thread. If several values are posted quickly,
        // only the last one may reach observers.
        result.postValue(robotDevices)
    }
}
