/*
 * Binds one smart mode row: a text with the number of routines, and a switch reflecting the mode's
 * enable value. bind stores the view model that the switch listener reports later. As a result,
 * the listener set by setRowActionListener acts on the most recently bound mode.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources4.StringIds
import app.resources4.ViewIds
import app.util3.SmartModeViewModel
import com.jaltatia.hellotp.ui.SwitchWithProgressView

class SmartModeListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val descriptionView: TextView?
    private val switchView: SwitchWithProgressView?
    private var viewModel: SmartModeViewModel? = null

    init {
        descriptionView = itemView.findViewById(ViewIds.text_smart_mode_dec)
        switchView = itemView.findViewById(ViewIds.smart_mode_switch_with_progress_view)
    }

    fun bind(newViewModel: SmartModeViewModel) {
        viewModel = newViewModel

        descriptionView?.text = getRoutineText()

        // Only an enable value of 1 turns the switch on. A value of 0, any other number or a null
        // mode shows it off.
        if (newViewModel.smartMode?.isEnable() ==1) {
            switchView?.setEnableState(true, true )
        } else {
            switchView?.setEnableState(false, true  )
        }
    }

    private fun getRoutineText(): String {
        viewModel?.let {
            // Exactly one routine uses the singular string. Any other count, including 0, uses the
            // plural string with the count.
            if (it.smartMode?.routineList?.size == 1) {
                return itemView.context.getString(StringIds.one_effective_period, 1)
            }
            return itemView.context.getString(StringIds.more_than_one_effective_period, it.smartMode?.routineList?.size)
        }
        return ""
    }

    fun setRowActionListener(rowActionListener: SmartModeListAdapter.RowActionListener) {
        // Shows progress and reports the new value. Nothing is sent if no view model has been
        // bound yet.
        switchView?.setOnCheckedChangeListener { _, newValue ->
            viewModel?.let {
                switchView?.showProgress()
                rowActionListener.onSmartModeToggled(it, newValue)
            }
        }
    }
}
