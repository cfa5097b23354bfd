/*
 * Configures the featured action that lights the way when arriving home with a contact sensor. It
 * offers eight categories, which match the button on/off list without the switch-strip fan. A
 * device is kept when it is cloud-capable and its thing model has an "on" property. The chosen
 * devices go to the activity-scoped ContactSensorFeaturedActionViewModel, which builds one
 * SmartInfo from them.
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

class ContactSensorFALightWayWhenArrivingHomeFragment :
    SimpleFeaturedActionFragment<ContactSensorFeaturedActionViewModel>() {

    private val alarmFeatureActions = AlarmFeaturedActions.INSTANCE.getLightWayWhenArrivingHome()

    override fun isDeviceSelectable(device: BaseALIoTDevice): Boolean {
        val thingModel = viewModel.getThingModel(device) ?: return false
        // Tests a thing property rather than a service, as the hub-based fragments do, and calls
        // no hub hook, so selection has no side effect on the view model.
        return device.isSupportIoTCloud && hasThingProperty(thingModel, "on")
    }

    override fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo> {
        return arrayOf(viewModel.buildLightWayWhenArrivingHomeInfo(helpText, selectedDevices))
    }

    override fun getUiConfig(): FeaturedActionIntro {
        return alarmFeatureActions
    }

    override fun newViewModel(): ContactSensorFeaturedActionViewModel {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run only while it is attached.
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        ).get(ContactSensorFeaturedActionViewModel::class.java)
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
            EnumIoTCategory.KASA_SWITCH_STRIP_SUB_DIMMER
        )
    }
}
