/*
 * Shows candidate terminals as RecyclerView rows and tracks which ones the user keeps selected.
 * Every candidate starts selected. Tapping a row flips its check icon between visible and
 * invisible and adds or removes the candidate in selectedDevices, so the icon's visibility is the
 * selection state. The row whose UUID matches the app's own terminalUuid is tagged as current, has
 * its icon gone and cannot be toggled. hasChanges records the first deselection or an external
 * markChanged call, and the owning screen reads it along with getSelectedDevices.
 */
package com.jaltatia.iot.mfa.accountsetting.view.turnonoff

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.AppConfig
import brand.BrandResources
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.cloud.bean.mfa.result.CandidateTerminalInfo
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.databinding.ItemTrustedDevicesItemBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import app.dialog.TooManyRequestsDialog
import java.text.SimpleDateFormat
import java.util.Locale

class ManageTrustDeviceAdapter(
    private val context: Activity,
    private val candidateDeviceList: List<CandidateTerminalInfo>
) : RecyclerView.Adapter<ManageTrustDeviceAdapter.CandidateDeviceViewHolder>() {

    /**
     * Filled with every candidate in init, so with no taps the selection equals the whole list,
     * the current device included.
     */
    private val selectedDevices = mutableListOf<CandidateTerminalInfo>()
    /**
     * Renders last-login times as abbreviated month, two-digit day and four-digit year in the
     * device's default locale.
     */
    private val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
    /**
     * Once set, it is never cleared here, so the hint dialog in toggleSelection appears at most
     * once per adapter.
     */
    private var hasChanges = false

    class CandidateDeviceViewHolder(val binding: ItemTrustedDevicesItemBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun getItemCount(): Int {
        return candidateDeviceList.size
    }

    fun getSelectedDevices(): List<CandidateTerminalInfo> {
        // Returns the live backing list, so later taps also change a list a caller already holds.
        return selectedDevices
    }

    fun getHasChanges(): Boolean {
        return hasChanges
    }

    override fun onBindViewHolder(holder: CandidateDeviceViewHolder, position: Int) {
        val candidate = candidateDeviceList[position]
        holder.binding.deviceName.text = candidate.terminalName ?: context.getString(R.string.text_unknown)
        TooManyRequestsDialog.getPhoneTypeIcon(candidate.terminalMeta).let {
            holder.binding.deviceTypeIcon.setImageResource(it)
        }
        // For the current terminal the row shows an active-now label in place of a login time.
        if (AppConfig.getInstance().terminalUuid == candidate.terminalUUID) {
            holder.binding.tagCurrentDevice.visibility = View.VISIBLE
            holder.binding.removeTrustedDevice.visibility = View.GONE
            holder.binding.loginTime.text = context.getString(R.string.text_active_now)
        } else {
            holder.binding.tagCurrentDevice.visibility = View.GONE
            // Each bind takes the icon state from selectedDevices, so a recycled row shows its own
            // candidate's selection and not the previous one's.
            holder.binding.removeTrustedDevice.visibility =
                if (selectedDevices.contains(candidate)) View.VISIBLE else View.INVISIBLE
            holder.binding.loginTime.text = context.getString(
                R.string.trusted_devices_last_login_time,
                dateFormat.format(candidate.lastLoginTimestamp)
            )
        }

        holder.binding.removeTrustedDevice.setImageResource(
            if (ServiceKeys.isProduction()) {
                R.mipmap.checkbox_select_kasa
            } else {
                R.mipmap.checkbox_select2
            }
        )
        // The listener is set again on every bind, so it always refers to the candidate now shown
        // in this holder.
        holder.binding.root.setOnClickListener {
            toggleSelection(holder, this, candidate)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CandidateDeviceViewHolder {
        val binding = ItemTrustedDevicesItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return CandidateDeviceViewHolder(binding)
    }

    init {
        selectedDevices.clear()
        selectedDevices.addAll(candidateDeviceList)
    }

    // The first deselection shows a one-time hint dialog.
    private fun toggleSelection(
        holder: CandidateDeviceViewHolder,
        target: ManageTrustDeviceAdapter,
        candidate: CandidateTerminalInfo
    ) {
        // A GONE icon, which only the current-device row has, matches neither branch, so tapping
        // that row changes nothing.
        if (holder.binding.removeTrustedDevice.visibility == View.VISIBLE) {
            holder.binding.removeTrustedDevice.visibility = View.INVISIBLE
            target.selectedDevices.remove(candidate)
            if (!target.hasChanges) {
                target.hasChanges = true
                target.showUnselectDialog()
            }
        } else if (holder.binding.removeTrustedDevice.visibility == View.INVISIBLE) {
            holder.binding.removeTrustedDevice.visibility = View.VISIBLE
            target.selectedDevices.add(candidate)
        }
    }

    private fun showUnselectDialog() {
        val builder = TPLongMaterialDialogV2.Builder(context)
        val dialog = builder.create()
        builder.setTitleString(
            context.getString(
                R.string.unselect_candidate_terminal_title,
                context.getString(BrandResources.getAppNameResId()),
                context.getString(BrandResources.getAppNameResId())
            )
        ).setNegativeActionRes(R.string.common_ok, R.color.common_iot_main_blue) {
            dialog.dismiss()
        }
            .setDividerVisibility(8, 0)
            .setCancelable(false)
            .setCanceledOnTouchOutsideFlag(false)
            .create()
        dialog.show()
    }

    fun markChanged() {
        hasChanges = true
    }

}
