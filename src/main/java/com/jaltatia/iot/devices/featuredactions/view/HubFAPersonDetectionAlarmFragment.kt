/*
 * Sets up the simple featured-action flow for a person-detection alarm built from cameras and
 * doorbells. Devices in the `CAMERA` and `TAPODOORBELL` categories are listed. A device is
 * pickable when it has a thing model, cloud support and a "PersonDetected" event. Unlike the
 * sensor fragments, it asks the view model to load camera devices during observer setup and to
 * refresh them on every resume. The picked devices and `helpText` become one alarm `SmartInfo`.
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

class HubFAPersonDetectionAlarmFragment : SimpleFeaturedActionFragment<HubFeaturedActionViewModel>() {
    override fun getUiConfig() = HubFeaturedActions.INSTANCE.getPersonDetectionAlarm()

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        val thingModel = viewModel.getThingModel(device) ?: return false
        // The thing model is looked up through the view model, so a camera missing from its data
        // is not selectable.
        return device.isSupportIoTCloud() && hasThingEvent(thingModel, "PersonDetected")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        return arrayOf(viewModel.buildPersonDetectionAlarmSmart(helpText, selectedDevices))
    }

    override fun newViewModel(): HubFeaturedActionViewModel {
        return ViewModelProvider(
            requireActivity(),
            TPBaseDeviceViewModelFactory(requireActivity(), getDeviceIdMd5())
        ).get(HubFeaturedActionViewModel::class.java)
    }

    override fun getSupportCategories(): List<EnumIoTCategory> {
        // Two categories are listed here, while each sensor-based fragment lists one.
        return listOf(EnumIoTCategory.CAMERA, EnumIoTCategory.TAPODOORBELL)
    }

    override fun setupObservers() {
        // This override starts the camera device load rather than registering observers, so the
        // list is requested as soon as observer setup runs.
        viewModel.loadCameraDevices()
    }

    override fun onResume() {
        super.onResume()
        // `super.onResume()` runs first; the list is then reloaded on every resume, so returning
        // from another screen picks up camera changes.
        viewModel.refreshCameraDevices()
    }
}
