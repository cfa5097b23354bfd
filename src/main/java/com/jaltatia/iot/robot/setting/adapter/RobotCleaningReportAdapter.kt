/*
 * Shows a cleaning history list in which each String item becomes a period header row and each
 * CleanRecord becomes a report row. setItems fills the mixed list, getItemViewType picks the row
 * type from each entry's class, and onBindViewHolder turns a record's task type, error flag, area,
 * duration and timestamp into text and icons. A tap sends the record to the click listener. A long
 * press opens a one-entry delete popup that sends the record's recordIndex to the remove listener.
 */
package com.jaltatia.iot.robot.setting.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.clock.formatShortTimestamp
import app.robot.ui.RobotUiUtils
import com.jaltatia.iot.Utils.ItemPopupWindow
import com.jaltatia.iot.databinding.ItemRobotReportBinding
import com.jaltatia.iot.databinding.ItemRobotReportPeriodBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecord
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType

@Suppress("UNCHECKED_CAST")
class RobotCleaningReportAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each entry is either a CleanRecord or a String header, because onBindViewHolder casts every
     * non-CleanRecord entry to String.
     */
    private val items: MutableList<Any> = mutableListOf()
    /**
     * Receives the record's own recordIndex and the record itself, not the adapter position.
     */
    private var onItemClickListener: ((Int, CleanRecord) -> Unit)? = null
    /**
     * Receives only the record's recordIndex, so the caller must find and remove the record
     * itself.
     */
    private var onItemRemoveListener: ((Int) -> Unit)? = null

    companion object {}

    override fun getItemCount(): Int = items.size
    /**
     * View type 0 is a CleanRecord report row and 1 is any other entry; onCreateViewHolder relies
     * on these same two numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is CleanRecord) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is PeriodViewHolder) {
            val item = items[position] as String
            holder.binding.thisWeekText.text = item
        } else if (holder is ReportViewHolder) {
            val item = items[position] as CleanRecord
            holder.binding.run {
                // Copied into the layout's dustCollection binding variable so the layout can react
                // to it.
                val isBasesSupported = item.dustCollection
                dustCollection = isBasesSupported
                val taskType = item.taskType
                // These defaults remain for any taskType that no branch below matches, so unknown
                // types show as everywhere cleaning.
                var taskString: String = context.getString(R.string.robot_everywhere_cleaning)
                var lastDrawableRes: Int = R.drawable.ic_cleaning_whole_house
                if (taskType == RobotCleanModeType.StandardType.value) {
                    taskString = context.getString(R.string.robot_everywhere_cleaning)
                } else if (taskType == RobotCleanModeType.PoseType.value) {
                    taskString = context.getString(R.string.robot_spot_cleaning)
                    lastDrawableRes = R.drawable.ic_spot_cleaning
                } else if (taskType == RobotCleanModeType.WallType.value) {
                    taskString = context.getString(R.string.robot_spot_cleaning)
                    lastDrawableRes = R.drawable.ic_spot_cleaning
                } else if (taskType == RobotCleanModeType.RoomType.value) {
                    taskString = context.getString(R.string.robot_room_cleaning)
                    lastDrawableRes = R.drawable.ic_robot_room_clean
                } else if (taskType == RobotCleanModeType.CustomType.CustomType.value) {
                    taskString = context.getString(R.string.robot_custom_cleaning2)
                    lastDrawableRes = R.drawable.ic_robot_custom_clean
                } else if (taskType == RobotCleanModeType.AreaType.value) {
                    taskString = context.getString(R.string.robot_zone_cleaning)
                    lastDrawableRes = R.drawable.ic_robot_area_clean
                }
                ivTaskType.setImageResource(lastDrawableRes)
                tvTaskType.text = taskString
                // Any nonzero error code shows the error icon, and zero hides it without keeping
                // its space.
                ivError.visibility = if (item.error != 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // An areaUnit of 1 selects the square-feet label and any other value selects
                // square meters.
                val unit = if (item.areaUnit == 1) {
                    context.getString(R.string.unit_square_feet)
                } else {
                    context.getString(R.string.unit_square_meter)
                }
                // toInt truncates the converted area, so a value such as 0.7 becomes 0 and
                // formatValue shows it as "<1".
                val area = RobotUiUtils.toSquareFeet(item.cleanArea, item.areaUnit).toInt()
                tvCleaningArea.text = "${formatValue(area)} $unit"
                // cleanTime is split by 60. For example, 135 gives 2 and 15 and is shown as "2
                // <hours> 15 <minutes>", while 45 gives 0 and 45 and is shown as "45 <minutes>".
                val cleanHours = (item.cleanTime / 60)
                val cleanMinutes = (item.cleanTime % 60)
                val cleanText = StringBuilder().apply {
                    if (cleanHours != 0) {
                        val timeUnit = context.getString(R.string.unit_hours)
                        append("${String.format("%d", cleanHours)} $timeUnit $cleanMinutes")
                    } else {
                        // When the hours part is 0, a zero minutes part is shown as "<1". When
                        // there are hours, the minutes are printed as they are, even if they are
                        // 0.
                        append(formatValue(cleanMinutes.toInt()))
                    }
                    append(" ")
                    append(context.getString(R.string.unit_minutes2))
                }
                tvCleaningTime.text = cleanText.toString()
                // The timestamp is multiplied by 1000 (seconds to milliseconds) before it is
                // formatted, as a Long so that large values do not overflow Int.
                tvTime.text = formatShortTimestamp(context, item.timestamp * 1000L)
                root.setOnClickListener { itemView: View ->
                    if (onItemClickListener != null) {
                        onItemClickListener!!.invoke(item.recordIndex, item)
                    }
                }
                root.setOnLongClickListener { v ->
                    val data = ArrayList<String>()
                    val deleteString = context.getString(R.string.common_delete).uppercase()
                    data.add(deleteString)
                    // The cast needs the adapter to have been built with an Activity context, or a
                    // long press throws ClassCastException.
                    val itemPopupWindow = ItemPopupWindow(context as Activity, data)
                    itemPopupWindow.setAnimationStyle(R.style.popupAnimLeft)
                    itemPopupWindow.setItemTextColor(ContextCompat.getColor(context, R.color.color_FF2954))
                    // The popup holds only the delete entry, so any item chosen in it means remove
                    // this record.
                    itemPopupWindow.setOnItemClickListener { targetView, targetPosition ->
                        if (onItemRemoveListener != null) {
                            onItemRemoveListener!!.invoke(item.recordIndex)
                        }
                    }
                    itemPopupWindow.show(v)
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire.
                    true
                }
            }
        }
    }

    /**
     * Values below 1, including 0 and negatives, show as "<1" instead of the number.
     */
    fun formatValue(value: Int): String {
        return if (value < 1) {
            "<1"
        } else {
            value.toString()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(dataList: List<Any>?) {
        items.clear()
        if (dataList != null) {
            items.addAll(dataList)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any viewType other than 0 inflates a period header layout.
        return if (viewType == 0) {
            val binding: ItemRobotReportBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_robot_report,
                parent,
                false
            )
            ReportViewHolder(binding)
        } else {
            val binding: ItemRobotReportPeriodBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_robot_report_period,
                parent,
                false
            )
            PeriodViewHolder(binding)
        }
    }

    fun setOnItemClickListener(onItemClickListener: ((Int, CleanRecord) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnItemRemoveListener(onItemRemoveListener: ((Int) -> Unit)?) {
        this.onItemRemoveListener = onItemRemoveListener
    }

    class ReportViewHolder(val binding: ItemRobotReportBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    class PeriodViewHolder(val binding: ItemRobotReportPeriodBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )
}
