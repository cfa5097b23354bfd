/*
 * Configures the light-atmosphere featured action for a button across lights, light strips and
 * power-strip sub-bulbs. A device is kept only if it is cloud-capable, is an ALIoTDevice that
 * supports both color and color temperature, and its thing model has a "randomColor" service. The
 * activity-scoped view model turns the selection into an array of SmartInfo.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.devices.featuredactions.view.base.SimpleFeaturedActionFragment
import com.jaltatia.iot.devices.featuredactions.viewmodel.ButtonFeaturedActionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory
import app.featured.FeaturedActionIntro

class ButtonFADifferentLightAtmospheresFragment :
    SimpleFeaturedActionFragment<ButtonFeaturedActionViewModel>() {
    /**
     * Holds the intro obtained from getAdjustColorTemperature, which getUiConfig returns
     * unchanged.
     */
    private val featuredActionDifferentLightAtmospheres =
        CommonFeaturedActions.INSTANCE.getAdjustColorTemperature()

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        val thingModel = viewModel.getThingModel(device) ?: return false
        // The type check must come before isSupportColorAndColorTemp, because && stops at a device
        // that is not an ALIoTDevice and returns false, and the smart cast is what lets the
        // property be read.
        return device.isSupportIoTCloud && device is ALIoTDevice
                && device.isSupportColorAndColorTemp && hasThingService(
            thingModel, "randomColor"
        )
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        // Unlike the other button actions, the array comes straight from the view model instead of
        // wrapping one info in arrayOf, so its length is whatever the view model builds.
        return viewModel.buildDifferentLightAtmosphereInfos(helpText, selectedDevices)
    }

    override fun getUiConfig(): FeaturedActionIntro {
        return featuredActionDifferentLightAtmospheres
    }

    override fun newViewModel(): ButtonFeaturedActionViewModel {
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        ).get(ButtonFeaturedActionViewModel::class.java)
    }

    override fun getSupportCategories(): List<EnumIoTCategory> {
        return listOf(
            EnumIoTCategory.LIGHT,
            EnumIoTCategory.LIGHT_STRIP,
            EnumIoTCategory.PLUG_POWER_STRIP_SUB_BULB
        )
    }
}
