/*
 * Configures the on/off featured action for a button across nine switchable categories, from
 * lights and plugs to switch-strip dimmers and fans. A device qualifies when it is cloud-capable
 * and its thing model has a "reverseStatus" service. Devices without a thing model are rejected
 * first. The selection becomes a single SmartInfo from the activity-scoped
 * ButtonFeaturedActionViewModel.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.devices.featuredactions.view.base.SimpleFeaturedActionFragment
import com.jaltatia.iot.devices.featuredactions.viewmodel.ButtonFeaturedActionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory
import app.featured.FeaturedActionIntro

class ButtonFATurnOnOffDeviceFragment :
    SimpleFeaturedActionFragment<ButtonFeaturedActionViewModel>() {
    private val featuredActionTurnOnOffDevice = CommonFeaturedActions.INSTANCE.getTurnOnOffDevice()

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        // The elvis return rejects a device whose thing model is null before the cloud or service
        // test runs.
        val thingModel = viewModel.getThingModel(device) ?: return false
        return device.isSupportIoTCloud && hasThingService(thingModel, "reverseStatus")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        return arrayOf(viewModel.buildTurnOnOffDeviceInfo(helpText, selectedDevices))
    }

    override fun getUiConfig(): FeaturedActionIntro {
        return featuredActionTurnOnOffDevice
    }

    override fun newViewModel(): ButtonFeaturedActionViewModel {
        // Because the owner is the activity, the factory and its current getDeviceIdMd5 value are
        // used only when no ButtonFeaturedActionViewModel exists yet in that activity's store.
        // Later calls get the existing instance.
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        ).get(ButtonFeaturedActionViewModel::class.java)
    }

    override fun getSupportCategories(): List<EnumIoTCategory> {
        return listOf(
            EnumIoTCategory.LIGHT,
            EnumIoTCategory.LIGHT_STRIP,
            EnumIoTCategory.PLUG_POWER_STRIP_SUB_BULB,
            EnumIoTCategory.PLUG,
            EnumIoTCategory.PLUG_POWER_STRIP_SUB_PLUG,
            EnumIoTCategory.SUBG_PLUGSWITCH_SWITCH,
            EnumIoTCategory.SWITCH,
            EnumIoTCategory.KASA_SWITCH_STRIP_SUB_DIMMER,
            EnumIoTCategory.KASA_SWITCH_STRIP_SUB_FAN
        )
    }
}
