/*
 * Lists the featured actions offered for a button device and moves to the chosen action's setup
 * screen. The items come from the common featured actions. The click handler maps each item id to
 * a navigation action and passes along the base class's argument bundle.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.navigation.fragment.findNavController
import app.featured.FeaturedActionChooseItem
import com.jaltatia.iot.devices.featuredactions.view.base.AbstractFeaturedActionChooseFragment
import com.jaltatia.kasa_android.R

class ButtonFeaturedActionChooseFragment : AbstractFeaturedActionChooseFragment() {

    /**
     * The order here is the order shown to the user.
     */
    override fun getFeaturedActions(): List<FeaturedActionChooseItem> {
        // Three items, each built by the base class from a shared action.
        return listOf(
            buildItem(CommonFeaturedActions.INSTANCE.getTurnOnOffDevice()),
            buildItem(CommonFeaturedActions.INSTANCE.getAdjustColorTemperature()),
            buildItem(CommonFeaturedActions.INSTANCE.getBuildSmartDoorbell())
        )
    }

    override fun onItemClick(item: FeaturedActionChooseItem) {
        // The base handling runs first, then navigation.
        super.onItemClick(item)

        // Ids must match those of the items above; unknown ids trigger no navigation here.
        when(item.id) {
            "FA_TurnOnOffSmartDevices" -> {
                // Every branch forwards the same argsBundle; only the destination differs.
                findNavController().navigate(R.id.action_buttonFeaturedActionChooseFragment_to_buttonFATurnOnOffDeviceFragment, argsBundle)
            }
            "FA_AdjustColorTemperature" -> {
                findNavController().navigate(R.id.action_buttonFeaturedActionChooseFragment_to_buttonFADifferentLightAtmospheresFragment, argsBundle)
            }
            "FA_BuildSmartDoorbell" -> {
                findNavController().navigate(R.id.action_buttonFeaturedActionChooseFragment_to_buttonFABuildSmartDoorbellFragment, argsBundle)
            }
            else -> {}
        }
    }

}
