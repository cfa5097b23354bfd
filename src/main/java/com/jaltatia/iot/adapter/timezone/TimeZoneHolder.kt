/*
 * Keeps references to the four views of one time zone row, found once when the holder is created.
 * Because of this, each bind only sets values and does not look the views up again.
 */
package com.jaltatia.iot.adapter.timezone

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat

class TimeZoneHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val utcView: TextView = itemView.findViewById(R.id.tv_utc)

    val nameView: TextView = itemView.findViewById(R.id.tv_time_zone_name)

    val recommendationView: TextView = itemView.findViewById(R.id.tv_recommendation)

    val checkBox: TPCheckboxCompat = itemView.findViewById(R.id.iv_check)

}
