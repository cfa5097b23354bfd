/*
 * Specializes the light schedule editor with its own layout and reports the action chosen in a
 * dimmer action view. The parent's onViewCreated runs first, looks up the same view id as a
 * ScheduleLightActionView, binds it and sets up the fade rate, so this class only reads the
 * selection from it. Unlike the parent, which always answers CUSTOM, getAction returns the view's
 * selected action.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.dimmer

import android.os.Bundle
import android.view.View
import com.jaltatia.hellotp.features.device.schedule.builder.light.AbstractLightScheduleBuilderFragment
import com.jaltatia.hellotp.features.device.schedule.builder.ui.scheduleaction.ScheduleDimmerActionView
import com.midetec.iot.devices.common.Action
import app.schedule.presenter.ScheduleEventPresenter
import res.LayoutIds
import app.resources4.ViewIds

class SmartDimmerScheduleBuilderFragment : AbstractLightScheduleBuilderFragment<SmartDimmerScheduleBuilderFragment, ScheduleEventPresenter>() {

    private var dimmerActionView: ScheduleDimmerActionView? = null

    companion object {
        fun newInstance(args: Bundle): SmartDimmerScheduleBuilderFragment {
            val fragment = SmartDimmerScheduleBuilderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_smart_dimmer_schedule_builder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same id the parent already bound, so no second bind call is made here.
        dimmerActionView = view.findViewById(ViewIds.schedule_light_action_view)
    }

    /**
     * Retrieves an action associated with this schedule.
     *
     * @return an Action
     */
    override fun getAction(): Action {
        // Falls back to OFF when the view is missing.
        return dimmerActionView?.selectedAction ?: Action.OFF
    }
}
