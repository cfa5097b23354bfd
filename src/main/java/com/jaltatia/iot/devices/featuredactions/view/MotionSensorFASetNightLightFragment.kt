/*
 * Sets up the night light featured action for a motion sensor. It gives the base featured-action
 * fragment the light, strip, plug and switch categories, its intro config, and one SmartInfo from
 * buildNightLightSmartInfo. A device can be selected only when the view model returns a thing
 * model for it, the device supports the IoT cloud, and that model has an "on" property.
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
 * 设置夜灯
 * */
class MotionSensorFASetNightLightFragment :
    SimpleFeaturedActionFragment<MotionSensorFeaturedActionViewModel>() {

    private val titleRes = NightLightFeaturedActions.INSTANCE.setNightLight

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        // A missing thing model ends the check with false before the cloud or property checks run.
        val thingModel = viewModel.getThingModel(device) ?: return false
        return device.isSupportIoTCloud()
                && hasThingProperty(thingModel, "on")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        return arrayOf(viewModel.buildNightLightSmartInfo(helpText, selectedDevices))
    }

    override fun getUiConfig(): FeaturedActionIntro {
        return titleRes
    }

    override fun getSupportCategories(): List<EnumIoTCategory> {
        // These are the categories handed to the base fragment, so editing this list changes which
        // device kinds this action considers.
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
        // The view model is shared through the activity's ViewModelStore and is created by the
        // factory only on the first request.
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        )[MotionSensorFeaturedActionViewModel::class.java]
    }

}
