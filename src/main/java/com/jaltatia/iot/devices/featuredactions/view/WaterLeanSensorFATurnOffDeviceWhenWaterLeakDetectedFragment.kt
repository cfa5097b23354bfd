/*
 * Offers a featured action that switches off chosen plugs and power-strip sub-plugs. A device is
 * offered only if it supports the IoT cloud and its thing model has an "on" property. All selected
 * devices go into one turn-off SmartInfo, which the view model builds from helpText.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.lifecycle.ViewModelProvider
import app.featured.FeaturedActionIntro
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.devices.featuredactions.view.base.SimpleFeaturedActionFragment
import com.jaltatia.iot.devices.featuredactions.viewmodel.WaterLeakSensorFeaturedActionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

class WaterLeanSensorFATurnOffDeviceWhenWaterLeakDetectedFragment : SimpleFeaturedActionFragment<WaterLeakSensorFeaturedActionViewModel>() {

    private val itemFactory: FeaturedActionIntro = WaterLeakFeaturedActions.INSTANCE.turnOffDeviceWhenWaterLeak

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        // A device with no thing model is never selectable; the lookup returning null ends the
        // check instead of failing.
        val model = viewModel.getThingModel(device) ?: return false
        return device.isSupportIoTCloud && hasThingProperty(model, "on")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        // All selected devices share one SmartInfo, so the array always has exactly one entry.
        return arrayOf(viewModel.buildTurnOffSmartInfo(helpText, selectedDevices))
    }

    override fun getUiConfig(): FeaturedActionIntro = itemFactory

    override fun newViewModel(): WaterLeakSensorFeaturedActionViewModel {
        // The view model is scoped to the activity, so fragments in the same activity get the same
        // instance.
        return ViewModelProvider(requireActivity(), IoTViewModelFactory(requireActivity(), getDeviceIdMd5())).get(WaterLeakSensorFeaturedActionViewModel::class.java)
    }

    override fun getSupportCategories(): MutableList<EnumIoTCategory> {
        return mutableListOf(EnumIoTCategory.PLUG, EnumIoTCategory.PLUG_POWER_STRIP_SUB_PLUG)
    }
}
