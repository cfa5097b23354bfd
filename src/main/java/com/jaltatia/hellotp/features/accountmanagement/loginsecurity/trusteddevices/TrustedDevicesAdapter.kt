/*
 * Shows the trusted devices list from a mutable list handed in by its creator. setItems replaces
 * the contents in place and redraws every row, while removeItem drops one entry with a row removal
 * notification. Each row shows the terminal name and either the active-now text for this device or
 * its last login date. Tapping a row passes the item and its current adapter position to the view,
 * which decides on removal.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.trusteddevices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.jaltatia.hellotp.features.accountmanagement.bean.LoginTerminalInfo
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.LoginSecurityFormatter
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.trusteddevices.TrustedDevicesContract.TrustedDevicesView
import com.jaltatia.kasa_android.R

/** Rows of the trusted devices list; a tapped row asks the view to confirm the device's removal. */
class TrustedDevicesAdapter(
    private val items: MutableList<LoginTerminalInfo>,
    private val view: TrustedDevicesView,
    private val appConfig: AppConfig,
    private val context: Context?
) : RecyclerView.Adapter<TrustedDevicesAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.text_control_name)
        val detail: TextView = itemView.findViewById(R.id.subtitle)
    }

    fun getItem(position: Int): LoginTerminalInfo = items[position]

    /**
     * Clears before copying, so the argument must not be the adapter's own list instance, or the
     * list ends up empty.
     */
    fun setItems(list: List<LoginTerminalInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        // Rows after the removed one shift down by one, so a position captured before this call
        // may now point at the next item.
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.list_item_trusted_device, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val ctx = holder.itemView.context
        holder.name.text = LoginSecurityFormatter.formatDeviceName(ctx, item.terminalName)
        // This device is recognized by comparing the row's terminal UUID with the one in the app
        // config; it shows the active-now text instead of a login date.
        holder.detail.text = if (item.terminalUUID == appConfig.terminalUuid) ctx.getString(R.string.text_active_now)
            else ctx.getString(R.string.trusted_devices_last_login_time, LoginSecurityFormatter.formatDate(item.lastLoginTimestamp))
        // The position is read at tap time, so it stays correct after earlier removals; it is -1
        // while the row has no adapter position.
        holder.itemView.setOnClickListener { view.showRemoveDialog(item, holder.adapterPosition) }
    }
}
