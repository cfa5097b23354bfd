/*
 * Sets up the simple featured-action flow for a leave-home automation driven by motion sensors.
 * Only `SUBG_TRIGGER_MOTION_SENSOR` devices are listed. A device can be picked only if it has a
 * thing model, supports the IoT cloud and declares a "motion" event. The picked devices and
 * `helpText` go to the activity-scoped view model, which returns the one `SmartInfo` this fragment
 * submits.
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

class HubFALeaveHomeWithConfidenceFragment : SimpleFeaturedActionFragment<HubFeaturedActionViewModel>() {
    override fun getUiConfig() = HubFeaturedActions.INSTANCE.getLeaveHomeWithConfidence()

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        // Both conditions must hold; a cloud-capable sensor whose thing model lacks the "motion"
        // event stays unselectable.
        val thingModel = viewModel.getThingModel(device) ?: return false
        return device.isSupportIoTCloud() && hasThingEvent(thingModel, "motion")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        // The result is a one-element array, so this flow always produces one smart.
        return arrayOf(viewModel.buildLeaveHomeWithConfidenceSmart(helpText, selectedDevices))
    }

    /**
     * The same activity-scoped view model instance serves the other hub featured-action fragments.
     */
    override fun newViewModel(): HubFeaturedActionViewModel {
        return ViewModelProvider(
            requireActivity(),
            TPBaseDeviceViewModelFactory(requireActivity(), getDeviceIdMd5())
        ).get(HubFeaturedActionViewModel::class.java)
    }

    override fun getSupportCategories(): List<EnumIoTCategory> {
        return listOf(EnumIoTCategory.SUBG_TRIGGER_MOTION_SENSOR)
    }
}
