/*
 * Holds the views of one sync list row and switches its status area between a spinning loading
 * icon, a success mark and a failure mark. The row views are looked up once at construction.
 * showStatus is the only code here that changes them, so a caller fills in the name, location and
 * checkbox directly and calls showStatus for the icon.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat

class SyncViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val checkBox: TPCheckboxCompat = itemView.findViewById(R.id.check_box)
    val avatar: ImageView = itemView.findViewById(R.id.iv_device_avatar)
    val deviceName: TextView = itemView.findViewById(R.id.tv_device_name)
    val location: TextView = itemView.findViewById(R.id.tv_location)
    val syncStatusLayout: LinearLayout = itemView.findViewById(R.id.ll_sync_status)
    val offlineCard: CardView = itemView.findViewById(R.id.cv_offline)
    val syncStatusIcon: ImageView = itemView.findViewById(R.id.iv_sync_status)
    val syncStatusText: TextView = itemView.findViewById(R.id.tv_sync_status)

    /**
     * Loaded once per holder and reused, so each status 1 call restarts the same animation object
     * on the icon.
     */
    private val loadingAnimation: Animation =
        AnimationUtils.loadAnimation(itemView.context, R.anim.anim_common_roate)

    // 状态: 1 同步中, 0 成功, 2 失败；其他值不做处理
    fun showStatus(status: Int) {
        when (status) {
            1 -> {
                syncStatusIcon.setImageResource(R.mipmap.icon_home_loading)
                syncStatusIcon.startAnimation(loadingAnimation)
                // The text is hidden while syncing, so the rotating icon alone shows progress.
                syncStatusText.visibility = View.GONE
            }

            0 -> {
                // Stops any spin left from an earlier status 1, since a recycled row would
                // otherwise keep rotating the success icon.
                syncStatusIcon.clearAnimation()
                syncStatusIcon.setImageResource(R.drawable.icon_home_success_pr)
                syncStatusText.visibility = View.VISIBLE
                syncStatusText.setText(R.string.common_success)
            }

            2 -> {
                syncStatusIcon.clearAnimation()
                syncStatusIcon.setImageResource(R.mipmap.fail_24)
                syncStatusText.visibility = View.VISIBLE
                syncStatusText.setText(R.string.common_fail)
            }
        }


    }
}
