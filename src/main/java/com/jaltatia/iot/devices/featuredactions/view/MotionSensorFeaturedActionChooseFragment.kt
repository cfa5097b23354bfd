/*
 * Lists three featured actions for the motion sensor and opens the chosen one's setup page by
 * matching the tapped item's id. It follows the hub chooser's pattern: items come from buildItem,
 * and argsBundle is forwarded on each navigation.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.navigation.fragment.findNavController
import app.featured.FeaturedActionChooseItem
import com.jaltatia.iot.devices.featuredactions.view.base.AbstractFeaturedActionChooseFragment
import com.jaltatia.kasa_android.R

class MotionSensorFeaturedActionChooseFragment : AbstractFeaturedActionChooseFragment() {

    /**
     * The order here is the order shown to the user.
     */
    override fun getFeaturedActions(): List<FeaturedActionChooseItem> {
        // The three items come from NightLightFeaturedActions, not from a motion-sensor set; their
        // ids must be the three strings matched in onItemClick.
        return listOf(
            buildItem(NightLightFeaturedActions.INSTANCE.getSetNightLight()),
            buildItem(NightLightFeaturedActions.INSTANCE.getSetAutomaticLighting()),
            buildItem(NightLightFeaturedActions.INSTANCE.getBuildSmartAlarm())
        )
    }

    override fun onItemClick(item: FeaturedActionChooseItem) {
        // The base class's handling runs before any navigation below.
        super.onItemClick(item)

        // Ids must match those of the items above; unknown ids trigger no navigation here.
        when(item.id) {
            "FA_SetNightLight" -> {
                findNavController().navigate(R.id.action_motionSensorFeaturedActionChooseFragment_to_motionSensorFASetNightLightFragment, argsBundle)
            }
            "FA_SetAutomaticLighting" -> {
                findNavController().navigate(R.id.action_motionSensorFeaturedActionChooseFragment_to_motionSensorFASetAutomaticLightingFragment, argsBundle)
            }
            "FA_BuildSmartAlarm" -> {
                findNavController().navigate(R.id.action_motionSensorFeaturedActionChooseFragment_to_motionSensorFABuildSmartAlarmFragment, argsBundle)
            }
            else -> {}
        }
    }

}
