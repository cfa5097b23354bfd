/*
 * Exposes the current camera's sub-devices as LiveData derived from the client manager's device
 * list, and refreshes the camera's basic info from a camera-info request. getSubDevicesLiveData
 * maps each emitted list through filterSubDevices, matching on the context's parent MD5.
 * fetchCameraInfo runs the request on the io scheduler and hands each result to the companion's
 * applyCameraInfo. applyCameraInfo writes basicInfo into the context device and then calls
 * notifyDevicesUpdated. Results and errors otherwise end in empty handlers.
 */
package com.jaltatia.libtapocameraapi.repo.dorvidor

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.camera.retry.ResponseTransformers
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.CameraInfo
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class CommonDorviDorRepository(tpCameraDeviceContext: TPCameraDeviceContext) :
    DorviDorBaseRepository(tpCameraDeviceContext) {

    /**
     * Keeps devices that are sub-devices and whose parentDeviceIDMD5 equals parentMD5. A null list
     * yields null, while a list with no match yields an empty list. Kotlin's == is null-safe, so a
     * null parentMD5 matches sub-devices whose parent MD5 is also null.
     */
    private fun filterSubDevices(
        parentMD5: String?, deviceList: List<BaseALIoTDevice>?
    ): List<BaseALIoTDevice>? {
        if (deviceList != null) {
            val result: MutableList<BaseALIoTDevice> = ArrayList()
            for (device in deviceList) {
                if (device.isSubDevice && device.parentDeviceIDMD5 == parentMD5) {
                    result.add(device)
                }
            }
            return result
        }
        return null
    }

    fun getSubDevicesLiveData(): LiveData<List<BaseALIoTDevice>?> {
        // The MD5 is read once, when the LiveData is built, so the mapping keeps that value for
        // its whole life.
        val parentMD5 = (mThingContext as TPCameraDeviceContext).getDeviceIdMD5()
        return mClientManager.getDeviceListLiveData().map { deviceList ->
            filterSubDevices(parentMD5, deviceList)
        }
    }

    @SuppressLint("CheckResult")
    fun fetchCameraInfo() {
        // The Disposable is not kept, so this request cannot be cancelled from here; its only
        // lasting effect is the write in applyCameraInfo.
        resolveClient().cameraInfoObservable.compose(ResponseTransformers.resultTransformer<CameraInfo>())
            .subscribeOn(Schedulers.io())
            .doOnNext(object : Consumer<CameraInfo> {
                @Throws(Exception::class)
                override fun accept(cameraInfo: CameraInfo) {
                    applyCameraInfo(this@CommonDorviDorRepository, cameraInfo)
                }
            }).subscribe({}, {})
    }

    companion object {

        /**
         * 更新设备信息
         */
        private fun applyCameraInfo(commonRepository: CommonDorviDorRepository, cameraInfo: CameraInfo) {
            // A null basicInfo leaves the device untouched and sends no update notification.
            cameraInfo.basicInfo?.let {
                val tpCameraDeviceContext: TPCameraDeviceContext =
                    commonRepository.mThingContext as TPCameraDeviceContext
                tpCameraDeviceContext.ioTDevice?.basicInfo = it
                // Called only after the write, so listeners see the new basic info.
                commonRepository.mClientManager.notifyDevicesUpdated()
            }
        }
    }
}
