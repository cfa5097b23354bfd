/*
 * Sets up the simple featured-action flow for a smart doorbell automation built from trigger
 * buttons. It lists `SUBG_TRIGGER_BUTTON` devices and accepts only those with a thing model, cloud
 * support and a "singleClick" event, the same rule as the need-help button. The picked devices and
 * `helpText` become a single doorbell `SmartInfo`. The `HubFeaturedActionViewModel` is taken from
 * the activity, so it is shared with the other hub fragments.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.devices.featuredactions.view.base.SimpleFeaturedActionFragment
import com.jaltatia.iot.devices.featuredactions.viewmodel.HubFeaturedActionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

class HubFABuildSmartDoorbellFragment : SimpleFeaturedActionFragment<HubFeaturedActionViewModel>() {
    override fun getUiConfig() = HubFeaturedActions.INSTANCE.getBuildSmartDoorbell()

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        // If no thing model is available for the device, the event check cannot run and the device
        // is excluded.
        val thingModel = viewModel.getThingModel(device) ?: return false
        return device.isSupportIoTCloud() && hasThingEvent(thingModel, "singleClick")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        // The difference from the need-help button flow is only which view model builder receives
        // the same inputs.
        return arrayOf(viewModel.buildSmartDoorbellSmart(helpText, selectedDevices))
    }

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
