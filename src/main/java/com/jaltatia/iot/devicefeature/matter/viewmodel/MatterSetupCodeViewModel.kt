/*
 * Exposes one device's Matter setup and commissioning data to the UI, plus labels built from that
 * device. Each MatterDataSource call is forwarded to a delegate picked once at construction: a
 * MatterDeviceRepository when the context is a ThingContext, otherwise an EmptyMatterRepository.
 * commissionedState and setupInfoState turn the delegate's LiveData into booleans. The label
 * helpers read the device from the context on every call, so a null device gives fallback text
 * instead of an error.
 */
package com.jaltatia.iot.devicefeature.matter.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.map
import app.discovery2.TapoIoTProviders
import app.matter2.hasBindFabrics
import app.matter2.hasSetupCode
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libtapoiotnetwork.ThingContext
import matter.EmptyMatterRepository
import matter.MatterDataSource
import matter.MatterDeviceRepository

/**
 * ViewModel for the Matter device setup code.
 * Manages matter commissioning state and provides LiveData for UI.
 */
class MatterSetupCodeViewModel(
    application: Application,
    mBaseDeviceContext: TPBaseDeviceContext<*>
) : AndroidViewModel(application), MatterDataSource {

    companion object DelegateFactory {
        private fun createDelegate(context: TPBaseDeviceContext<*>): MatterDataSource {
            return when (context) {
                is ThingContext -> MatterDeviceRepository(context)
                else -> EmptyMatterRepository()
            }
        }
    }

    /**
     * Must stay above commissionedState and setupInfoState, because property initializers run in
     * declaration order and those two call the delegate straight away.
     */
    private val delegate = createDelegate(mBaseDeviceContext)
    private val deviceContext = mBaseDeviceContext

    /**
     * A null status maps to false rather than null, so observers always get a definite answer.
     */
    val commissionedState = getCommissionedStatus().map { status ->
        status != null && status.hasBindFabrics()
    }
    val setupInfoState = getSetupInfo().map { info ->
        info != null && info.hasSetupCode()
    }

    override fun getSetupInfo() = delegate.getSetupInfo()

    override fun getCommissionedStatus() = delegate.getCommissionedStatus()

    override fun refreshCommissionedStatus() = delegate.refreshCommissionedStatus()

    override fun getSetupResult() = delegate.getSetupResult()

    override fun requestSetupInfo() = delegate.requestSetupInfo()

    override fun observeCommissionedStatus(refresh: Boolean) = delegate.observeCommissionedStatus(refresh)

    override fun getRemoveFabricResult() = delegate.getRemoveFabricResult()

    override fun getSetupProgress() = delegate.getSetupProgress()

    override fun removeFabric(fabricIndex: Int) = delegate.removeFabric(fabricIndex)

    /**
     * Returns a drawable resource id chosen from the device type and model; when the device is
     * missing, both arguments are null.
     */
    fun getDeviceCategory(): Int {
        return TapoIoTProviders.uiProvider.getDeviceIconRes(
            deviceContext.ioTDevice?.deviceType,
            deviceContext.ioTDevice?.deviceModel
        )
    }

    fun getMacLabel(): String {
        return getApplication<Application>().getString(
            R.string.mac_prefix,
            DeviceIconUtils.formatMacAddress(deviceContext.ioTDevice?.deviceMac)
        )
    }

    fun getModelName(): String {
        // Without a device or model this yields "Kasa " with a trailing space.
        return "Kasa " + (deviceContext.ioTDevice?.deviceModel ?: "")
    }
    fun getDisplayName(): String {
        return DeviceIconUtils.getDeviceDisplayName(getApplication<Application>(),deviceContext.ioTDevice)
    }

}
