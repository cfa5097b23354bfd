/*
 * Sets up the automatic lighting featured action for a motion sensor. It gives the base
 * featured-action fragment the light, strip, plug and switch categories, its intro config, and one
 * SmartInfo from buildAutoLightingSmartInfo. A device can be selected only when the view model
 * returns a thing model for it, the device supports the IoT cloud, and that model has an "on"
 * property.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.lifecycle.ViewModelProvider
import app.featured.FeaturedActionIntro
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.devices.featuredactions.view.base.SimpleFeaturedActionFragment
import com.jaltatia.iot.devices.featuredactions.viewmodel.MotionSensorFeaturedActionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

/**
 * 设置自动照明
 * */
class MotionSensorFASetAutomaticLightingFragment :
    SimpleFeaturedActionFragment<MotionSensorFeaturedActionViewModel>() {

    private val titleRes = NightLightFeaturedActions.INSTANCE.setAutomaticLighting

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        // A null thing model rejects the device at once, so isSupportIoTCloud is never asked for
        // it.
        val thingModel = viewModel.getThingModel(device) ?: return false
        return device.isSupportIoTCloud()
                && hasThingProperty(thingModel, "on")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        return arrayOf(viewModel.buildAutoLightingSmartInfo(helpText, selectedDevices))
    }

    override fun getUiConfig(): FeaturedActionIntro {
        return titleRes
    }

    override fun getSupportCategories(): List<EnumIoTCategory> {
        // Adding or removing a category here changes the set of device categories handed to the
        // base fragment for this action.
        return listOf(
            EnumIoTCategory.LIGHT,
            EnumIoTCategory.LIGHT_STRIP,
            EnumIoTCategory.PLUG_POWER_STRIP_SUB_BULB,
            EnumIoTCategory.PLUG,
            EnumIoTCategory.PLUG_POWER_STRIP_SUB_PLUG,
            EnumIoTCategory.SUBG_PLUGSWITCH_SWITCH,
            EnumIoTCategory.SWITCH,
            EnumIoTCategory.KASA_SWITCH_STRIP_SUB_DIMMER
        )
    }

    override fun newViewModel(): MotionSensorFeaturedActionViewModel {
        // Scoped to the activity, so the first fragment that asks creates the instance through the
        // factory and the others reuse it.
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        )[MotionSensorFeaturedActionViewModel::class.java]
    }


}
