/*
 * Sets up the water leak alarm featured action. It gives the base featured-action fragment the hub
 * category, its intro config, and one SmartInfo from buildAlarmSmartInfo. Only hubs that have a
 * thing model from the view model, support the IoT cloud, and have a "ring" service can be
 * selected.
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

/**
 * 水浸时报警
 * */
class WaterLeakSensorFAWaterLeakAlarmFragment :
    SimpleFeaturedActionFragment<WaterLeakSensorFeaturedActionViewModel>() {

    private val titleRes = WaterLeakFeaturedActions.INSTANCE.waterLeakAlarm

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        // A missing thing model rejects the device before the cloud or service checks run.
        val thingModel = viewModel.getThingModel(device) ?: return false
        return device.isSupportIoTCloud() && hasThingService(thingModel, "ring")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        return arrayOf(viewModel.buildAlarmSmartInfo(helpText, selectedDevices))
    }

    override fun getUiConfig(): FeaturedActionIntro {
        return titleRes
    }

    /**
     * Hubs are the only category handed to the base fragment for this alarm.
     */
    override fun getSupportCategories(): List<EnumIoTCategory> {
        return listOf(EnumIoTCategory.HUB)
    }

    override fun newViewModel(): WaterLeakSensorFeaturedActionViewModel {
        // Stored in the activity's ViewModelStore by class, so fragments of that activity reuse
        // one instance.
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        )[WaterLeakSensorFeaturedActionViewModel::class.java]
    }

}
