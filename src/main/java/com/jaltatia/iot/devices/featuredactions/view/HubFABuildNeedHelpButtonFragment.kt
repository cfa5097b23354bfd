/*
 * Sets up the shared simple featured-action flow for a need-help button automation. Devices in the
 * `SUBG_TRIGGER_BUTTON` category are listed. Only devices with a thing model, IoT cloud support
 * and a "singleClick" event can be picked. The picked devices and `helpText` are turned into
 * exactly one `SmartInfo` by the view model. The view model comes from the activity's store, so
 * every hub fragment in this file set gets the same instance.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.lifecycle.ViewModelProvider
import app.featured.FeaturedActionIntro
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.devices.featuredactions.view.base.SimpleFeaturedActionFragment
import com.jaltatia.iot.devices.featuredactions.viewmodel.HubFeaturedActionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

class HubFABuildNeedHelpButtonFragment : SimpleFeaturedActionFragment<HubFeaturedActionViewModel>() {
    override fun getUiConfig() = HubFeaturedActions.INSTANCE.getBuildNeedHelpButton()

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        // A device whose thing model the view model cannot supply is never selectable, even if it
        // supports the cloud.
        val thingModel = viewModel.getThingModel(device) ?: return false
        return device.isSupportIoTCloud() && hasThingEvent(thingModel, "singleClick")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        // The returned array always has one element, whether one device or many were picked.
        return arrayOf(viewModel.buildNeedHelpButtonSmart(helpText, selectedDevices))
    }

    /**
     * Scoping to `requireActivity()` means the view model outlives this fragment and keeps its
     * state across graph destinations.
     */
    override fun newViewModel(): HubFeaturedActionViewModel {
        return ViewModelProvider(
            requireActivity(),
            TPBaseDeviceViewModelFactory(requireActivity(), getDeviceIdMd5())
        ).get(HubFeaturedActionViewModel::class.java)
    }

    override fun getSupportCategories(): List<EnumIoTCategory> {
        return listOf(EnumIoTCategory.SUBG_TRIGGER_BUTTON)
    }
}
