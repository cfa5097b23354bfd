/*
 * Sets up the "turn on humidifier when too dry" featured action for a temperature and humidity
 * sensor. It offers plugs and power strip sub-plugs that have a thing model and support the IoT
 * cloud. The title puts the humidity threshold, followed by a percent sign, into the T310 intro's
 * description; a threshold of 40 gives "40%". The single SmartInfo comes from
 * buildLowHumiditySmartInfo.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.lifecycle.ViewModelProvider
import app.featured.FeaturedActionIntro
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.devices.featuredactions.view.base.SimpleFeaturedActionFragment
import com.jaltatia.iot.devices.featuredactions.viewmodel.TempHmdtSensorFeaturedActionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

/**
 * 联动加湿器
 * */
class TempHmdtSensorFATurnOnHumidifierWhenTooDryFragment :
    SimpleFeaturedActionFragment<TempHmdtSensorFeaturedActionViewModel>() {
    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        // The thing model is fetched only to reject devices that have none; its value is thrown
        // away.
        viewModel.getThingModel(device)?: return false
        return device.isSupportIoTCloud()
    }

    override fun getTitle(): String {
        return getString(getUiConfig().descriptionId, "${viewModel.getHumidityThreshold()}%")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        return arrayOf(viewModel.buildLowHumiditySmartInfo(helpText, selectedDevices))
    }

    override fun getUiConfig(): FeaturedActionIntro {
        return ClimateFeaturedActions.INSTANCE.turnOnHumidifierWhenTooDryT310
    }

    override fun getSupportCategories(): List<EnumIoTCategory> {
        return listOf(
            EnumIoTCategory.PLUG,
            EnumIoTCategory.PLUG_POWER_STRIP_SUB_PLUG
        )
    }

    /**
     * The view model comes from the activity's store, so fragments of the same activity share one
     * instance.
     */
    override fun newViewModel(): TempHmdtSensorFeaturedActionViewModel {
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        )[TempHmdtSensorFeaturedActionViewModel::class.java]
    }

}
