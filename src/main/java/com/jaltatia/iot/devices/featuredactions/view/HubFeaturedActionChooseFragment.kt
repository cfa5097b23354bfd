/*
 * Lists the hub's five featured actions for the user to choose from, and opens the setup page of
 * whichever one is tapped. The list comes from HubFeaturedActions through the base class's
 * buildItem. A tap is matched by item id against fixed strings, so the ids the built items carry
 * and the strings in onItemClick must agree for navigation to happen.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.navigation.fragment.findNavController
import app.featured.FeaturedActionChooseItem
import com.jaltatia.iot.devices.featuredactions.view.base.AbstractFeaturedActionChooseFragment
import com.jaltatia.kasa_android.R

class HubFeaturedActionChooseFragment : AbstractFeaturedActionChooseFragment() {

    /**
     * The order here is the order shown to the user.
     */
    override fun getFeaturedActions(): List<FeaturedActionChooseItem> {
        // Five items, each built from one HubFeaturedActions entry; adding an entry here also
        // needs a matching id branch in onItemClick.
        return listOf(
            buildItem(HubFeaturedActions.INSTANCE.getLeaveHomeWithConfidence()),
            buildItem(HubFeaturedActions.INSTANCE.getSleepWithPeaceOfMind()),
            buildItem(HubFeaturedActions.INSTANCE.getPersonDetectionAlarm()),
            buildItem(HubFeaturedActions.INSTANCE.getBuildSmartDoorbell()),
            buildItem(HubFeaturedActions.INSTANCE.getBuildNeedHelpButton())
        )
    }

    override fun onItemClick(item: FeaturedActionChooseItem) {
        super.onItemClick(item)

        // Ids must match those of the items above; unknown ids trigger no navigation here.
        when(item.id) {
            "FA_LeaveHomeWithConfidence" -> {
                // Each branch passes the base class's argsBundle along with the nav action, so the
                // destination page gets the arguments this page holds.
                findNavController().navigate(R.id.action_hubFeaturedActionChooseFragment_to_hubFALeaveHomeWithConfidenceFragment, argsBundle)
            }
            "FA_SleepWithPeaceOfMind" -> {
                findNavController().navigate(R.id.action_hubFeaturedActionChooseFragment_to_hubFASleepWithPeaceOfMindFragment, argsBundle)
            }
            "FA_PersonDetectionAlarm" -> {
                findNavController().navigate(R.id.action_hubFeaturedActionChooseFragment_to_hubFAPersonDetectionAlarmFragment, argsBundle)
            }
            "FA_BuildSmartDoorbell" -> {
                findNavController().navigate(R.id.action_hubFeaturedActionChooseFragment_to_hubFABuildSmartDoorbellFragment, argsBundle)
            }
            "FA_BuildNeedHelpButton" -> {
                findNavController().navigate(R.id.action_hubFeaturedActionChooseFragment_to_hubFABuildNeedHelpButtonFragment, argsBundle)
            }
            else -> {}
        }
    }

}
