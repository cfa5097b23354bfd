/*
 * Binds each TerminalInfo to a row showing its name, device icon, login location and last login
 * time. The row whose UUID matches AppConfig's terminal UUID shows "active now" and cannot be
 * clicked. Other rows format the timestamp according to the system 12/24-hour setting and forward
 * taps to the TerminalActionListener. setRecords swaps in a whole new list and rebinds everything.
 */
package com.jaltatia.iot.mfa.accountsetting.view.loginactivity

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.ThemeColors
import app.config.AppConfig
import com.jaltatia.cloud.bean.mfa.result.TerminalInfo
import com.jaltatia.iot.databinding.LoginRecordItemBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import app.dialog.TooManyRequestsDialog
import terminal.TerminalActionListener
import java.text.SimpleDateFormat

class LoginRecordAdapter(
    private val context: Context,
    private val listener: TerminalActionListener
) : RecyclerView.Adapter<LoginRecordAdapter.LoginRecordViewHolder>() {
    class LoginRecordViewHolder(val binding: LoginRecordItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * setRecords replaces this wholesale, and the adapter keeps the caller's list reference rather
     * than a copy.
     */
    private var records: List<TerminalInfo> = ArrayList()
    /**
     * One of these two fixed patterns is chosen on each bind. A login at 14:05 shows as "…,
     * 02:05PM" in an English locale with the 12-hour pattern, and as "…, 14:05" with the 24-hour
     * one.
     */
    private val timeFormat12h = SimpleDateFormat("yy/MM/dd, hh:mma")
    private val timeFormat24h = SimpleDateFormat("yy/MM/dd, HH:mm")
    override fun getItemCount(): Int = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginRecordViewHolder {
        val binding =
            LoginRecordItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return LoginRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LoginRecordViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val loginRecordInfo: TerminalInfo =
            records!![position]
        // Only a null name falls back to the unknown text; an empty name is shown as is.
        if (loginRecordInfo.terminalName == null) {
            holder.binding.deviceName.text =
                context.getString(R.string.text_unknown)
        } else {
            holder.binding.deviceName.text = loginRecordInfo.terminalName
        }

        holder.binding.deviceTypeIcon.setImageResource(TooManyRequestsDialog.getPhoneTypeIcon(loginRecordInfo.terminalMeta))

        // The location prefers the region, then the IP, and shows "-" when both are null or empty.
        if (!loginRecordInfo.lastLoginRegion.isNullOrEmpty()) {
            holder.binding.loginLocation.text = loginRecordInfo.lastLoginRegion
        } else {
            if (!loginRecordInfo.lastLoginIp.isNullOrEmpty()) {
                holder.binding.loginLocation.text = loginRecordInfo.lastLoginIp
            } else {
                holder.binding.loginLocation.text = "-"
            }
        }


        // Both branches set text, color, visibility and click behavior because ViewHolders are
        // recycled; skipping any of them would carry state over from another terminal's row.
        if (AppConfig.getInstance().terminalUuid.equals(loginRecordInfo.terminalUUID)) {
            holder.binding.loginTime.text = context.getString(R.string.text_active_now)
            holder.binding.loginTime.setTextColor(ThemeColors.getPrimaryColor(context))
            // hide more info for the current device
            holder.binding.moreLoginInfo.visibility = View.GONE
            // Clearing the listener and the clickable flag undoes what an earlier binding of
            // another terminal may have set on this recycled view.
            holder.binding.root.setOnClickListener(null)
            holder.binding.root.isClickable = false
            return
        } else {
            // The setting is read on every bind, which is why the activity's notifyDataSetChanged
            // is enough to reformat the times.
            val dateTime = if (TimeFormatUtils.is24HourFormat(context)) {
                timeFormat24h.format(loginRecordInfo.lastLoginTimestamp)
            } else {
                timeFormat12h.format(loginRecordInfo.lastLoginTimestamp)
            }
            holder.binding.loginTime.text = dateTime
            holder.binding.loginTime.setTextColor(ThemeColors.getSecondaryTextColor(context))
            holder.binding.moreLoginInfo.visibility = View.VISIBLE
            // The lambda captures the position and item at bind time, so the listener receives the
            // record shown when the row was bound.
            holder.binding.root.setOnClickListener {
                listener.openBottomSheet(
                    position,
                    loginRecordInfo
                )
            }
            // For accessibility, the row is described as an enabled button with a hint text.
            holder.binding.root.defaultDelegate().asButton().withEnabledState { context.getString(R.string.hint_2fa_login_record_recycle_view) }
        }
    }

    /**
     * Passing an empty list would clear the rows, but the activity only calls this with non-empty
     * lists.
     */
    fun setRecords(loginRecordList: List<TerminalInfo>) {
        records = loginRecordList
        notifyDataSetChanged()
    }
}
