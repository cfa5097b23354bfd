/*
 * Schedule builder screen for a plug-style device whose only choice is a power action. After the
 * base class sets up the view, it finds the power-action view and binds it to the device context
 * and current schedule. It then answers the base class's getAction and getEventSource calls from
 * that view's current state.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.plug

import android.os.Bundle
import android.view.View
import res.LayoutIds
import app.resources4.ViewIds
import app.schedule.presenter.ScheduleEventPresenter
import com.jaltatia.hellotp.features.device.schedule.builder.base.AbstractScheduleBuilderFragment
import com.jaltatia.hellotp.features.device.schedule.builder.ui.scheduleaction.SchedulePowerActionView
import com.midetec.iot.devices.common.Action

class SmartPlugScheduleBuilderFragment : AbstractScheduleBuilderFragment<SmartPlugScheduleBuilderFragment, ScheduleEventPresenter>() {

    /**
     * Stays null until onViewCreated runs, so the getters below fall back to defaults if called
     * earlier.
     */
    private var actionView: SchedulePowerActionView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionView = view.findViewById(ViewIds.schedule_power_action_view)

        val deviceContext = getDeviceContext()
        // With no device context the action view is left unbound.
        if (deviceContext != null) {
            actionView?.bindSchedule(deviceContext, getSchedule())
        }
    }

    override fun getLayoutId() = LayoutIds.fragment_smart_plug_schedule_builder

    override fun getAction(): Action {
        return actionView?.selectedAction ?: Action.OFF
    }

    override fun getEventSource(): String {
        return actionView?.actionForAnalytics ?: ""
    }

    companion object {
        fun newInstance(args: Bundle): SmartPlugScheduleBuilderFragment {
            val fragment = SmartPlugScheduleBuilderFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
