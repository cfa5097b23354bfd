/*
 * Binds one setting row to a device's auto-off component and keeps it current. At construction the
 * class observes its owner's lifecycle and the repository's config LiveData, sets the row's
 * visibility from the device's capabilities, and makes a click open the auto-off screen. Each
 * resume checks support again and, when supported, starts a config fetch. That subscription has no
 * callbacks here, so the row label changes only through the LiveData observer. A click cancels the
 * pending fetch before starting the screen.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.autooff

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import autooff.AutoOffRepository
import app.iot.capability.DeviceCapabilities
import com.jaltatia.iot.Utils.extension.DisposableExtKt
import com.jaltatia.iot.Utils.extension.proxyRepositoryDelegate
import com.jaltatia.iot.widget.trv.ItemSettingLayout2
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig
import io.reactivex.disposables.Disposable

class AutoOffFeatureKasaStyle(
    private val mOwner: LifecycleOwner,
    private val mDeviceIdMD5: String,
    private val mSettingItemView: ItemSettingLayout2?,
) : LifecycleObserver {
    /**
     * The repository comes from the thing context for this device's MD5 id, through the proxy
     * delegate.
     */
    private val mComponentProxyRepository: IoTComponentProxyRepository by TPIoTClientManager.getThingContext(mDeviceIdMD5).proxyRepositoryDelegate()
    /**
     * Property initializers run before the init block, so this repository is ready when init
     * observes its LiveData.
     */
    private val autoOffRepository: AutoOffRepository = mComponentProxyRepository.getAutoOffRepository()
    /**
     * Holds the fetch started by the latest onResume, and is null after a click.
     */
    private var disposable: Disposable? = null

    init {
        mOwner.lifecycle.addObserver(this)
        // Because the observer is tied to mOwner, LiveData stops delivering once the owner is
        // destroyed.
        autoOffRepository.getConfigLiveData().observe(mOwner, ::updateItemView)

        mSettingItemView?.setOnClickListener {
            onSettingItemClick(it)
        }
        // Sets visibility before the first resume, which applies the same check again.
        setItemVisible(isAutoOffEnabled())
    }

    private fun onSettingItemClick(itemView: View) {
        // Cancels the pending fetch before leaving; the next onResume starts a new one.
        disposeSubscription()
        openAutoOffUi(itemView.context)
    }

    // Shows the on/off state of the auto-off config on the setting item
    private fun updateItemView(config: AutoOffConfig?) {
        config?.let {
            mSettingItemView?.setRightAnnotationTv(
                if (it.enable) {
                    mSettingItemView.context.getString(R.string.status_on)
                } else {
                    mSettingItemView.context.getString(R.string.status_off)
                }
            )
        }
    }

    // Cancels the pending config request started in onResume
    private fun disposeSubscription() {
        DisposableExtKt.disposeSafely(disposable)
        disposable = null
    }

    // Whether the device supports the auto-off component
    private fun isAutoOffEnabled() =
        DeviceCapabilities.supportsComponentById(mDeviceIdMD5, EnumIoTComponent.AUTO_OFF)

    private fun openAutoOffUi(context: Context) {
        val intent = Intent(context, AutoOffActivityKasaUi::class.java)
        // Passes the device id under the key device_id_md5.
        intent.putExtra("device_id_md5", mDeviceIdMD5)
        context.startActivity(intent)
    }

    private fun setItemVisible(visible: Boolean) {
        mSettingItemView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Runs on every ON_RESUME of mOwner because init registered this observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val enabled = isAutoOffEnabled()
        setItemVisible(enabled)
        // If the component is unsupported, the row becomes GONE and no fetch is started.
        if (enabled) {
            disposable = autoOffRepository.fetchConfig()
                .subscribe()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            owner: LifecycleOwner,
            deviceIdMD5: String,
            layout: ItemSettingLayout2?,
        ): AutoOffFeatureKasaStyle {
            return AutoOffFeatureKasaStyle(owner, deviceIdMD5, layout)
        }
    }
}
