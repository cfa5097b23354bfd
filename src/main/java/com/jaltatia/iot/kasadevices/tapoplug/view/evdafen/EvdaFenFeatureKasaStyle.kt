/*
 * Shows a device's CHARGING_PROTECTION setting as a row in a settings screen, hiding the row when
 * the device lacks that component. Building the object registers it as a lifecycle observer and
 * binds the provider's config LiveData to the row's On/Off annotation. While the owner is resumed,
 * support is checked again and, if present, stateSource is subscribed; pause disposes that
 * subscription. A click also drops the subscription, then opens EvdaFenConfigKasaStyleActivity
 * with the device id in "device_id_md5". The disposable field is the only mutable state, shared by
 * resume, pause and the click handler.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.evdafen

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.jaltatia.iot.Utils.extension.DisposableExtKt
import com.jaltatia.iot.Utils.extension.proxyRepositoryDelegate
import com.jaltatia.iot.widget.trv.ItemSettingLayout2
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EvdaFenConfig
import app.iot.capability.DeviceCapabilities
import io.reactivex.disposables.Disposable

/**
 * 充电保护功能
 */
class EvdaFenFeatureKasaStyle(
    private val mOwner: LifecycleOwner,
    private val mDeviceIdMD5: String,
    private val mSettingItemView: ItemSettingLayout2?
) : LifecycleObserver {

    private val mComponentProxyRepository: IoTComponentProxyRepository by
        TPIoTClientManager.getThingContext(mDeviceIdMD5).proxyRepositoryDelegate()
    /**
     * Property initializers run in order before init, so this resolves the delegated repository
     * during construction.
     */
    private val viewModel = mComponentProxyRepository.ccProvider

    private var disposable: Disposable? = null

    init {
        mOwner.lifecycle.addObserver(this)
        // Tied to mOwner, so LiveData only delivers while the owner is active and drops the
        // observer when it is destroyed.
        viewModel.configLiveData.observe(mOwner) {
            updateItemView(it)
        }
        mSettingItemView?.setOnClickListener {
            // Stops the subscription before the config screen covers this one; the later onPause
            // then finds the field already cleared.
            disposeSubscription()
            openConfigActivity(it.context)
        }
        // Sets the starting visibility before the first resume rechecks it.
        setItemVisible(isEvdaFenSupported())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val supported = isEvdaFenSupported()
        setItemVisible(supported)
        if (supported) {
            // The subscription starts again on every resume; it is disposed again on pause.
            disposable = viewModel.stateSource.subscribe()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        disposeSubscription()
    }

    private fun disposeSubscription() {
        DisposableExtKt.disposeSafely(disposable)
        // Clearing the field lets the next resume store a fresh subscription and keeps a later
        // dispose from reaching the old one.
        disposable = null
    }

    private fun isEvdaFenSupported() = DeviceCapabilities.supportsComponentById(
        mDeviceIdMD5,
        EnumIoTComponent.CHARGING_PROTECTION
    )

    private fun openConfigActivity(context: Context) {
        context.startActivity(Intent(context, EvdaFenConfigKasaStyleActivity::class.java).apply {
            putExtra("device_id_md5", mDeviceIdMD5)
        })
    }

    private fun updateItemView(config: EvdaFenConfig?) {
        // A null config, such as before the first load, leaves the current annotation as it is.
        config ?: return
        mSettingItemView?.let {
            val statusText = if (config.enable) {
                it.context.getString(R.string.status_on)
            } else {
                it.context.getString(R.string.status_off)
            }
            it.setRightAnnotationTv(statusText)
        }
    }

    private fun setItemVisible(visible: Boolean) {
        mSettingItemView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Lets Java callers use EvdaFenFeatureKasaStyle.create(...) without going through
         * Companion.
         */
        @JvmStatic
        fun create(
            owner: LifecycleOwner,
            deviceIdMD5: String,
            view: ItemSettingLayout2?
        ): EvdaFenFeatureKasaStyle {
            return EvdaFenFeatureKasaStyle(owner, deviceIdMD5, view)
        }
    }
}
