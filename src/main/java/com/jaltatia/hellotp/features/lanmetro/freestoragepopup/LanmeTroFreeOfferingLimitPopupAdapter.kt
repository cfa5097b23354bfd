/*
 * Renders one row per device with a free offering: the device alias, an end-date line and the
 * plan's feature list. The fragment replaces items as a whole and calls notifyDataSetChanged. Rows
 * are inflated without being attached so that RecyclerView can manage their layout.
 */
package com.jaltatia.hellotp.features.lanmetro.freestoragepopup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.ConfigurationCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.lanmetro.planview.featurelistview.LanmeTroFeatureListView
import java.text.SimpleDateFormat

class LanmeTroFreeOfferingLimitPopupAdapter :
    RecyclerView.Adapter<LanmeTroFreeOfferingLimitPopupAdapter.ViewHolder>() {

    /**
     * The fragment assigns a new list here; an empty list shows no rows.
     */
    var items: List<LanmeTroFreeOfferingViewModel> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            LayoutRes2.view_device_kasa_care_free_offering_details,
            parent,
            false
        )
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val aliasView = itemView.findViewById<TextView>(ViewIds.view_device_alias)
        private val expiresView = itemView.findViewById<TextView>(ViewIds.view_free_offering_expires_date)
        private val featureListView = itemView.findViewById<LanmeTroFeatureListView>(ViewIds.kasa_care_feature_list_view)

        /**
         * Formats epoch milliseconds as month/day/year using the first locale of the current
         * configuration and the device's default time zone. For example, 0 gives 01/01/1970 in UTC
         * but 12/31/1969 in a US zone.
         */
        private fun formatDate(timeStamp: Long): String {
            val locale = ConfigurationCompat.getLocales(itemView.resources.configuration).get(0)
            val dateFormat = SimpleDateFormat("MM/dd/yyyy", locale)
            return dateFormat.format(timeStamp)
        }

        fun bind(viewModel: LanmeTroFreeOfferingViewModel) {
            aliasView.text = viewModel.deviceContext.deviceAlias
            // A null end date uses the same string resource with the TBD text in place of a date,
            // so the expiry line is always filled and made visible.
            if (viewModel.expiresOn != null) {
                expiresView.text = itemView.context.getString(
                    StringIds.kasa_care_free_service_expires_ends_on,
                    formatDate(viewModel.expiresOn)
                )
            } else {
                val tbdText = itemView.context.getString(StringIds.text_tbd)
                expiresView.text = itemView.context.getString(
                    StringIds.kasa_care_free_service_expires_ends_on, tbdText
                )
            }
            expiresView.visibility = View.VISIBLE
            featureListView.setFeatures(viewModel.freeFeatures, true)
        }
    }
}
