/*
 * Builds the fixed lists behind the add-device screens: the category list, the device entries for
 * one category, optional section headers for those entries, and an ordered list of preconfigured
 * devices. All functions sit in a companion object that holds no state, so they can be called in
 * any order with no setup. The list returned by getItemsForCategory has the element type that
 * buildSectionsForCategory takes, along with the same category. Runtime lookups through
 * KasaUserFormFactors and a Context happen only for the smart plug mini entry and the smart plug
 * category image. Every other entry is built from its enum value alone.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.device

import android.content.Context
import android.content.res.Resources
import resources.LayoutIds
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.device.deviceavailability.DeviceSectionHelper
import com.jaltatia.hellotp.features.device.deviceavailability.category.AddDeviceCategory
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDevicesViewModel
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter
import com.midetec.iot.devices.DeviceContext
import device.addcategory.AddDeviceCategoryViewModel

class AddDeviceItemFactory {

    companion object {

        /**
         * Layout resource ids exposed as constants so other classes can refer to them;
         * addKasaDeviceLayout is what AddDeviceViewItem returns from getLimit.
         */
        val worksWithKasaLayout: Int = LayoutIds.view_works_with_kasa_item
        val addDeviceCategoryLayout: Int = LayoutIds.view_add_device_category_item
        val addDeviceCategoryInstalledLayout: Int =
            LayoutIds.view_add_device_category_installed_item
        val addKasaDeviceLayout: Int = LayoutIds.view_add_kasa_device_item

        /**
         * Maps a category to its device entries in a fixed order, building a new list on each
         * call.
         */
        fun getItemsForCategory(
            addDeviceCategory: AddDeviceCategory,
            kasaUserFormFactors: KasaUserFormFactors,
            context: Context
        ): List<AddDeviceViewModel> {
            // Categories with no branch get an empty list. SMART_ROUTER is one example:
            // getCategoryItems offers it, but it falls to the else branch here.
            return when (addDeviceCategory) {
                AddDeviceCategory.DOOR_BELL -> listOf(
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_CAMERA_DOORBELL, false)
                )
                AddDeviceCategory.IP_CAMERA -> listOf(
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SPOT_CAMERA),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SPOT_PAN_TILT_CAMERA),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_IP_CAMERA),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA_KC420WS),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_CAMERA_HUB),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_CAMERA_HUB_LITE)
                )
                // Eleven entries, and the mini plug is the only one with overridden ids. Its image
                // and primary text are resolved by passing the view type's own ids through
                // kasaUserFormFactors with the context. Its secondary text is copied unchanged
                // from the view type.
                AddDeviceCategory.SMART_PLUG -> listOf(
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_PLUG),
                        AddDeviceViewModel(
                                AddDeviceViewType.DEVICE_SMART_PLUG_MINI,
                                primaryImageResId = kasaUserFormFactors.getImageResourceId(
                                        AddDeviceViewType.DEVICE_SMART_PLUG_MINI.primaryImageResId,
                                        context
                                ),
                                primaryTextResId = kasaUserFormFactors.getStringResourceId(
                                        AddDeviceViewType.DEVICE_SMART_PLUG_MINI.primaryDisplayStringResId,
                                        context
                                ),
                                secondaryTextResId = AddDeviceViewType.DEVICE_SMART_PLUG_MINI.secondaryDisplayStringResId
                        ),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_PLUG_EP25),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_PLUG_KP125M),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_PLUG_TWO_OUTLET),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_INDOOR_POWER_OUTLET),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_POWER_STRIP),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40M)
                )
                AddDeviceCategory.SMART_BULB -> listOf(
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_BULB),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_BULB_LB100_SERIES),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_BULB_200_SERIES),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_BULB_FILAMENT_SERIES),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_LIGHT_STRIP_400_SERIES),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_LIGHT_STRIP_420_SERIES),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_LIGHT_STRIP)
                )
                AddDeviceCategory.SMART_SWITCH -> listOf(
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_SWITCH_HS200),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_SWITCH_210_SERIES),
                        AddDeviceViewModel(AddDeviceViewType.DEViCE_SMART_SWITCH_KS200),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_SWITCH_WITH_SENSOR),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_SWITCH_KS205),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_SWITCH_HS220),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_DIMMER_KS230),
                        AddDeviceViewModel(AddDeviceViewType.DEViCE_SMART_DIMMER_KS220),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_DIMMER_KS220M),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_SWITCH_KS225),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_SWITCH_KS240)
                )
                AddDeviceCategory.RANGE_EXTENDER -> listOf(
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_EXTENDER_SMART_PLUG),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_RANGE_EXTENDER)
                )
                AddDeviceCategory.SENSOR -> listOf(
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_MOTION_SENSOR_100_ENABLED),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_CONTACT_SENSOR_100_ENABLED)
                )
                AddDeviceCategory.SMART_HUB -> listOf(
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_HUB_KH100)
                )
                AddDeviceCategory.SMART_THERMOSTAT -> listOf(
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_THERMOSTAT_KE100),
                        AddDeviceViewModel(AddDeviceViewType.DEVICE_SMART_THERMOSTAT_KE110)
                )
                // This branch and WORKS_WITH_KASA_INTRODUCTION build identical three-entry lists
                // from separate code, so a change to one leaves the other as it is.
                AddDeviceCategory.WORKS_WITH_KASA -> listOf(
                        AddDeviceViewModel(AddDeviceViewType.AMAZON_ALEXA),
                        AddDeviceViewModel(AddDeviceViewType.GOOGLE_ASSISTANT),
                        AddDeviceViewModel(AddDeviceViewType.SAMSUNG_SMARTTHINGS)
                )
                AddDeviceCategory.WORKS_WITH_KASA_INTRODUCTION -> listOf(
                        AddDeviceViewModel(AddDeviceViewType.AMAZON_ALEXA),
                        AddDeviceViewModel(AddDeviceViewType.GOOGLE_ASSISTANT),
                        AddDeviceViewModel(AddDeviceViewType.SAMSUNG_SMARTTHINGS)
                )
                else -> emptyList()
            }
        }

        /**
         * Only SMART_PLUG and SMART_SWITCH get section headers. Any other category returns an
         * empty array, even when it has items: IP_CAMERA with seven entries still yields no
         * sections.
         */
        fun buildSectionsForCategory(
            addDeviceCategory: AddDeviceCategory,
            addDeviceViewModels: List<AddDeviceViewModel>,
            resources: Resources
        ): Array<SimpleSectionedRecyclerViewAdapter.SectionedItem> {
            return when (addDeviceCategory) {
                AddDeviceCategory.SMART_PLUG,
                AddDeviceCategory.SMART_SWITCH -> {
                    // A fresh helper is made on each call. setItems must run before buildSections,
                    // because the sections are built from the items just set.
                    val sectionHelper = DeviceSectionHelper(resources)
                    sectionHelper.setItems(addDeviceViewModels)
                    sectionHelper.buildSections().toTypedArray()
                }
                else -> emptyArray()
            }
        }

        /**
         * Returns addDeviceCategory item list.
         */
        fun getCategoryItems(
            isIxlaDexInstalled: Boolean,
            kasaUserFormFactors: KasaUserFormFactors,
            context: Context
        ): List<AddDeviceCategoryViewModel> {
            // Returns nine categories in a fixed order. SENSOR, WORKS_WITH_KASA and
            // WORKS_WITH_KASA_INTRODUCTION have device lists in getItemsForCategory but are not
            // included here.
            return listOf(
                    AddDeviceCategoryViewModel(AddDeviceCategory.DOOR_BELL),
                    AddDeviceCategoryViewModel(AddDeviceCategory.IP_CAMERA),
                    AddDeviceCategoryViewModel(AddDeviceCategory.SMART_PLUG,
                            primaryImageResId = kasaUserFormFactors.getImageResourceId(
                                    AddDeviceCategory.SMART_PLUG.primaryImageResId,
                                    context
                            )),
                    AddDeviceCategoryViewModel(AddDeviceCategory.SMART_BULB),
                    AddDeviceCategoryViewModel(AddDeviceCategory.SMART_SWITCH),
                    AddDeviceCategoryViewModel(AddDeviceCategory.SMART_HUB),
                    AddDeviceCategoryViewModel(AddDeviceCategory.SMART_THERMOSTAT),
                    AddDeviceCategoryViewModel(
                            AddDeviceCategory.SMART_ROUTER,
                            isInstalled = isIxlaDexInstalled
                    ),
                    AddDeviceCategoryViewModel(AddDeviceCategory.RANGE_EXTENDER)
            )
        }

        /**
         * Lists FFS devices first (type 1), then GSS devices (type 2), then TP devices (type 0).
         */
        fun buildDeviceItems(
            tpDevices: List<DeviceContext>,
            ffsDevices: List<DeviceContext>,
            gssDevices: List<DeviceContext>
        ): List<PreconfiguredDevicesViewModel> {

            // Entries are appended group by group, so the list order is fixed by the order of the
            // three blocks below. Duplicates across the input lists are kept.
            val preconfiguredDevicesList = mutableListOf<PreconfiguredDevicesViewModel>()

            // FFS devices go first, each tagged with type 1.
            if (ffsDevices.isNotEmpty()) {
                ffsDevices.forEach {
                    preconfiguredDevicesList.add(
                            PreconfiguredDevicesViewModel(
                                    it,
                                    1
                            )
                    )
                }
            }

            // GSS devices follow the FFS group, each tagged with type 2.
            if (gssDevices.isNotEmpty()) {
                gssDevices.forEach {
                    preconfiguredDevicesList.add(
                            PreconfiguredDevicesViewModel(
                                    it,
                                    2
                            )
                    )
                }
            }

            // TP devices are appended last with type 0. For example, one FFS device, no GSS
            // devices and two TP devices yield types [1, 0, 0].
            tpDevices.forEach {
                preconfiguredDevicesList.add(
                        PreconfiguredDevicesViewModel(
                                it,
                                0
                        )
                )
            }
            // If all three inputs are empty, the result is an empty list.
            return preconfiguredDevicesList
        }
    }
}
