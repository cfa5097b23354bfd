/*
 * Sets up the smart alarm featured action for a motion sensor. It gives the base featured-action
 * fragment the hub category, its intro config, a test for which devices can be selected, and one
 * SmartInfo built by the activity-scoped view model from helpText and the selected devices. A
 * device can be selected only if the view model returns a thing model for it, the device supports
 * the IoT cloud, and that model has a "ring" service.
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
 * 创建智能报警模式
 * */
class MotionSensorFABuildSmartAlarmFragment :
    SimpleFeaturedActionFragment<MotionSensorFeaturedActionViewModel>() {

    private val titleRes = NightLightFeaturedActions.INSTANCE.buildSmartAlarm

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        val thingModel = viewModel.getThingModel(device) ?: return false
        // This runs before the cloud and service checks, so prepareRingAlarm is called for every
        // device that has a thing model, including one that the following line then rejects.
        viewModel.prepareRingAlarm(device)
        return device.isSupportIoTCloud() && hasThingService(thingModel, "ring")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        return arrayOf(viewModel.buildRingSmartInfo(helpText, selectedDevices))
    }

    override fun getUiConfig(): FeaturedActionIntro {
        return titleRes
    }

    override fun getSupportCategories(): List<EnumIoTCategory> {
        return listOf(EnumIoTCategory.HUB)
    }

    override fun newViewModel(): MotionSensorFeaturedActionViewModel {
        // The view model is stored in the activity's ViewModelStore by its class, so fragments of
        // that activity get one shared instance, which the factory builds only the first time.
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        )[MotionSensorFeaturedActionViewModel::class.java]
    }
}
