/*
 * Feeds the first overview list: each item view model is bound to one ActivityZoneOverviewItemView
 * and given a spoken position label for accessibility.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources4.LayoutRes2
import app.resources4.StringIds
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class ActivityZoneOverviewListAdapter :
    RecyclerView.Adapter<ActivityZoneOverviewListAdapter.ViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView; the caller has to signal the change.
     */
    var items: List<ActivityZoneOverviewItemViewModel> = ArrayList()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The item layout must have an ActivityZoneOverviewItemView as its root, or the cast in the
     * next line fails.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as ActivityZoneOverviewItemView).bind(items[position])

        holder.itemView.defaultDelegate()
            .description { buildPositionName(holder, position) }
    }

    /**
     * Builds a 1-based label from the default position name string, e.g. position 0 gives "1";
     * returns an empty string when the view has no context.
     */
    private fun buildPositionName(holder: ViewHolder, position: Int): String {
        val context: Context? = holder.itemView.context
        context?.let {
            val positionName =
                it.getString(StringIds.cloud_terrace_mark_position_name_default_v2, (position + 1).toString())

            positionName?.let {
                return positionName
            }
        }
        return ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflate the view of the item
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(LayoutRes2.view_overview_item, parent, false)

        // return a new holder instance
        return ViewHolder(itemView)
    }
}
