/*
 * Lists schedule rules as rows, each showing the rule's start time, sMin, formatted as a time of
 * day, plus an underlined action text. The adapter is the click listener for every row. When the
 * action text is bound, it is tagged with its position. On a click, onClick reads that tag,
 * disables the rule, and passes the index and the rule to ruleChangeCallback.
 */
package com.jaltatia.iot.robot.detail.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemRobotScheduleAlarmBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtpnetwork.brivalio.datamodel.ScheduleRule

class RobotScheduleAlarmAdapter :
    RecyclerView.Adapter<RobotScheduleAlarmAdapter.ViewHolder>(),
    View.OnClickListener {

    private var ruleChangeCallback: ((Int, ScheduleRule) -> Unit)? = null

    /**
     * lateinit, so getItemCount throws until rules has been assigned.
     */
    private lateinit var rules: List<ScheduleRule>

    /**
     * Captured in onCreateViewHolder; onBindViewHolder relies on it being set, which holds because
     * a holder is always created before it is bound.
     */
    private lateinit var context: Context

    override fun getItemCount(): Int {
        return rules.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        binding.timeText.text = String.format(
            context.getString(R.string.robot_schedule_alarm_msg),
            TimeFormatUtils.formatMinutesOfDay(context, rules[position].sMin)
        )
        // Assigning flags replaces every existing paint flag, including anti-aliasing, which is
        // why anti-aliasing is turned back on right after.
        binding.actionText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.actionText.paint.isAntiAlias = true
        binding.actionText.setOnClickListener(this)
        // The tag is refreshed on every bind, because a reused view must report the position it
        // currently shows.
        binding.actionText.tag = position
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = DataBindingUtil.inflate<ItemRobotScheduleAlarmBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_robot_schedule_alarm,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onClick(view: View?) {
        // The clicked view's tag holds the adapter position
        val index = view?.tag?.toString()?.toIntOrNull() ?: return

        // Only the view with id tv_cancel_cleaning acts; a click on any other id is ignored.
        when (view?.id) {
            R.id.tv_cancel_cleaning -> {
                // The rule object is changed in place, so the caller's list sees enable = false
                // before the callback runs.
                rules[index].enable = false
                ruleChangeCallback?.invoke(index, rules[index])
            }
        }
    }

    class ViewHolder(val binding: ItemRobotScheduleAlarmBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
