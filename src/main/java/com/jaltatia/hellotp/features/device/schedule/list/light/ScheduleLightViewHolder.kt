/*
 * Binds a light schedule row by first trying the base class's mode-based choices. If the base
 * yields nothing, an OFF action supplies the power-off label, icon and text. For example, a
 * circadian state keeps the auto icon, a plain OFF schedule shows the power-off icon, and an ON
 * schedule with another mode falls through to the preset drawable. That preset path is then
 * extended with the preset image loader.
 */
package com.jaltatia.hellotp.features.device.schedule.list.light

import android.text.TextUtils
import android.view.View
import app.callback.DeviceScheduleListViewModel
import app.resources4.DrawableIds
import app.resources4.StringIds
import com.jaltatia.hellotp.features.device.detail.light.preset.PresetImageLoader
import com.jaltatia.hellotp.ui.Size
import com.midetec.iot.devices.common.Action

class ScheduleLightViewHolder(itemView: View) : AbstractLightViewHolder(itemView) {

    companion object {

        /**
         * AbstractLightViewHolder logs its ClassCastException under this tag.
         */
        val TAG: String = ScheduleLightViewHolder::class.java.simpleName

    }

    /**
     * Created on first use, once per view holder.
     */
    private val presetHelper: PresetImageLoader by lazy { PresetImageLoader() }

    override fun getActionLabel(viewModel: DeviceScheduleListViewModel): String {
        return super.getActionLabel(viewModel).let {
            if (TextUtils.isEmpty(it)) {
                when (viewModel.schedule.action) {
                    Action.OFF -> itemView.context.getString(StringIds.schedule_turn_off)
                    else -> ""
                }
            } else {
                it
            }
        }
    }

    /**
     * ON is deliberately absent, so an ON schedule outside circadian or last-status mode still
     * returns 0 and gets the preset drawable.
     */
    override fun getActionIcon(viewModel: DeviceScheduleListViewModel): Int {
        return super.getActionIcon(viewModel).let {
            if (it == 0) {
                when (viewModel.schedule.action) {
                    Action.OFF -> DrawableIds.ic_power_off_small
                    else -> 0
                }
            } else {
                it
            }
        }
    }

    override fun getStateText(viewModel: DeviceScheduleListViewModel): String {
        return super.getStateText(viewModel).let {
            if (TextUtils.isEmpty(it)) {
                when (viewModel.schedule.action) {
                    Action.OFF -> itemView.context.getString(StringIds.device_off_uppercase)
                    else -> ""
                }
            } else {
                it
            }
        }
    }

    /**
     * Runs after the base tint and accessibility text are applied, and passes the same actionIcon
     * to the loader at 28 by 28. A null light state skips the loader, just as the base method
     * returns early.
     */
    override fun applyPresetDrawable(viewModel: DeviceScheduleListViewModel) {
        super.applyPresetDrawable(viewModel)
        val context = viewModel.deviceContext
        viewModel.schedule.lightState?.let { lightState ->
            presetHelper.bindPresetImage(
                imageView = actionIcon,
                context = context,
                lightState = lightState,
                size = Size(28, 28, 0))
        }
    }

}
