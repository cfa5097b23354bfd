/*
 * Shows an action sheet for an offline device, with at most one sheet open per helper instance.
 * The dialogShowing flag is set before a sheet opens and cleared only by that sheet's dismiss
 * listener, so calls made while a sheet is up are ignored. The build type picks the sheet:
 * production builds use the Kasa sheet and other builds use the Home sheet. Both sheets route
 * their remove action the same way. It goes through the shared remove confirmation, then to
 * removeDevice, which picks a repository by device kind, and finally to the caller's optional
 * callback.
 */
package com.jaltatia.iot.devicecommon.feature

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.jaltatia.iot.kasahome.dialog.KasaHomeOfflineDeviceActionSheet
import com.jaltatia.iot.view.home.dialog.HomeOfflineDeviceActionSheet
import com.jaltatia.iot.viewmodel.home.HomeDeviceDialogs
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libcommonapi.HomeRepository
import com.jaltatia.libtapocameraapi.repo.CameraAPIRepository
import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder
import app.belvilor.HomeItemRemoveUtils

class OfflineDeviceActionHelper {
    /**
     * When this is true, showWithCallback returns without opening anything. Only the dismiss
     * listeners reset it.
     */
    private var dialogShowing = false

    /**
     * The two listener builders differ only in the sheet interface they implement; their remove
     * flow is identical.
     */
    private fun createKasaListener(
        activity: FragmentActivity,
        device: BaseALIoTDevice,
        callback: (() -> Unit)?,
    ) = object : KasaHomeOfflineDeviceActionSheet.OfflineActionCallback {
        override fun onRemove() {
            // The removal and the callback live in the lambda handed to this dialog, so nothing
            // happens unless that dialog invokes it.
            HomeItemRemoveUtils.showHomeItemRemoveDialog(device.deviceId, activity.supportFragmentManager) {
                removeDevice(device)
                callback?.invoke()
            }
        }
    }

    private fun createHomeListener(
        activity: FragmentActivity,
        device: BaseALIoTDevice,
        callback: (() -> Unit)?,
    ) = object : HomeOfflineDeviceActionSheet.RemoveCallback {
        override fun onRemove() {
            HomeItemRemoveUtils.showHomeItemRemoveDialog(device.deviceId, activity.supportFragmentManager) {
                removeDevice(device)
                callback?.invoke()
            }
        }
    }

    private fun removeDevice(device: BaseALIoTDevice) {
        // Cameras and isDorviDor devices are removed through the camera repository by deviceIdMD5.
        // All other devices go to the home repository as a one-element batch.
        if (device.isCamera || device.isDorviDor) {
            PresenterProvider.providePresenter(
                AppContextHolder.getAppContext(), CameraAPIRepository::class.java)
                .removeCamera(device.deviceIdMD5)
        } else {
            PresenterProvider.providePresenter(
                AppContextHolder.getAppContext(), HomeRepository::class.java)
                .deleteDevicesByType(listOf(device))
        }
    }

    fun show(activity: FragmentActivity?, device: BaseALIoTDevice?) {
        showWithCallback(activity, device)
    }

    fun showWithCallback(activity: FragmentActivity?, device: BaseALIoTDevice?, callback: (() -> Unit)? = null) {
        // Null input returns early, before the flag is touched, so it cannot leave the helper
        // blocked.
        if (activity == null || device == null) return
        if (dialogShowing) {
            return
        }
        // The flag is set before the sheet call, so repeat taps during presentation are dropped.
        dialogShowing = true

        if (ServiceKeys.isProduction()) {
            HomeDeviceDialogs.showKasaOfflineSheet(
                activity, device.deviceId, createKasaListener(activity, device, callback),
                DialogInterface.OnDismissListener {
                    dialogShowing = false
                }
            )
        } else {
            HomeDeviceDialogs.showHomeOfflineSheet(
                activity, device.deviceId, createHomeListener(activity, device, callback),
                DialogInterface.OnDismissListener {
                    dialogShowing = false
                }
            )
        }
    }
}
