/*
 * Sets up the "turn on fan when too warm" featured action for a temperature and humidity sensor.
 * It accepts plugs and power strip sub-plugs that have a thing model and support the IoT cloud.
 * The title puts the view model's threshold into the intro's description string, in Celsius or
 * Fahrenheit depending on the selected sensor. The single SmartInfo comes from
 * buildHighTemperatureSmartInfo. The intro config is always the T310 entry.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.lifecycle.ViewModelProvider
import app.featured.FeaturedActionIntro
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.devices.featuredactions.view.base.SimpleFeaturedActionFragment
import com.jaltatia.iot.devices.featuredactions.viewmodel.TempHmdtSensorFeaturedActionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

/**
 * 联动风扇
 * */
class TempHmdtSensorFATurnOnFanWhenTooWarmFragment :
    SimpleFeaturedActionFragment<TempHmdtSensorFeaturedActionViewModel>() {

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        // Only the presence of a thing model is checked; its properties and services are not
        // looked at.
        viewModel.getThingModel(device)?: return false
        return device.isSupportIoTCloud()
    }

    override fun getTitle(): String {
        val device = viewModel.selectedDevice()
        if(device != null) {
            // Celsius is chosen only when the device is a Tapo sensor whose sub-device reports the
            // Celsius unit value; any other device gets Fahrenheit. Because && short-circuits, the
            // cast is reached only after isTapoSensor returns true.
            val isCelsius = device.isTapoSensor() && (device.getLocalIoTDevice() as IoTSubDevice).getTempUnit() == EnumTemperatureUnit.CELSIUS.getValue()
            val descriptionId = getUiConfig().descriptionId
            return getString(
                descriptionId,
                if(isCelsius) {
                    "${viewModel.getCelsiusThreshold()}℃"
                } else {
                    "${viewModel.getFahrenheitThreshold()}℉"
                }
            )
        }
        // With no selected device, the threshold is shown in Celsius, for example 30 becomes
        // "30℃".
        return getString(getUiConfig().descriptionId, "${viewModel.getCelsiusThreshold()}℃")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        return arrayOf(viewModel.buildHighTemperatureSmartInfo(helpText, selectedDevices))
    }

    override fun getUiConfig(): FeaturedActionIntro {
        return ClimateFeaturedActions.INSTANCE.turnOnFanWhenTooWarmT310
    }

    override fun getSupportCategories(): List<EnumIoTCategory> {
        return listOf(
            EnumIoTCategory.PLUG,
            EnumIoTCategory.PLUG_POWER_STRIP_SUB_PLUG,
        )
    }

    override fun newViewModel(): TempHmdtSensorFeaturedActionViewModel {
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        )[TempHmdtSensorFeaturedActionViewModel::class.java]
    }
}
