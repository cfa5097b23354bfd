/*
 * Binds the trusted terminals to rows. The first row is shown as the current device, marked
 * "active now" and without a remove button. Every other row shows its last login date and a remove
 * button. That button sends the row position and its terminal to the DeviceItemClickListener.
 * setDevices swaps the whole list and redraws every row.
 */
package com.jaltatia.iot.mfa.accountsetting.view.trusteddevices

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.cloud.bean.mfa.result.TerminalInfo
import com.jaltatia.iot.databinding.ItemTrustedDevicesItemBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import listener.DeviceItemClickListener
import app.dialog.TooManyRequestsDialog

class TrustedDevicesAdapter(
    private val context: Context,
    private val onDeviceItemClick: DeviceItemClickListener
) : RecyclerView.Adapter<TrustedDevicesAdapter.TrustedDevicesViewHolder>() {

    class TrustedDevicesViewHolder(mItemBinding: ItemTrustedDevicesItemBinding) :
        RecyclerView.ViewHolder(mItemBinding.root) {
        val binding: ItemTrustedDevicesItemBinding = mItemBinding
    }

    /**
     * Holds the list reference passed to setDevices, without copying it. It starts empty, so the
     * count is zero until the first call.
     */
    private var trustedDevices: List<TerminalInfo> = ArrayList()
    /**
     * Short month name, two-digit day and four-digit year, in the default locale.
     */
    private val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

    override fun getItemCount(): Int {
        return trustedDevices.size
    }

    override fun onBindViewHolder(holder: TrustedDevicesViewHolder, position: Int) {
        // This local holds a single item and hides the list field for the rest of the method.
        val trustedDevices = trustedDevices[position]
        holder.binding.deviceName.text = trustedDevices.terminalName
        // Treats the first element as the current device, so the row layout depends on the order
        // the list arrives in.
        if (position == 0) {
            holder.binding.tagCurrentDevice.visibility = View.VISIBLE
            holder.binding.removeTrustedDevice.visibility = View.GONE
            holder.binding.loginTime.text = context.getString(R.string.text_active_now)
        } else {
            holder.binding.tagCurrentDevice.visibility = View.GONE
            holder.binding.removeTrustedDevice.visibility = View.VISIBLE
            // SimpleDateFormat.format throws IllegalArgumentException for a value it cannot
            // format. The exception is caught and printed, and the login text is not set for this
            // bind.
            try {
                holder.binding.loginTime.text = context.getString(
                    R.string.trusted_devices_last_login_time,
                    dateFormat.format(trustedDevices.lastLoginTimestamp)
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        holder.binding.deviceTypeIcon.setImageResource(TooManyRequestsDialog.getPhoneTypeIcon(trustedDevices.terminalMeta))
        // Captures the position at bind time. setDevices redraws every row, so positions stay in
        // step with the list after each replacement.
        holder.binding.removeTrustedDevice.setOnClickListener {
            onDeviceItemClick.onRemoveTrustedDevice(position, trustedDevices)
        }

        // Accessibility reads the remove control as a button and gives it a hint describing the
        // removal.
        holder.binding.removeTrustedDevice.defaultDelegate()
            .withClassName(Button::class.java.name)
            .withHint {
                context.getString(R.string.hint_remove_trust_device)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrustedDevicesViewHolder {
        return TrustedDevicesViewHolder(
            ItemTrustedDevicesItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * Takes the new list as it is and redraws every row; there is no per-item diffing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDevices(trustedDeviceList: List<TerminalInfo>) {
        this.trustedDevices = trustedDeviceList
        notifyDataSetChanged()
    }
}
