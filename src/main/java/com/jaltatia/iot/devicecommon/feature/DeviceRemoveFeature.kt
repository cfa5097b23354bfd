/*
 * Lets the user remove one device by tapping a given view, which opens a confirmation dialog and
 * then calls the cloud. After confirming, devices that report a user role are dropped through
 * HomeRepository.deleteDevices. Cameras and the isDorviDor type go through
 * CameraAPIRepository.removeCamera, and other devices go through HomeRepository.deleteDevice. Each
 * request shows a progress message and posts an ApiResult to its own SingleLiveEvent. The activity
 * observes that event, dismisses the message and reports success or failure to the RemoveCallback.
 */
package com.jaltatia.iot.devicecommon.feature

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import appcontext.AppContextHolder
import com.jaltatia.cloud.define.CloudException
import com.jaltatia.libcloud.utils.SingleLiveEvent
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import app.model6.ApiResult
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libcommonapi.HomeRepository
import com.jaltatia.libtapocameraapi.repo.CameraAPIRepository
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import analytics.AnalyticsTracker
import app.login.presenter.PresenterProvider
import app.belvilor.HomeItemRemoveUtils
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The constructor is private, so instances come from create, which turns a null id into an empty
 * one.
 */
class DeviceRemoveFeature private constructor(
    private val activity: AppCompatActivity,
    private val deviceId: String,
    actionView: View
) {
    /**
     * Each delegate looks up its instance once, when the delegate is built, and every later read
     * returns that same object.
     */
    private val tpIoTClientManagerDelegate = TPIoTClientManagerDelegate()
    private val homeRepositoryDelegate = HomeRepositoryDelegate()
    private val cameraApiRepositoryDelegate = CameraApiRepositoryDelegate()

    private val mTPIoTClientManager by tpIoTClientManagerDelegate
    private val mHomeRepository by homeRepositoryDelegate
    private val mCameraApiRepository by cameraApiRepositoryDelegate
    /**
     * Code 0 means success; any other value is a CloudException error code or 1 for other errors.
     */
    private val removeDeviceEvent = SingleLiveEvent<ApiResult>()
    private val abandonUserRoleEvent = SingleLiveEvent<ApiResult>()

    /**
     * If no callback is set, results still dismiss the dialog but nobody is told the outcome.
     */
    private var callback: RemoveCallback? = null

    fun setCallback(callback: RemoveCallback) {
        this.callback = callback
    }

    /**
     * A null device (unknown id) is not a camera, so it always goes through
     * HomeRepository.deleteDevice. Work runs on the io scheduler and results come back on the main
     * thread, which is why the events' value can be set directly.
     */
    private fun removeDevice(device: BaseALIoTDevice?) {
        activity.showMessageOrDefault()
        (if (device != null && (device.isCamera() || device.isDorviDor())) {
            // 摄像头类设备走CameraAPIRepository的removeCamera接口
            mCameraApiRepository.removeCamera(deviceId)
        } else {
            // 其他类型走HomeRepository的deleteDevice接口
            mHomeRepository.deleteDevice(deviceId)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { onRemoveSucceeded(it as Boolean) }
            .doOnError { onRemoveError(it) }
            .subscribe()
        // This runs right after subscribing, so the deletion is tracked whether or not the request
        // later succeeds.
        AnalyticsTracker.trackDeleteDevice(device)
    }

    interface RemoveCallback {
        fun onFailure()
        fun onSuccess()
    }

    /**
     * The Boolean is not checked; any emitted item is treated as success.
     */
    private fun onRemoveSucceeded(b: Boolean) {
        // 解绑设备成功
        removeDeviceEvent.value = ApiResult(0, null)
    }

    /**
     * Example: a CloudException with errCode 5 posts ApiResult(5, null), while an IOException
     * posts ApiResult(1, null).
     */
    private fun onRemoveError(e: Throwable) {
        if (e is CloudException) {
            removeDeviceEvent.value = ApiResult(e.errCode, null)
        } else {
            removeDeviceEvent.value = ApiResult(1, null)
        }
    }

    /**
     * Success is signalled on completion, not on an emitted item, which is unlike removeDevice.
     */
    private fun abandonDeviceUserRole() {
        activity.showMessageOrDefault()
        mHomeRepository.deleteDevices(listOf(deviceId))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnComplete {
                setAbandonSucceeded()
            }
            .doOnError {
                onAbandonError(it)
            }.subscribe()
    }

    private fun setAbandonSucceeded() {
        abandonUserRoleEvent.value = ApiResult(0, null)
    }

    private fun onAbandonError(e: Throwable) {
        if (e is CloudException) {
            abandonUserRoleEvent.value = ApiResult(e.errCode, null)
        } else {
            abandonUserRoleEvent.value = ApiResult(1, null)
        }
    }

    /**
     * Both events share this handler, so removing and abandoning report through the same callback;
     * a null result does nothing, not even dismiss the dialog.
     */
    private fun handleRemoveDeviceResult(result: ApiResult?) {
        result?.let {
            dismissActiveDialog()
            if (it.code == 0) {
                callback?.onSuccess()
            } else {
                callback?.onFailure()
            }
        }
    }

    /**
     * Looks the device up through the static TPIoTClientManager call on every click, so the role
     * check uses the current device list.
     */
    private fun startRemoveFlow() {
        val device = TPIoTClientManager.getDeviceById(deviceId)
        if (device != null && device.isUserRoleTypeDevice()) {
            showRemoveUserDeviceDialog(device)
        } else {
            showRemoveDeviceDialog(device)
        }
    }

    /**
     * With a null device, the dialog receives an empty id. Production builds confirm through
     * confirmRemoveDevice and others through confirmRemoveDeviceLegacy; both end in removeDevice.
     */
    private fun showRemoveDeviceDialog(device: BaseALIoTDevice?) {
        val dialogDeviceId = device?.getDeviceId().orEmpty()
        val fragmentManager = activity.supportFragmentManager
        if (ServiceKeys.isProduction()) {
            HomeItemRemoveUtils.showHomeItemRemoveDialog(dialogDeviceId, fragmentManager) { confirmRemoveDevice(device) }
        } else {
            HomeItemRemoveUtils.showHomeItemRemoveDialog(dialogDeviceId, fragmentManager) { confirmRemoveDeviceLegacy(device) }
        }
    }

    private fun confirmRemoveDevice(device: BaseALIoTDevice?) {
        removeDevice(device)
    }

    private fun confirmRemoveDeviceLegacy(device: BaseALIoTDevice?) {
        removeDevice(device)
    }

    private fun showRemoveUserDeviceDialog(device: BaseALIoTDevice?) {
        val dialogDeviceId = device?.getDeviceId().orEmpty()
        val fragmentManager = activity.supportFragmentManager
        if (ServiceKeys.isProduction()) {
            HomeItemRemoveUtils.showHomeItemRemoveDialog(dialogDeviceId, fragmentManager) { abandonDeviceUserRole() }
        } else {
            HomeItemRemoveUtils.showHomeItemRemoveDialog(dialogDeviceId, fragmentManager) { abandonDeviceUserRole() }
        }
    }

    /**
     * Runs after the property initializers above, so the repositories and events already exist.
     * Observers are bound to the activity lifecycle and stop when it is destroyed.
     */
    init {
        removeDeviceEvent.observe(activity) {
            handleRemoveDeviceResult(it)
        }
        abandonUserRoleEvent.observe(activity) {
            handleRemoveDeviceResult(it)
        }
        actionView.setOnClickListener {
            startRemoveFlow()
        }
    }

    companion object {
        /**
         * A null deviceId becomes "" and is then used as-is for lookup and removal.
         */
        fun create(activity: AppCompatActivity, actionView: View, deviceId: String?): DeviceRemoveFeature {
            return DeviceRemoveFeature(activity, deviceId.orEmpty(), actionView)
        }
    }

    /**
     * Satisfies ReadOnlyProperty so it can back a by-property; thisRef and property are ignored.
     */
    class TPIoTClientManagerDelegate : ReadOnlyProperty<Any, TPIoTClientManager> {
        private val delegate: TPIoTClientManager =
            PresenterProvider.providePresenter(AppContextHolder.getAppContext(), TPIoTClientManager::class.java)

        override operator fun getValue(thisRef: Any, property: KProperty<*>): TPIoTClientManager {
            return delegate
        }
    }

    class HomeRepositoryDelegate : ReadOnlyProperty<Any, HomeRepository> {
        private val delegate: HomeRepository =
            PresenterProvider.providePresenter(AppContextHolder.getAppContext(), HomeRepository::class.java)

        override operator fun getValue(thisRef: Any, property: KProperty<*>): HomeRepository {
            return delegate
        }
    }

    class CameraApiRepositoryDelegate : ReadOnlyProperty<Any, CameraAPIRepository> {
        private val delegate: CameraAPIRepository =
            PresenterProvider.providePresenter(AppContextHolder.getAppContext(), CameraAPIRepository::class.java)

        override operator fun getValue(thisRef: Any, property: KProperty<*>): CameraAPIRepository {
            return delegate
        }
    }
}
