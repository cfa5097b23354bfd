/*
 * Lists the featured actions offered for a contact sensor and moves to the chosen action's setup
 * screen. The items come from the alarm featured actions. The click handler maps each id to a
 * navigation action and passes on the base class's argument bundle.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.navigation.fragment.findNavController
import app.featured.FeaturedActionChooseItem
import com.jaltatia.iot.devices.featuredactions.view.base.AbstractFeaturedActionChooseFragment
import com.jaltatia.kasa_android.R

class ContactSensorFeaturedActionChooseFragment : AbstractFeaturedActionChooseFragment() {

    /**
     * The order here is the order shown to the user.
     */
    override fun getFeaturedActions(): List<FeaturedActionChooseItem> {
        // Three items, each built by the base class from a shared alarm action.
        return listOf(
            buildItem(AlarmFeaturedActions.INSTANCE.getLightWayWhenArrivingHome()),
            buildItem(AlarmFeaturedActions.INSTANCE.getSecureDoorOrWindow()),
            buildItem(AlarmFeaturedActions.INSTANCE.getBuildSmartAlarm())
        )
    }

    override fun onItemClick(item: FeaturedActionChooseItem) {
        // The base handling runs before any navigation.
        super.onItemClick(item)

        // Ids must match those of the items above; unknown ids trigger no navigation here.
        when(item.id) {
            "FA_LightWayWhenArrivingHome" -> {
                // Every branch forwards the same argsBundle; only the destination differs.
                findNavController().navigate(R.id.action_contactSensorFeaturedActionChooseFragment_to_contactSensorFALightWayWhenArrivingHomeFragment, argsBundle)
            }
            "FA_SecureDoorOrWindow" -> {
                findNavController().navigate(R.id.action_contactSensorFeaturedActionChooseFragment_to_contactSensorFASecureDoorOrWindowFragment, argsBundle)
            }
            "FA_BuildSmartAlarm" -> {
                findNavController().navigate(R.id.action_contactSensorFeaturedActionChooseFragment_to_contactSensorFABuildSmartAlarmFragment, argsBundle)
            }
            else -> {}
        }
    }

}
