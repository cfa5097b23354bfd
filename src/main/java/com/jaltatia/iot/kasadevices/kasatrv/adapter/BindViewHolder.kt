/*
 * Holds the views of one bind-process row and sets its status label. All five views are looked up
 * once, when the holder is constructed. bindStatus shows a bound label in the primary color for 0,
 * a failed label in the error color for 2, and hides the label for 1.
 */
package com.jaltatia.iot.kasadevices.kasatrv.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.kasa_android.R
import app.accessibility.ThemeColors

/**
 * Bind process view holder
 */
class BindViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each id must exist in the inflated layout; a missing one yields null, and assigning it to a
     * non-null property throws while the holder is being built.
     */
    val avatar: ImageView = itemView.findViewById(R.id.iv_device_avatar)

    val nameText: TextView = itemView.findViewById(R.id.tv_device_name)

    val locationText: TextView = itemView.findViewById(R.id.tv_location)

    val offlineCard: CardView = itemView.findViewById(R.id.cv_offline)

    val bindStatusText: TextView = itemView.findViewById(R.id.tv_bind_status)

    // status: 0 bound, 1 hidden, 2 failed
    fun bindStatus(status: Int, context: Context) {
        when (status) {
            0 -> {
                bindStatusText.visibility = View.VISIBLE
                bindStatusText.setText(R.string.bound)
                bindStatusText.setTextColor(ThemeColors.getPrimaryColor(context))
            }

            2 -> {
                bindStatusText.visibility = View.VISIBLE
                bindStatusText.setText(R.string.msg_failed_auto)
                bindStatusText.setTextColor(ThemeColors.getErrorColor(context))
            }

            // Values outside 0 to 2 match no branch and leave the label's visibility, text and
            // color as they were.
            1 -> bindStatusText.visibility = View.GONE
        }
    }
}
