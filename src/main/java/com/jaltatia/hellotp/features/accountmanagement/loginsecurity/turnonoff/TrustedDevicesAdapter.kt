/*
 * Holds its own list of row models for picking which candidate terminals to trust. setItems
 * replaces them without a redraw, so the rows change only at the next notify, such as the one in
 * setSelected. setSelected changes one row's selection, first clearing all the others when
 * singleSelect is on and the row is being selected, and then redraws every row. getSelectedItems
 * reads the selection back in list order.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.features.accountmanagement.bean.TrustedDevicesIteViewModel
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.LoginSecurityFormatter
import com.jaltatia.hellotp.ui.CheckableImageView
import com.jaltatia.kasa_android.R

/** Checkable rows of the login terminals to trust; with singleSelect a selected row clears the others. */
class TrustedDevicesAdapter(private val context: Context?, private val singleSelect: Boolean) :
    RecyclerView.Adapter<TrustedDevicesAdapter.ViewHolder>() {

    /**
     * Owned by the adapter and filled only through setItems, so callers never share this list.
     */
    private val items: MutableList<TrustedDevicesIteViewModel> = ArrayList()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.text_control_name)
        val detail: TextView = itemView.findViewById(R.id.subtitle)
        val checkable: CheckableImageView = itemView.findViewById(R.id.checkable)
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    fun getItem(position: Int): TrustedDevicesIteViewModel? = items.getOrNull(position)

    fun setItems(list: List<TrustedDevicesIteViewModel>) {
        items.clear()
        items.addAll(list)
    }

    /**
     * With singleSelect and rows 0 and 2 selected, setSelected(1, true) leaves only row 1
     * selected, while setSelected(1, false) clears row 1 and leaves the others alone. An
     * out-of-range position selected in single-select mode still clears all rows.
     */
    fun setSelected(position: Int, selected: Boolean) {
        if (singleSelect && selected) {
            items.forEach { it.isSelected = false }
        }
        items.getOrNull(position)?.isSelected = selected
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<TrustedDevicesIteViewModel> = items.filter { it.isSelected }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.list_item_trusted_device_picker, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val ctx = holder.itemView.context
        holder.name.text = LoginSecurityFormatter.formatDeviceName(ctx, item.name)
        holder.detail.text = ctx.getString(R.string.trusted_devices_last_login_time,
            LoginSecurityFormatter.formatDate(item.trustedDevice.lastLoginTimestamp))
        holder.checkable.isChecked = item.isSelected
        // The row view's enabled state follows the model's isSelectable flag, independently of the
        // checkmark, which follows isSelected.
        holder.itemView.isEnabled = item.isSelectable
    }
}
