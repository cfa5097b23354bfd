/*
 * Drives the auto-off row on a device settings screen. It hides the row when the device lacks the
 * auto-off component, labels it on or off from the repository's config LiveData, and opens
 * AutoOffActivity on tap. It registers on the owner's lifecycle at construction. On each resume it
 * rechecks support and, if supported, starts a config fetch. The fetch subscription is disposed
 * when the row is tapped, before the detail page opens.
 */
package com.jaltatia.iot.devicefeature.autooff

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.iot.capability.DeviceCapabilities
import com.jaltatia.iot.Utils.extension.DisposableExtKt
import com.jaltatia.iot.Utils.extension.proxyRepositoryDelegate
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout
import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig
import io.reactivex.disposables.Disposable

/**
 * Feature module for Auto-Off
 */
class AutoOffFeature(
    private val mOwner: LifecycleOwner,
    private val mDeviceIdMD5: String,
    private val mSettingItemView: ItemSettingLayout?
) : LifecycleObserver {
    companion object {
        @JvmStatic
        fun create(
            owner: LifecycleOwner,
            deviceIdMD5: String,
            settingItemView: ItemSettingLayout?
        ): AutoOffFeature {
            return AutoOffFeature(owner, deviceIdMD5, settingItemView)
        }
    }

    /**
     * The repository is resolved from the thing context for this device id on first access.
     */
    private val mComponentProxyRepository: IoTComponentProxyRepository by
        TPIoTClientManager.getThingContext(mDeviceIdMD5).proxyRepositoryDelegate()
    /**
     * Reading the delegate here happens during construction, so the repository lookup runs as soon
     * as the feature is created.
     */
    private val componentProxy = mComponentProxyRepository.getAutoOffRepository()

    private var disposable: Disposable? = null

    init {
        // Lifecycle replays events up to the owner's current state, so an already resumed owner
        // also gets onResume right away.
        mOwner.lifecycle.addObserver(this)

        // Observe config changes to update item view
        componentProxy.getConfigLiveData().observe(mOwner) { config ->
            updateItemView(config)
        }

        // Click listener to open detail page
        mSettingItemView?.setOnClickListener { view ->
            cancelSubscription()
            // The pending fetch is dropped first so it does not keep running alongside the detail
            // page's own load.
            openAutoOffPage(view.context)
        }

        // Initial visibility
        setItemVisible(isAutoOffEnabled())
    }

    private fun cancelSubscription() {
        DisposableExtKt.disposeSafely(disposable)
        // The field is cleared so a second tap finds nothing left to dispose.
        disposable = null
    }

    private fun openAutoOffPage(context: Context) {
        val intent = Intent(context, AutoOffActivity::class.java).apply {
            // The new page is told which device to use through the device_id_md5 extra.
            putExtra("device_id_md5", mDeviceIdMD5)
        }
        context.startActivity(intent)
    }

    private fun updateItemView(config: AutoOffConfig?) {
        // A null config leaves the current label unchanged instead of clearing it.
        config?.let {
            mSettingItemView?.setItemInfo(
                if (it.enable) {
                    mSettingItemView.context.getString(R.string.status_on)
                } else {
                    mSettingItemView.context.getString(R.string.status_off)
                }
            )
        }
    }

    private fun setItemVisible(visible: Boolean) {
        // With no item view this does nothing, and the feature only triggers fetches.
        mSettingItemView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun isAutoOffEnabled(): Boolean {
        // Use DeviceCapabilities to check if auto_off is supported
        return DeviceCapabilities.supportsComponentById(mDeviceIdMD5, EnumIoTComponent.AUTO_OFF)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Support is checked again on every resume rather than cached from init.
        val enable = isAutoOffEnabled()
        setItemVisible(enable)
        if (enable) {
            // The subscription only starts the fetch; the row label is updated by the config
            // LiveData observed in init.
            disposable = componentProxy.fetchConfig().subscribe()
        }
    }
}
