/*
 * Lists the automations (SmartInfo) that concern one device and lets the user open, toggle or
 * delete them. At construction the view model's automations are filtered to those with a trigger
 * thing whose name hashes (md5 hex) to mDeviceMd5. updateAutomations later replaces that list
 * wholesale. Each row's switch state, description and colour come from the view model's
 * availability for that automation. A tap opens the detail screen, and a long press leads through
 * a popup and a confirmation dialog to runSmart. Flipping the switch saves through createSmart,
 * rolls back on error and passes the automation to GeofenceTriggerManager on success.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util2.Codec
import tracking.SceneTemplateTracker
import com.jaltatia.iot.Utils.ItemPopupWindow
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.databinding.ItemConfiguredLormeLorBinding
import com.jaltatia.iot.view.smart.actionsetup.LormeLorDetailActivity
import com.jaltatia.iot.view.smart.actionsetup.conditionterminal.management.GeofenceTriggerManager
import com.jaltatia.iot.view.smart.utils.SmartDialogHelper
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ButtonBackgroundUtils
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.LormeLorAvailability
import com.jaltatia.libtpnetwork.enumerate.EnumSmartAvailability
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

class ConfiguredLormeLorAdapter(
    private val mContext: FragmentActivity,
    private val mDeviceMd5: String,
    private val mActionViewModel: LormeLorViewModel
) : RecyclerView.Adapter<ConfiguredLormeLorAdapter.ViewHolder>() {

    /**
     * Rows currently shown; set by the filter in init and replaced by updateAutomations.
     */
    private var automations: List<SmartInfo>

    inner class ViewHolder(val binding: ItemConfiguredLormeLorBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(smartInfo: SmartInfo) {
            binding.setSmartInfo(smartInfo)
            binding.executePendingBindings()
            // Availability decides both whether the switch can be toggled and which colour the
            // description uses.
            val availability = mActionViewModel.getSmartAvailability(smartInfo.id)
            val enabled = availability.isAvailable()
            binding.automationSwitch.apply {
                isEnabled = enabled
                // Setting isChecked here fires the listener from bindListeners, but that listener
                // does nothing when the item's isEnabled already equals the new state, so
                // rebinding never triggers a save.
                isChecked = smartInfo.isEnabled
            }
            binding.descriptionText.apply {
                text = mActionViewModel.getLormeLorTextWithAvailability(smartInfo, availability)
                setTextColor(resolveTextColor(smartInfo, availability))
            }
        }

        private fun resolveTextColor(
            smartInfo: SmartInfo,
            availability: LormeLorAvailability
        ): Int {
            // Order matters: automations with a local edge thing name are always light black, even
            // if unavailable. Otherwise, available and not PART_AVAILABLE gives light black.
            // Example: available but PART_AVAILABLE falls through to orange.
            return when {
                SmartDialogHelper.hasLocalEdgeThingName(smartInfo) -> ContextCompat.getColor(mContext, R.color.common_iot_light_black)
                availability.isAvailable() && availability.actionAvailability != EnumSmartAvailability.PART_AVAILABLE -> ContextCompat.getColor(mContext, R.color.common_iot_light_black)
                else -> ContextCompat.getColor(mContext, R.color.common_iot_orange)
            }
        }
    }

    init {
        // Keeps an automation only if at least one trigger thing has a thingName whose md5 hex
        // equals mDeviceMd5; null things or null names never match, and a null event value yields
        // an empty list.
        val filteredAutomations = (mActionViewModel.automationsEvent.value ?: ArrayList())
            .filter { smartInfo ->
                smartInfo.triggerSetting.things?.any { thing ->
                    thing.thingName?.let { Codec.md5Hex(it) } == mDeviceMd5
                } == true
            }
        automations = filteredAutomations
    }

    private fun showItemMenu(parent: View, position: Int) {
        // The popup holds a single entry, the delete label upper-cased in the default locale, so
        // the clicked index is ignored. getOrNull turns a position that no longer exists into
        // null, which requestDelete ignores.
        ItemPopupWindow(mContext, listOf(mContext.getString(R.string.common_delete).uppercase(Locale.getDefault())))
            .apply {
                setAnimationStyle(R.style.popupAnimLeft)
                setItemTextColor(mContext.resources.getColor(R.color.color_FF2954))
                setOnItemClickListener { _, _ ->
                    requestDelete(automations.getOrNull(position))
                }
            }
            .show(parent)
    }

    /**
     * Call this function when the delete button is pressed
     */
    private fun requestDelete(smartInfo: SmartInfo?) {
        // Early return in case smartInfo is null
        smartInfo ?: return
        // Automations with a local edge thing name may be deleted only when localEdgeThingName is
        // non-blank; otherwise the apply-failed dialog is shown instead. All others go straight to
        // confirmation.
        when {
            SmartDialogHelper.hasLocalEdgeThingName(smartInfo) -> when {
                SmartDialogHelper.isNonBlankString(smartInfo.localEdgeThingName) -> {
                    showDeleteDialog(smartInfo.id)
                }
                else -> SmartDialogHelper.showApplyFailedDialog(mContext)
            }
            else -> showDeleteDialog(smartInfo.id)
        }
    }

    /**
     * Shows the dialog which asks the user to confirm the deletion of an automation
     *
     * @param smartInfoId String with the id of the Smart Automation to delete
     */
    private fun showDeleteDialog(smartInfoId: String) {
        // The dialog cannot be dismissed by back or an outside touch, so the user must pick
        // cancel, which does nothing, or delete.
        TPMaterialDialogV2.Builder(mContext)
            .setMessage(mContext.getString(R.string.smart_action_delete_automation))
            .setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null)
            .setPositiveButton(R.string.common_delete, R.color.common_iot_main_blue) {
                deleteAutomation(smartInfoId)
            }
            .setSpacing(8, 8)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create()
            .show()
    }

    /**
     * Call this function when the user confirms deletion of an automation on the dialog.
     * @param smartInfoId String asking for deletion
     */
    private fun deleteAutomation(smartInfoId: String) {
        // The adapter itself never dismisses this loading dialog.
        DialogUtils.showLoading(mContext)
        mActionViewModel.runSmart(smartInfoId)
    }

    /**
     * Update the list of automations to display
     */
    fun updateAutomations(automationList: List<SmartInfo>) {
        // The md5 filter from init is not reapplied here, and the whole list is rebound.
        automations = automationList
        notifyDataSetChanged()
    }

    private fun bindListeners(viewHolder: ViewHolder) {
        viewHolder.binding.apply {
            // Positions are read at event time via layoutPosition, so listeners attached once per
            // holder stay correct after the holder is rebound to another row.
            container.setOnClickListener { openDetail(viewHolder.layoutPosition) }
            container.setOnLongClickListener {
                showItemMenu(it, viewHolder.layoutPosition)
                true
            }
            automationSwitch.setOnCheckedChangeListener { _, isChecked ->
                // Set the selected Automation enabled / disabled
                automations[viewHolder.layoutPosition].let { selected ->
                    if (selected.isEnabled != isChecked) {
                        val wasEnabled = selected.isEnabled
                        // Optimistic update on the shared SmartInfo. Example: off to on fails, so
                        // isEnabled returns to false and notifyItemChanged rebinds, unchecking the
                        // switch. The guard then sees equal values and sends no second request.
                        selected.isEnabled = isChecked
                        mActionViewModel.createSmart(selected)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete {
                                openConditionManager(selected)
                            }
                            .doOnError {
                                selected.isEnabled = wasEnabled
                                notifyItemChanged(viewHolder.bindingAdapterPosition)
                            }
                            .subscribe()
                        // Runs right after subscribing, whatever the outcome of the request.
                        updateKeepAwake(isChecked)
                    }
                }
            }
        }
    }

    private fun openConditionManager(selected: SmartInfo) =
        GeofenceTriggerManager.getInstance(mContext).handleSmartInfoChange(selected)

    private fun updateKeepAwake(enabled: Boolean) {
        SceneTemplateTracker.trackAutomationToggled(enabled)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(automations[position])

        // Example with three rows: row 0 gets rounded top, row 1 white, row 2 rounded bottom. With
        // a single row, position 0 matches first and gets both ends rounded.
        when (position) {
            0 -> if (automations.size == 1) {
                ButtonBackgroundUtils.setButtonTopBottomRoundedBackground(holder.itemView)
            } else {
                ButtonBackgroundUtils.setButtonTopRoundedBackground(holder.itemView)
            }

            automations.size - 1 -> ButtonBackgroundUtils.setButtonBottomRoundedBackground(holder.itemView)
            else -> ButtonBackgroundUtils.setButtonWhiteBackground(holder.itemView)
        }
    }

    /**
     * Listeners are attached here once per holder rather than on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ItemConfiguredLormeLorBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_configured_smart_action,
                parent,
                false
            )
        binding.apply {
            lifecycleOwner = mContext
            setViewModel(mActionViewModel)
        }
        return ViewHolder(binding).apply {
            bindListeners(this)
        }
    }

    override fun getItemCount(): Int {
        return automations.size
    }

    /**
     * Open Automation Detail window
     */
    private fun openDetail(position: Int) {
        // Opens the detail screen for the row's SmartInfo, passing the fixed arguments 4 and false
        // to createIntent.
        mContext.startActivity(
            LormeLorDetailActivity.Companion.createIntent(
                mContext,
                4,
                automations[position],
                false
            )
        )
    }
}
