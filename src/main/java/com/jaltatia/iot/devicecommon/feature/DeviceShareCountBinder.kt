/*
 * Shows how many users a device is shared with and controls the share entry for that device,
 * keeping both in step with the device's live data. Construction wires everything at once: the
 * client manager comes from a per-instance delegate, the device live data is built from that
 * manager, the entry view gets its click handler, and the live data is observed for the owner's
 * lifecycle. Each emitted device re-runs updateView, which recomputes the count text, the dimmed
 * or disabled state and the visibility. A click opens the share user list for the same device id
 * and records an analytics event.
 */
package com.jaltatia.iot.devicecommon.feature

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromManager
import com.jaltatia.iot.view.deviceshare.ShareDeviceUserListActivity
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import kotlin.math.max
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder
import analytics.AnalyticsTracker

class DeviceShareCountBinder private constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val deviceIdMD5: String,
    private val countView: TextView?,
    private val view: View?
) {

    /**
     * This must stay declared before mALIoTDeviceLiveData, whose delegate reads it during
     * construction. The lookup runs once per binder and every later read returns that same
     * manager.
     */
    private val mTPIoTClientManager by ClientManagerDelegate()
    private val mALIoTDeviceLiveData by mTPIoTClientManager.deviceLiveDataFromManager(deviceIdMD5)

    /**
     * This runs after both properties are initialised, so the observer is attached to a ready live
     * data object.
     */
    init {
        view?.setOnClickListener(this::onCountClick)
        mALIoTDeviceLiveData.observe(lifecycleOwner, Observer(this::updateView))
    }

    private fun onCountClick(view: View) {
        openShareUserList(view.context)
    }

    private fun openShareUserList(context: Context) {
        ShareDeviceUserListActivity.start(context, deviceIdMD5)
        AnalyticsTracker.trackShareClick()
    }

    /**
     * A null device counts as unsharable. Otherwise a device is unsharable if it has no IoT cloud
     * support and no cloud device, or if it is a user-role device.
     */
    private fun isUnsharable(device: BaseALIoTDevice?): Boolean {
        if (device != null) {
            return (!device.isSupportIoTCloud && device.cloudIoTDevice == null) || device.isUserRoleTypeDevice
        }
        return true
    }

    private fun updateView(device: BaseALIoTDevice?) {
        // One entry is left out and the result never drops below zero. For example, 3 user entries
        // show 2, an empty list shows 0, and a null device or null chain gives 1 - 1 = 0.
        val count = max((device?.deviceManagerInfo?.userInfo?.size ?: 1) - 1, 0)
        countView?.text = String.format("%d", count)
        val isHide = isUnsharable(device)
        // User-role devices hide the entry completely. Other devices stay visible but appear at
        // half opacity and disabled when they are unsharable, which includes a null device.
        val isVisible = device?.isUserRoleTypeDevice ?: false
        view?.alpha = if (isHide) 0.5f else 1f
        view?.isEnabled = !isHide
        view?.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    private class ClientManagerDelegate : ReadOnlyProperty<Any, TPIoTClientManager> {

        private val presenter: TPIoTClientManager = PresenterProvider.providePresenter(
            AppContextHolder.getAppContext(),
            TPIoTClientManager::class.java
        )

        override fun getValue(thisRef: Any, property: KProperty<*>): TPIoTClientManager {
            return presenter
        }
    }

    companion object {
        /**
         * Either view may be null. Any step that touches a null view is skipped, so only the parts
         * that were passed in get updated.
         */
        fun create(
            owner: LifecycleOwner,
            deviceIdMD5: String,
            countView: TextView?,
            view: View?
        ): DeviceShareCountBinder {
            return DeviceShareCountBinder(owner, deviceIdMD5, countView, view)
        }
    }
}
