/*
 * Shows a list of automations as switch rows, keeping each row's switch, description, text colour
 * and accessibility actions in line with the view model's availability data. A row tap opens the
 * detail screen, or toggles the switch when TalkBack is on. A long press or the accessibility
 * delete action leads to a delete confirmation. Toggling the switch changes the item's enabled
 * flag at once and saves it through the view model; if the save fails, the old value is put back
 * and the row is rebound. The list is replaced as a whole through setAutomationList.
 */
package com.jaltatia.iot.view.smart.automation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.ThemeColors
import com.jaltatia.iot.Utils.ItemPopupWindow
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.databinding.ItemSmartAutomationBinding
import com.jaltatia.iot.view.smart.actionsetup.LormeLorDetailActivity
import com.jaltatia.iot.view.smart.actionsetup.conditionterminal.management.GeofenceTriggerManager
import com.jaltatia.iot.view.smart.utils.SmartDialogHelper
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ButtonBackgroundUtils
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import accessibility.joinWithSeparator
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.LormeLorAvailability
import com.jaltatia.libtpnetwork.enumerate.EnumSmartAvailability
import io.reactivex.schedulers.Schedulers
import tracking.SceneTemplateTracker
import java.util.Locale

/**
 * Holds the hosting activity for strings, colours, dialogs and lifecycle, and uses the view model
 * for availability, saving, deleting and the offset of manual items.
 */
class SmartAutomationAdapter(
    private val mContext: FragmentActivity,
    private val mActionViewModel: LormeLorViewModel
) : RecyclerView.Adapter<SmartAutomationAdapter.ViewHolder>() {
    /**
     * Starts from the view model's current automation value, or from an empty list when there is
     * none yet, so getItemCount is 0 until a list arrives.
     */
    private var automationList: List<SmartInfo> = mActionViewModel.automationsEvent.value ?: ArrayList()

    /**
     * Binding fills the row from one SmartInfo and its availability; the click and switch
     * listeners are set once in onCreateViewHolder.
     */
    inner class ViewHolder(val binding: ItemSmartAutomationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(smartInfo: SmartInfo) {
            binding.smartInfo = smartInfo
            binding.executePendingBindings()
            val smartAvailability = mActionViewModel.getSmartAvailability(smartInfo.id)
            // A row that is not available gets a disabled switch, and the accessibility
            // description then adds the "not enabled" text.
            binding.switchAutomation.isEnabled = smartAvailability.isAvailable
            // Setting isChecked here fires the checked listener, which does nothing when the value
            // already equals smartInfo.isEnabled.
            binding.switchAutomation.isChecked = smartInfo.isEnabled
            val text =
                mActionViewModel.getLormeLorTextWithAvailability(smartInfo, smartAvailability)
            binding.tvAutomationDescription.text = text
            val textColor = resolveTextColor(smartInfo, smartAvailability)
            binding.tvAutomationDescription.setTextColor(textColor)
            // The divider is hidden only under the last row, so there is no line below the rounded
            // bottom.
            binding.divider.visibility =
                if (bindingAdapterPosition == automationList.size - 1) View.GONE else View.VISIBLE
            // Makes the whole row announce as a Switch whose checked state follows the real
            // switch, and builds its spoken text from the title, the subtitle for new items, the
            // local label, the description and the disabled notice, with empty strings for parts
            // that do not apply.
            defaultDelegate(binding.layoutAutomationItem)
                .withClassName(Switch::class.java.name)
                .description {
                    joinWithSeparator(
                        arrayOf(
                            binding.tvTitle.text.toString(),
                            if (mActionViewModel.isNewSmart(smartInfo.id)) binding.tvSubtitle.text.toString() else "",
                            if (SmartDialogHelper.hasLocalEdgeThingName(smartInfo)) mContext.getString(R.string.local_smart) else "",
                            binding.tvAutomationDescription.text.toString(),
                            if (!binding.switchAutomation.isEnabled) mContext.getString(R.string.smart_not_enabled) else ""
                        )
                    )
                }
                .checkedState {
                    binding.switchAutomation.isChecked
                }
                .withCustomAction(getAdaViewId(1), mContext.getString(R.string.smart_action_edit_automation)) {
                    openDetail(bindingAdapterPosition)
                }
                .withCustomAction(getAdaViewId(2), mContext.getString(R.string.delete)) {
                    // The index is looked up in the view model's automation list, and getOrNull
                    // gives null past its end, which handleDeleteAction ignores.
                    val smartInfo =
                        mActionViewModel.getAutomationSmarts().getOrNull(position)
                    handleDeleteAction(smartInfo)
                }
            // With TalkBack on, a row tap toggles the switch, so an unavailable row is made
            // unclickable.
            if (isTalkBackEnabled(mContext)) {
                binding.layoutAutomationItem.isClickable = smartAvailability.isAvailable
            }
        }
    }


    private fun resolveTextColor(
        smartInfo: SmartInfo,
        smartAvailability: LormeLorAvailability
    ): Int {
        // The first matching branch wins: local items always use the secondary colour; otherwise
        // the secondary colour needs the item to be available and its action availability not
        // PART_AVAILABLE, and every other case uses the label colour.
        return when {
            SmartDialogHelper.hasLocalEdgeThingName(smartInfo) -> {
                ThemeColors.getSecondaryTextColor(mContext)
            }

            smartAvailability.isAvailable && smartAvailability.actionAvailability !== EnumSmartAvailability.PART_AVAILABLE -> {
                ThemeColors.getSecondaryTextColor(mContext)
            }

            else -> {
                ThemeColors.getLabelSecondaryColor(mContext)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemSmartAutomationBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_smart_automation, parent, false
        )
        binding.lifecycleOwner = mContext
        binding.viewModel = mActionViewModel
        val holder = ViewHolder(binding)

        // Uses layoutPosition at click time, so the listener set at creation still finds the row
        // after it has been reused for another item.
        binding.layoutAutomationItem.setOnClickListener {
            if (isTalkBackEnabled(mContext)) {
                if (binding.layoutAutomationItem.isClickable) {
                    binding.switchAutomation.performClick()
                }
            } else {
                openDetail(holder.layoutPosition)
            }
        }

        binding.layoutAutomationItem.setOnLongClickListener {
            showPopupMenu(it, holder.layoutPosition)
            true
        }

        binding.switchAutomation.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            val smartInfo = automationList[holder.layoutPosition]
            // This guard skips the echo from bind and any event that does not change the state, so
            // only a real user change is saved and tracked.
            if (smartInfo.isEnabled != isChecked) {
                val enabled = smartInfo.isEnabled
                // The change is made to the model before saving, so the row already shows it while
                // the request runs on the io scheduler.
                smartInfo.isEnabled = isChecked
                mActionViewModel.createSmart(smartInfo)
                    .subscribeOn(Schedulers.io())
                    .doOnComplete {
                        GeofenceTriggerManager.getInstance(mContext).handleSmartInfoChange(smartInfo)
                    }
                    .doOnError {
                        // Error callbacks may run off the main thread, so the old value is
                        // restored and the row rebound on the UI thread, which also moves the
                        // switch back.
                        mContext.runOnUiThread {
                            smartInfo.isEnabled = enabled
                            notifyItemChanged(holder.bindingAdapterPosition)
                        }
                    }
                    .subscribe()
                // Tracked as soon as the save starts, whether or not it succeeds.
                SceneTemplateTracker.trackAutomationToggle(isChecked)
            }
        }
        return holder
    }

    /**
     * Replaces the whole list and rebinds every row, which also updates the divider and corner
     * shapes that depend on the size.
     */
    fun setAutomationList(automationList: List<SmartInfo>) {
        this.automationList = automationList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(automationList[position])
        // Rounds the corners by position: with 3 items, row 0 gets the top corners, row 1 plain
        // and row 2 the bottom; with 1 item, row 0 matches the first branch and gets both.
        when (position) {
            0 -> {
                if (automationList.size == 1) {
                    ButtonBackgroundUtils.setButtonTopBottomRoundedRippleBackground(holder.itemView)
                } else {
                    ButtonBackgroundUtils.setButtonTopRoundedRippleBackground(holder.itemView)
                }
            }

            automationList.size - 1 -> {
                ButtonBackgroundUtils.setButtonBottomRoundedRippleBackground(holder.itemView)
            }

            else -> {
                ButtonBackgroundUtils.setButtonWhiteRippleBackground(holder.itemView)
            }
        }
    }

    override fun getItemCount(): Int = automationList.size

    private fun showPopupMenu(view: View, position: Int) {
        val menuItems = listOf(
            mContext.getString(R.string.common_delete).uppercase(Locale.getDefault()), // 创建一个包含文字的列表
        )
        val itemPopupWindow = ItemPopupWindow(mContext, menuItems)
        itemPopupWindow.animationStyle = R.style.popupAnimLeft
        itemPopupWindow.setItemTextColor(ThemeColors.getErrorColor(mContext))
        // The menu has one entry, so any item click starts a delete for the row at the pressed
        // position.
        itemPopupWindow.setOnItemClickListener { _: View?, _: Int ->
            val automationSmarts: List<SmartInfo?> =
                mActionViewModel.getAutomationSmarts()
            val smartInfo = automationSmarts.getOrNull(position)
            handleDeleteAction(smartInfo)
        }
        itemPopupWindow.show(view)
    }

    private fun handleDeleteAction(smartInfo: SmartInfo?) {
            // A local item can only be deleted when its localEdgeThingName is not blank; otherwise
            // the apply-failed dialog is shown and no delete dialog opens.
            smartInfo ?: return
            if (SmartDialogHelper.hasLocalEdgeThingName(smartInfo)) {
                if (SmartDialogHelper.isNonBlankString(smartInfo.localEdgeThingName)) {
                    showDeleteDialog(smartInfo.id)
                } else {
                    SmartDialogHelper.showApplyFailedDialog(mContext)
                }
            } else {
                showDeleteDialog(smartInfo.id)
            }
    }
    private fun showDeleteDialog(smartInfoId: String?) {
        // The dialog cannot be dismissed by back or outside touch, so it ends only through Cancel
        // or Delete.
        TPMaterialDialogV2.Builder(mContext)
            .setContentText(mContext.getString(R.string.smart_action_delete_automation))
            .setNegativeAction(
                R.string.common_cancel,
                ThemeColors.getSecondaryTextColorId(mContext),
                null as TPMaterialDialogV2.OnDialogButtonClickListener?
            )
            .setPositiveAction(
                R.string.common_delete,
                ThemeColors.getPrimaryColorId(mContext)
            ) {
                // Shows the loading indicator before calling runSmart with the id.
                DialogUtils.showLoading(mContext)
                mActionViewModel.runSmart(smartInfoId)
            }
            .setButtonSpacing(8, 8)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create()
            .show()
    }

    private fun openDetail(position: Int) {
        // Clears the stored "new_smart_info" value before opening the detail screen.
        SP.getInstance().putString("new_smart_info", null)
        // The detail index counts manual items first: with 2 manual items, automation row 1 opens
        // index 3.
        LormeLorDetailActivity.start(
            mContext, mActionViewModel.getManualSmarts().size + position,
            4
        )
    }
}
