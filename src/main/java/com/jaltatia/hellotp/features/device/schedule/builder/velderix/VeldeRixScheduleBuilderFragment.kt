/*
 * Light-strip schedule builder that reuses the shared light schedule builder, with its own layout
 * and with the fade-rate row hidden.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.velderix

import android.os.Bundle
import android.view.View
import com.jaltatia.hellotp.features.device.schedule.builder.light.AbstractLightScheduleBuilderFragment
import app.schedule.presenter.ScheduleEventPresenter
import app.resources4.LayoutRes2

class VeldeRixScheduleBuilderFragment : AbstractLightScheduleBuilderFragment<VeldeRixScheduleBuilderFragment, ScheduleEventPresenter>() {

    companion object Factory {
        /**
         * The caller's Bundle becomes the fragment's arguments unchanged.
         */
        fun newInstance(args: Bundle) = VeldeRixScheduleBuilderFragment().apply {
            arguments = args
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes2.fragment_light_strip_schedule_builder
    }

    override fun setupFadeRate(view: View) {
        // Hide the fade rate option.
        getFadeRateLayout()?.visibility = View.GONE
    }

}
