/*
 * Binds time zone items into RecyclerView rows and shows a check mark on one selected row.
 * TimeZoneAdapter fills each TimeZoneHolder with the item's UTC text, its name and a
 * recommendation label, and reports row taps through an ActionCallback. A tap only reports the
 * zone id, and the check mark moves only when the caller then passes the new index to
 * setSelectedPosition.
 */
package com.jaltatia.iot.adapter.timezone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.PowerStripImageUtils
import location.TimeZoneItem
import callback.ActionCallback

class TimeZoneAdapter(
    private val timeZoneList: List<TimeZoneItem>, private val recommendationZoneId: String? = null
) : RecyclerView.Adapter<TimeZoneHolder>() {

    /**
     * Index of the checked row; it starts at 0, so the first row shows as checked until
     * setSelectedPosition is called.
     */
    private var selectedPosition = 0
    private var listener: ActionCallback? = null


    override fun getItemCount() = timeZoneList.size

    override fun onBindViewHolder(holder: TimeZoneHolder, position: Int) {
        val timeZoneItem = timeZoneList[position]
        holder.utcView.text = timeZoneItem.getUtc()
        holder.nameView.text = PowerStripImageUtils.fixKievSpelling(timeZoneItem.getTimezoneId())
        // The label is shown only on rows whose zone id equals recommendationZoneId.
        holder.recommendationView.visibility =
            if (timeZoneItem.getTimezoneId() == recommendationZoneId) View.VISIBLE else View.GONE
        holder.checkBox.setChecked(selectedPosition == position)

        holder.itemView.setOnClickListener {
            // Passes the zone id, not the position, and leaves selectedPosition unchanged.
            listener?.onAction(timeZoneItem.getTimezoneId())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeZoneHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_time_zone, parent, false)
        return TimeZoneHolder(view)
    }

    fun setListener(listener: ActionCallback?) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // Rebinds every row so the old row's check clears and the new one's is set.
        notifyDataSetChanged()
    }
}
