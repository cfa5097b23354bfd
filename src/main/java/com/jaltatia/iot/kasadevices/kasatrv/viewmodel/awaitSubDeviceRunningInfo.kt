package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import kotlinx.coroutines.rx2.await

/**
 * Requests the running info of the sub device and waits until the request completes.
 * */
internal suspend fun awaitSubDeviceRunningInfo(viewModel: KasaTrvKe110ViewModel, subDevice: IoTSubDevice){
    // Only completion or an error is awaited and any emitted items are dropped, so a failed
    // request is thrown here.
    viewModel.getTrvRepositoryOf(subDevice.deviceId).deviceRunningInfo.ignoreElements().await()
}
