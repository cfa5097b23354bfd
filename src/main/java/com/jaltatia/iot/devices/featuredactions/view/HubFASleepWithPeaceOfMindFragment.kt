/*
 * Sets up the simple featured-action flow for a night-time automation triggered by contact
 * sensors. Only `SUBG_TRIGGER_CONTACT_SENSOR` devices are listed. A device can be picked when it
 * has a thing model, cloud support and an "open" event. The picked devices and `helpText` are
 * passed to the activity-scoped view model, which builds the single `SmartInfo` returned.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.devices.featuredactions.view.base.SimpleFeaturedActionFragment
import com.jaltatia.iot.devices.featuredactions.viewmodel.HubFeaturedActionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

class HubFASleepWithPeaceOfMindFragment : SimpleFeaturedActionFragment<HubFeaturedActionViewModel>() {
    override fun getUiConfig() = HubFeaturedActions.INSTANCE.getSleepWithPeaceOfMind()

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        val thingModel = viewModel.getThingModel(device) ?: return false
        // The event name checked here is "open", so a contact sensor whose thing model lacks that
        // event cannot be chosen.
        return device.isSupportIoTCloud() && hasThingEvent(thingModel, "open")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        // Even with several sensors picked, the array holds one smart built from all of them.
        return arrayOf(viewModel.buildSleepWithPeaceOfMindSmart(helpText, selectedDevices))
    }

    override fun newViewModel(): HubFeaturedActionViewModel {
        return ViewModelProvider(
            requireActivity(),
            TPBaseDeviceViewModelFactory(requireActivity(), getDeviceIdMd5())
        ).get(HubFeaturedActionViewModel::class.java)
    }

    override fun getSupportCategories(): List<EnumIoTCategory> {
        return listOf(EnumIoTCategory.SUBG_TRIGGER_CONTACT_SENSOR)
    }
}
