/*
 * Fills a plug schedule row. The base class binds the shared row first, then this class sets the
 * action icon, label and spoken description from the schedule's action, then calls the extra-info
 * hook.
 */
package com.jaltatia.hellotp.features.device.schedule.list.plug

import android.view.View
import app.callback.DeviceScheduleListViewModel
import app.resources4.DrawableIds
import app.resources4.StringIds
import com.jaltatia.hellotp.features.device.schedule.list.base.AbstractScheduleListViewHolder
import com.midetec.iot.devices.common.Action

class SchedulePlugViewHolder(itemView: View) : AbstractScheduleListViewHolder(itemView) {

    override fun bind(deviceScheduleListViewModel: DeviceScheduleListViewModel) {
        // The base bind runs before the plug-specific steps, so the icon and texts set below are
        // the last values written for this row.
        super.bind(deviceScheduleListViewModel)

        updatePowerState(deviceScheduleListViewModel)
        updateExtraInfo(deviceScheduleListViewModel)
    }

    private fun updatePowerState(deviceScheduleListViewModel: DeviceScheduleListViewModel) {
        val plugAction = deviceScheduleListViewModel.schedule.action
        // This is an identity check against the ON constant. Any action that is not that constant
        // takes the power-off branch, whatever its value.
        if (plugAction === Action.ON) {
            actionIcon.setImageResource(DrawableIds.ic_power_on_small)
            actionText.text =
                itemView.context.getString(StringIds.device_on_uppercase)
            // The content description differs from the visible uppercase label, so a screen reader
            // announces the scheduled turn-on action rather than just the state.
            actionText.contentDescription =
                itemView.context.getString(StringIds.schedule_turn_on)
        } else {
            actionIcon.setImageResource(DrawableIds.ic_power_off_small)
            actionText.text =
                itemView.context.getString(StringIds.device_off_uppercase)
            actionText.contentDescription =
                itemView.context.getString(StringIds.schedule_turn_off)
        }
    }

    //Custom info on extra row in schedule row item implement here.
    private fun updateExtraInfo(deviceScheduleListViewModel: DeviceScheduleListViewModel) {

    }
}
