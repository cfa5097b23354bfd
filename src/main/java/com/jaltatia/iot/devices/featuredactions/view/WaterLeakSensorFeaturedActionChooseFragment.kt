/*
 * Lists the water leak alarm and the "turn off device when water leak" featured actions for a
 * water leak sensor. On a tap it calls the base click handler first, then navigates by item id to
 * the matching setup fragment, passing argsBundle.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.navigation.fragment.findNavController
import app.featured.FeaturedActionChooseItem
import com.jaltatia.iot.devices.featuredactions.view.base.AbstractFeaturedActionChooseFragment
import com.jaltatia.kasa_android.R

class WaterLeakSensorFeaturedActionChooseFragment : AbstractFeaturedActionChooseFragment() {

    override fun getFeaturedActions(): List<FeaturedActionChooseItem> {
        return listOf(
            buildItem(WaterLeakFeaturedActions.INSTANCE.waterLeakAlarm),
            buildItem(WaterLeakFeaturedActions.INSTANCE.turnOffDeviceWhenWaterLeak)
        )
    }

    override fun onItemClick(item: FeaturedActionChooseItem) {
        super.onItemClick(item)

        // Ids that match neither string cause no navigation.
        when(item.id) {
            "FA_WaterLeakAlarm" -> {
                findNavController().navigate(R.id.action_waterLeakSensorFeaturedActionChooseFragment_to_waterLeakSensorFAWaterLeakAlarmFragment, argsBundle)
            }
            "FA_TurnOffDeviceWhenWaterLeakDetected" -> {
                findNavController().navigate(R.id.action_waterLeakSensorFeaturedActionChooseFragment_to_waterLeakSensorFATurnOffDeviceWhenWaterLeakDetectedFragment, argsBundle)
            }
            else -> {}
        }
    }

}
