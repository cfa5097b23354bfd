/*
 * Hosts a schedule editor whose action comes from a SchedulePatrolActionView found in the layout
 * named by getLayoutId. onViewCreated binds that view to the device context and the current
 * schedule. The base class then reads the result through getAction and getEventSource, which both
 * ask the view for its selection.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.camera

import android.os.Bundle
import android.view.View
import com.jaltatia.hellotp.features.device.schedule.builder.base.AbstractScheduleBuilderFragment
import com.jaltatia.hellotp.features.device.schedule.builder.ui.scheduleaction.SchedulePatrolActionView
import com.midetec.iot.devices.common.Action
import app.schedule.presenter.ScheduleEventPresenter
import res.LayoutIds
import app.resources4.ViewIds

/**
 * Fragment for editing kc patrol schedule
 */
class CameraPatrolScheduleBuilderFragment :
        AbstractScheduleBuilderFragment<CameraPatrolScheduleBuilderFragment, ScheduleEventPresenter>() {
    private var patrolActionView: SchedulePatrolActionView? = null

    companion object {
        fun newInstance(args: Bundle): CameraPatrolScheduleBuilderFragment {
            val fragment = CameraPatrolScheduleBuilderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_kc_patrol_schedule_builder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        patrolActionView = view.findViewById(ViewIds.schedule_patrol_action_view)

        // With no device context, the patrol view is never bound to the schedule.
        getDeviceContext()?.let {
            patrolActionView?.bindSchedule(it, getSchedule())
        }
    }

    /**
     * Retrieves an action associated with this schedule.
     *
     * @return an Action
     */
    override fun getAction(): Action {
        // Falls back to PATROL_OFF when the view id was not found in the layout or onViewCreated
        // has not run yet.
        return patrolActionView?.getSelectedAction() ?: Action.PATROL_OFF
    }

    /**
     * Returns the analytics label of the selected action, or an empty string.
     */
    override fun getEventSource(): String {
        // Empty for the same missing-view cases as getAction.
        return patrolActionView?.getActionForAnalytics() ?: ""
    }
}
