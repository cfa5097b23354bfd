/*
 * Shows a list of ScheduleRule entries as RecyclerView rows, each with a repeat description, an
 * on/off switch and, when map support is on, a map line and a clean-attribute icon taken from the
 * view model. The adapter keeps its own copy of the rules, replaced through setSchedules, and a
 * supportMap flag set through setSupportMap; either change redraws every row. Each ViewHolder
 * reports user actions as adapter positions: a tap on the switch area goes to the enable listener,
 * a tap on the row goes to the click listener, and a long press opens a one-entry popup whose
 * choice goes to the remove listener. If a listener is null, its event is dropped.
 */
package com.jaltatia.iot.robot.setting.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mapgeometry.MapGeometry
import app.schedule.format2.WeekdayScheduleUtils
import com.jaltatia.iot.Utils.ItemPopupWindow
import com.jaltatia.iot.databinding.ItemRobotScheduleBinding
import com.jaltatia.iot.robot.setting.viewmodel.RobotScheduleViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtpnetwork.brivalio.datamodel.ScheduleRule
import java.util.Locale

/**
 * The context supplies strings, colours and dp conversion, and is cast to Activity for the
 * long-press popup, so it must be an Activity wherever rows can be long-pressed.
 */
open class RobotScheduleAdapter(
    private val context: Context,
    scheduleList: MutableList<ScheduleRule>? = null,
    private val viewModel: RobotScheduleViewModel? = null
) :
    RecyclerView.Adapter<RobotScheduleAdapter.ViewHolder>() {

    /**
     * The rules are copied into this list, so later changes to the caller's list do not appear
     * until setSchedules is called again.
     */
    private val schedules = ArrayList<ScheduleRule>()
    /**
     * Starts as false, so rows hide the map line until setSupportMap(true) is called.
     */
    private var supportMap = false
    private var onItemClickListener: ((Int) -> Unit)? = null
    private var onItemEnableListener: ((Int) -> Unit)? = null
    private var onItemRemoveListener: ((Int) -> Unit)? = null

    /**
     * A null constructor list leaves the adapter empty.
     */
    init {
        scheduleList?.let {
            schedules.addAll(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The !! turns a null binding from inflate into an immediate exception.
        return ViewHolder(
            DataBindingUtil.inflate<ItemRobotScheduleBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_robot_schedule,
                parent,
                false
            )!!
        )
    }

    override fun getItemCount(): Int {
        return this.schedules.size
    }

    fun setOnItemClickListener(onItemClickListener: ((Int) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnItemEnableListener(onItemEnableListener: ((Int) -> Unit)?) {
        this.onItemEnableListener = onItemEnableListener
    }

    fun setOnItemRemoveListener(onItemRemoveListener: ((Int) -> Unit)?) {
        this.onItemRemoveListener = onItemRemoveListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * A null argument is ignored and keeps the current rows, while an empty list clears them.
     */
    fun setSchedules(schedules: List<ScheduleRule>?) {
        schedules?.let {
            this.schedules.clear()
            this.schedules.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun setSupportMap(isSupportMap: Boolean) {
        this.supportMap = isSupportMap
        notifyDataSetChanged()
    }

    inner class ViewHolder(binding: ItemRobotScheduleBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener,
        View.OnLongClickListener {
        private val binding: ItemRobotScheduleBinding

        init {
            this.binding = binding
        }

        fun bind(position: Int) {
            val schedule = schedules[position]
            binding.setSwitchOn(supportMap)
            // The switch state is reset on every bind because a recycled holder may still be
            // unchecked and disabled from an invalid rule it showed before.
            binding.switchButton.isChecked = schedule.enable
            binding.switchButton.isEnabled = true
            binding.mapText.text =
                TimeFormatUtils.formatMinutesOfDay(context, schedule.sMin)
            // A rule whose mode is "once" shows the one-time label; any other mode is described
            // from its weekDay array.
            binding.timeText.text = if (schedule.mode == "once") context.getString(R.string.plug_schedule_one_time) else WeekdayScheduleUtils.describeScheduleFromArray(context, schedule.weekDay)
            if (!supportMap){
                // Without map support, the time text gets 16dp start, 2dp top and 10dp bottom
                // margins, each converted to pixels for this context.
                val layoutParams = binding.timeText.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(MapGeometry.dpToPxInt(16, context), MapGeometry.dpToPxInt(2, context), 0, MapGeometry.dpToPxInt(10, context))
                binding.timeText.layoutParams = layoutParams
            }
            if (supportMap){
                // Codes 1, 2 and 3 each mark the rule as unusable: the map line shows an orange
                // warning and the switch is forced off and disabled, which overrides
                // schedule.enable set above. Any other value is treated as a valid rule.
                val invalid = schedule.invalid
                val mapName: String?
                if (invalid == 1) {
                    mapName = context.getString(R.string.robot_schedule_related_map_not_exist)
                    binding.mapText.text = mapName
                    binding.mapText.visibility = View.VISIBLE
                    binding.mapText.setTextColor(ContextCompat.getColor(context, R.color.common_iot_orange))
                    binding.switchButton.isChecked = false
                    binding.switchButton.isEnabled = false
                } else if (invalid == 2) {
                    // A fixed literal message for code 2, set directly instead of coming from
                    // string resources.
                    mapName = "\u623f\u95f4\u53d8\u66f4\uff0c\u623f\u95f4\u6e05\u6d01\u914d\u7f6e\u5931\u6548"
                    binding.mapText.text = mapName
                    binding.mapText.visibility = View.VISIBLE
                    binding.mapText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.common_iot_orange
                        )
                    )
                    binding.switchButton.isChecked = false
                    binding.switchButton.isEnabled = false
                } else if (invalid == 3) {
                    // A fixed literal message for code 3, handled the same way as code 2.
                    mapName = "\u2f83\u5b9a\u4e49\u4efb\u52a1\u5931\u6548\uff0c\u2f46\u6cd5\u6267\u2f8f"
                    binding.mapText.text = mapName
                    binding.mapText.visibility = View.VISIBLE
                    binding.mapText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.common_iot_orange
                        )
                    )
                    binding.switchButton.isChecked = false
                    binding.switchButton.isEnabled = false
                } else {
                    // The map id is converted to a string for the lookup, and a null cleanAttr or
                    // mapId passes null. With no view model, mapName is null and the line below
                    // hides the map text; it is also hidden when the view model reports a
                    // whole-house clean.
                    mapName = viewModel?.getMapName(schedule.cleanAttr?.mapId?.toString())
                    binding.mapText.text = mapName
                    binding.mapText.setTextColor(ContextCompat.getColor(context,
                        R.color.common_iot_light_black))
                    binding.mapText.visibility =
                        if (TextUtils.isEmpty(mapName) || viewModel?.isWholeHouse(schedule.cleanAttr) == true) View.GONE else View.VISIBLE
                }
                // The icon is set only when the view model returns a resource; otherwise the image
                // view is left as it is.
                val icon = viewModel?.getCleanAttrIcon(schedule.cleanAttr)
                if (icon != null){
                    binding.iconView.setImageResource(icon)
                }
            }else{
                binding.mapText.visibility = View.GONE
            }
            // The holder itself handles all three events and tells them apart by the view that
            // fired.
            binding.switchLayout.setOnClickListener(this)
            binding.root.setOnClickListener(this)
            binding.root.setOnLongClickListener(this)
        }

        override fun onClick(view: View?) {
            // absoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row has already
            // left the adapter, and that value is passed to the listener unchanged.
            val position: Int = absoluteAdapterPosition
            when (view?.id) {
                // A tap on the switch area reaches only the enable listener. The switch's checked
                // state is not changed here; it is redrawn only when the rows are bound again.
                binding.switchLayout.id -> {
                    onItemEnableListener?.invoke(position)
                }
                binding.root.id -> {
                    onItemClickListener?.invoke(position)
                }
            }
        }

        override fun onLongClick(view: View?): Boolean {
            val position: Int = absoluteAdapterPosition
            if (view == binding.root) {
                val operations = ArrayList<String>()
                // The label is upper-cased with Locale.ROOT, so its casing does not depend on the
                // device locale.
                operations.add(context.getString(R.string.common_delete).uppercase(Locale.ROOT))
                val itemPopupWindow = ItemPopupWindow(context as Activity?, operations)
                itemPopupWindow.setAnimationStyle(R.style.popupAnimLeft)
                itemPopupWindow.setItemTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF2954
                    )
                )
                // The position is taken when the long press happens, not when the popup entry is
                // chosen.
                itemPopupWindow.setOnItemClickListener { _, _ -> onItemRemoveListener?.invoke(position) }
                itemPopupWindow.show(view)
            }
            // Always returns true, so the long press is consumed and no click follows it.
            return true
        }
    }
}
