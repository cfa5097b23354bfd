/*
 * Feeds a list of overview item view models into a RecyclerView, one
 * ActivityZoneOverviewSettingItemView per item. Assigning items does not notify the adapter, so
 * the caller must trigger a refresh afterwards.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources4.LayoutRes2
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.ActivityZoneOverviewItemViewModel

class ActivityZoneOverviewSettingListAdapter :
    RecyclerView.Adapter<ActivityZoneOverviewSettingListAdapter.ViewHolder>() {

    var items: List<ActivityZoneOverviewItemViewModel> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The root of the item layout must be an ActivityZoneOverviewSettingItemView, or this cast
        // throws.
        val overviewItem = holder.itemView as ActivityZoneOverviewSettingItemView
        overviewItem.bindViewModel(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(LayoutRes2.view_overview_setting_item, parent, false)
        return ViewHolder(v)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
