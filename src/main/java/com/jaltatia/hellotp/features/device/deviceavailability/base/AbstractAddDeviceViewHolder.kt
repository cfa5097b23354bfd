/*
 * Binds one add-device row: when the bound object is a MetricsSource, its count becomes the icon's
 * drawable resource and its index the text's string resource, on views looked up once when the
 * holder is built.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.metrics.MetricsSource
import app.resources4.ViewIds
import com.jaltatia.hellotp.util.AppLog

abstract class AbstractAddDeviceViewHolder<VM: MetricsSource?>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(viewModel: Any) {
        if (viewModel is MetricsSource) {
            try {
                primaryIcon?.setImageResource(viewModel.count)
                primaryText?.setText(viewModel.index)
            } catch (e: Exception) {
                AppLog.warn(TAG, "resourceId: ${viewModel.count}")
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
            }
        }
    }

    protected fun getPrimaryText(): TextView? {
        return primaryText
    }

    /**
     * Either view is null when the item layout lacks that id, and bind then skips it through the
     * safe call.
     */
    private val primaryIcon: ImageView? = itemView.findViewById(ViewIds.iv_primary)
    private val primaryText: TextView? = itemView.findViewById(ViewIds.tv_primary)

    companion object {
        private val TAG = AbstractAddDeviceViewHolder::class.java.simpleName
    }

}
