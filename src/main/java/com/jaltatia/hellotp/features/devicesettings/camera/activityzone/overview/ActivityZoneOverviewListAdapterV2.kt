/*
 * Same list adapter as the first one, but it inflates the V2 item layout and sets no position
 * description.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources4.LayoutRes2
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class ActivityZoneOverviewListAdapterV2 :
    RecyclerView.Adapter<ActivityZoneOverviewListAdapterV2.ViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView; the caller has to signal the change.
     */
    var items: List<ActivityZoneOverviewItemViewModel> = ArrayList()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The V2 item layout must also have an ActivityZoneOverviewItemView as its root, or this cast
     * fails.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        (holder.itemView as ActivityZoneOverviewItemView).bind(items[position])

        // Applies the default accessibility delegate without the position description the first
        // adapter adds.
        holder.itemView.defaultDelegate()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflate the view of the item
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(LayoutRes2.view_overview_item_v2, parent, false)

        // return a new holder instance
        return ViewHolder(itemView)
    }
}
