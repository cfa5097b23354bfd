/*
 * Configures the smart doorbell featured action for a button. Only hubs are offered, and a hub
 * stays selectable when it is cloud-capable and its thing model has a "ring" service. The selected
 * devices become one SmartInfo built by ButtonFeaturedActionViewModel, which is scoped to the host
 * activity, so other fragments there reuse the same instance.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.devices.featuredactions.view.base.SimpleFeaturedActionFragment
import com.jaltatia.iot.devices.featuredactions.viewmodel.ButtonFeaturedActionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory
import app.featured.FeaturedActionIntro

class ButtonFABuildSmartDoorbellFragment :
    SimpleFeaturedActionFragment<ButtonFeaturedActionViewModel>() {
    /**
     * Read once when the fragment is constructed, and getUiConfig returns this same object on
     * every call.
     */
    private val featuredAction = CommonFeaturedActions.INSTANCE.getBuildSmartDoorbell()

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        val thingModel = viewModel.getThingModel(device) ?: return false
        // Runs for every device that has a thing model, before the cloud and ring checks, so it
        // also sees hubs that are then rejected.
        viewModel.onDoorbellHubChecked(device)
        return device.isSupportIoTCloud && hasThingService(thingModel, "ring")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        return arrayOf(viewModel.buildSmartDoorbellInfo(helpText, selectedDevices))
    }

    override fun getUiConfig(): FeaturedActionIntro {
        return featuredAction
    }

    override fun newViewModel(): ButtonFeaturedActionViewModel {
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        ).get(ButtonFeaturedActionViewModel::class.java)
    }

    override fun getSupportCategories(): List<EnumIoTCategory> {
        return listOf(EnumIoTCategory.HUB)
    }
}
