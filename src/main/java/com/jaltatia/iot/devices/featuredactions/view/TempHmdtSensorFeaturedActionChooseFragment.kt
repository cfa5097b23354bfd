/*
 * Lists the two climate featured actions for a temperature and humidity sensor, and navigates to
 * the matching setup fragment when one is tapped. The activity-scoped view model decides whether
 * the T310 or the T315 intro configs are listed. A tap is routed by the item id alone, not by
 * sensor model, and each navigation passes argsBundle on.
 */
package com.jaltatia.iot.devices.featuredactions.view

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.featured.FeaturedActionChooseItem
import com.jaltatia.iot.devices.featuredactions.view.base.AbstractFeaturedActionChooseFragment
import com.jaltatia.iot.devices.featuredactions.viewmodel.TempHmdtSensorFeaturedActionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R

class TempHmdtSensorFeaturedActionChooseFragment : AbstractFeaturedActionChooseFragment() {

    /**
     * lazy delays creation until first use, because requireActivity throws if the fragment is not
     * yet attached to an activity.
     */
    private val viewModel by lazy { createViewModel(this) }

    private fun createViewModel(fragment: TempHmdtSensorFeaturedActionChooseFragment) : TempHmdtSensorFeaturedActionViewModel {
        return ViewModelProvider(
            fragment.requireActivity(),
            IoTViewModelFactory(fragment.requireActivity(), fragment.getDeviceIdMd5())
        )[TempHmdtSensorFeaturedActionViewModel::class.java]
    }

    override fun getFeaturedActions(): List<FeaturedActionChooseItem> {
        // The items' order here is the order in which the two actions are listed.
        return if(viewModel.isT310Device()) {
            listOf(
                buildItem(ClimateFeaturedActions.INSTANCE.turnOnFanWhenTooWarmT310),
                buildItem(ClimateFeaturedActions.INSTANCE.turnOnHumidifierWhenTooDryT310),
            )
        } else {
            listOf(
                buildItem(ClimateFeaturedActions.INSTANCE.turnOnFanWhenTooWarmT315),
                buildItem(ClimateFeaturedActions.INSTANCE.turnOnHumidifierWhenTooDryT315),
            )
        }
    }

    override fun onItemClick(item: FeaturedActionChooseItem) {
        super.onItemClick(item)

        // The base click handler has already run by this point; an id that matches neither string
        // causes no navigation.
        when(item.id) {
            "FA_TurnOnFanWhenTooWarm" -> {
                findNavController().navigate(R.id.action_tempHmdtSensorFeaturedActionChooseFragment_to_tempHmdtSensorFATurnOnFanWhenTooWarmFragment, argsBundle)
            }
            "FA_TurnOnHumidifierWhenTooDry" -> {
                findNavController().navigate(R.id.action_tempHmdtSensorFeaturedActionChooseFragment_to_tempHmdtSensotFATurnOnHumidifierWhenTooDryFragment, argsBundle)
            }
            else -> {}
        }
    }

}
