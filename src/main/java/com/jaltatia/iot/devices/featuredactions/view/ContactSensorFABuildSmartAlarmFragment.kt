/*
 * Configures the smart-alarm featured action for a contact sensor. Only hubs are offered, and a
 * hub is selectable when it is cloud-capable and exposes a "ring" service. The selection becomes
 * one SmartInfo from ContactSensorFeaturedActionViewModel, which is shared at activity scope.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.devices.featuredactions.view.base.SimpleFeaturedActionFragment
import com.jaltatia.iot.devices.featuredactions.viewmodel.ContactSensorFeaturedActionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory
import app.featured.FeaturedActionIntro

class ContactSensorFABuildSmartAlarmFragment :
    SimpleFeaturedActionFragment<ContactSensorFeaturedActionViewModel>() {

    private val alarmFeatureActions = AlarmFeaturedActions.INSTANCE.getBuildSmartAlarm()

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        val thingModel = viewModel.getThingModel(device) ?: return false
        // Called for every device that has a thing model, before the cloud and ring tests, so it
        // also reaches hubs that are then rejected.
        viewModel.onAlarmHubChecked(device)
        return device.isSupportIoTCloud && hasThingService(thingModel, "ring")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        // arrayOf wraps the single built info, so the result always has length one.
        return arrayOf(viewModel.buildSmartAlarmInfo(helpText, selectedDevices))
    }

    override fun getUiConfig(): FeaturedActionIntro {
        return alarmFeatureActions
    }

    override fun newViewModel(): ContactSensorFeaturedActionViewModel {
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        ).get(ContactSensorFeaturedActionViewModel::class.java)
    }

    override fun getSupportCategories(): List<EnumIoTCategory> {
        return listOf(EnumIoTCategory.HUB)
    }
}
