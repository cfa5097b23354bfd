/*
 * Configures the secure-door-or-window featured action for a contact sensor and restricts it to
 * hubs. A hub is selectable when it is cloud-capable and has a "ring" service. The selection is
 * wrapped into one SmartInfo by ContactSensorFeaturedActionViewModel. Apart from the intro and the
 * info builder, it follows the same steps as the smart-alarm fragment.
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

class ContactSensorFASecureDoorOrWindowFragment :
    SimpleFeaturedActionFragment<ContactSensorFeaturedActionViewModel>() {
    private val alarmFeatureActions = AlarmFeaturedActions.INSTANCE.getSecureDoorOrWindow()

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        val thingModel = viewModel.getThingModel(device) ?: return false
        // Placed after the null thing-model return and before the capability test, so
        // onAlarmHubChecked runs for hubs that are later rejected but never for devices lacking a
        // thing model.
        viewModel.onAlarmHubChecked(device)
        return device.isSupportIoTCloud && hasThingService(thingModel, "ring")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        return arrayOf(viewModel.buildSecureDoorOrWindowInfo(helpText, selectedDevices))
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
