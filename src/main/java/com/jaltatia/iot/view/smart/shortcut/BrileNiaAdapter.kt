/*
 * Shows manual smarts as shortcut cards in a RecyclerView and runs one on tap through
 * LormeLorViewModel. smartInfoList and shortcutStates are parallel lists indexed by adapter
 * position. A tap marks a row running and shows a spinner. onRunResult later moves the row to
 * complete or back to waiting and rebinds it, and that rebind shows a done icon for two seconds
 * and sets the row to waiting again. A long press switches every card into edit mode, where the
 * more button opens a delete confirmation instead of the detail screen. setShortcutList replaces
 * the rows and resets every run state along with them.
 */
package com.jaltatia.iot.view.smart.shortcut

import app.analytics4.SmartTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.databinding.ItemBrileNiaBinding
import com.jaltatia.iot.view.smart.actionsetup.LormeLorDetailActivity
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import accessibility.joinWithSeparator
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.RunShortCutResultBean
import com.jaltatia.libtpnetwork.enumerate.EnumSmartAvailability
import display.DensityUtils
import tracking.SceneTemplateTracker
import app.accessibility.ThemeColors

/**
 * 智能自动化主页快捷执行适配器
 */
class BrileNiaAdapter(private val mContext: FragmentActivity, private val mActionViewModel: LormeLorViewModel) :
    RecyclerView.Adapter<BrileNiaAdapter.ViewHolder>() {

    /**
     * Run state codes kept per row in shortcutStates: waiting, spinner shown, and result received
     * but not yet shown.
     */
    private val SHORTCUT_RUN_WAIT = 0
    private val SHORTCUT_RUNNING = 1
    private val SHORTCUT_RUN_COMPLETE = 2

    private var editMode = false
    /**
     * Starts from the view model's current manual smarts, or from an empty list if that LiveData
     * holds no value yet.
     */
    private var smartInfoList: List<SmartInfo> = mActionViewModel.getManualSmartsEvent().value ?: arrayListOf()
    private var editListener: OnEditModeListener? = null
    /**
     * One state per entry in smartInfoList, all waiting at first; the two lists must keep the same
     * length for positions to line up.
     */
    private var shortcutStates: ArrayList<Int> = ArrayList(List<Int>(smartInfoList.size) { index -> SHORTCUT_RUN_WAIT})

    /**
     * updateRunState runs before bindSmartInfo, so the spinner and done icon are already set when
     * bindSmartInfo decides whether to hide the more icon. A RUNNING row is left untouched, which
     * keeps the spinner from startRunning across rebinds.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var status = SHORTCUT_RUN_WAIT
        if (position < shortcutStates.size) {
            status = shortcutStates[position]
            when (status) {
                SHORTCUT_RUN_WAIT -> {
                    updateRunState(holder, false)
                }
                SHORTCUT_RUN_COMPLETE -> {
                    // The complete state is consumed here, so a later rebind does not replay the
                    // done icon. status still holds COMPLETE, so the accessibility label for this
                    // bind reads as finished.
                    shortcutStates[position] = SHORTCUT_RUN_WAIT
                    updateRunState(holder, true)
                }
                else -> {}
            }
        }
        holder.bindSmartInfo(smartInfoList[position], status)
    }

    /**
     * Click listeners are attached once per holder and look up their row through layoutPosition
     * when clicked, so a recycled holder acts on the row it currently shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemBrileNiaBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_smart_shortcut,
            parent,
            false
        )
        binding.lifecycleOwner = mContext
        binding.viewModel = mActionViewModel
        val viewHolder = ViewHolder(binding)
        bindClickListeners(viewHolder)
        return viewHolder
    }

    inner class ViewHolder(val binding: ItemBrileNiaBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Production builds use an 8dp corner and a different done icon; other builds use
            // 13dp.
            if (ServiceKeys.isProduction()) {
                binding.cardViewShortcutItem.radius = DensityUtils.dp2px(mContext, 8f).toFloat()
                binding.ivShortcutDone.setImageResource(R.drawable.ic_shortcut_done_kasaui)
            } else {
                binding.cardViewShortcutItem.radius = DensityUtils.dp2px(mContext, 13f).toFloat()
            }
            binding.cardViewShortcutItem.cardElevation = getCardElevation()
            (binding.cardViewShortcutItem.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(getCardMarginStart(), topMargin, rightMargin, bottomMargin)
                binding.cardViewShortcutItem.layoutParams = this
            }
        }

        private fun getCardElevation(): Float {
            return if (ServiceKeys.isProduction()) 0f else DensityUtils.dp2px(mContext, 2f).toFloat()
        }

        private fun getCardMarginStart(): Int {
            return if (ServiceKeys.isProduction()) DensityUtils.dp2px(mContext, 8f) else DensityUtils.dp2px(mContext, 5f)
        }

        /**
         * In edit mode the label begins with the delete text and leaves out the run status. Parts
         * that do not apply are passed as empty strings. For example, a running, fully available
         * row that is not new gives the name, the availability text (empty) and the running text.
         */
        private fun buildAccessibilityLabel(smartInfo: SmartInfo, status: Int): String {
            return joinWithSeparator(
                arrayOf(
                    if (isEditMode()) mContext.getString(R.string.common_delete) else "",
                    smartInfo.name,
                    if (mActionViewModel.isNewSmart(smartInfo.id) && !isEditMode()) binding.tvShortcutTitle.text.toString() else "",
                    binding.tvShortcutAvailable.text.toString(),
                    if (!isEditMode()) getRunStatusText(status) else ""
                )
            )
        }

        /**
         * Accessibility custom actions call these so they take the same path as a tap on the more
         * button or a long press on the card.
         */
        private fun clickCard() {
            binding.btnMore.performClick()
        }

        private fun longClickCard() {
            binding.layoutShortcutItem.performLongClick()
        }

        fun bindSmartInfo(smartInfo: SmartInfo, status: Int) {
            binding.smartInfo = smartInfo
            // Flushes the data binding first so the availability styling below is not overwritten
            // by a pending binding pass.
            binding.executePendingBindings()
            val actionAvailability = mActionViewModel.getSmartAvailability(smartInfo.id).actionAvailability
            // Every branch sets the same text, background, elevation, alpha and line count, so a
            // recycled holder keeps nothing from its previous row. Unavailable cards are dimmed to
            // 0.3 and flat, partly available cards show a warning at full opacity, and any other
            // availability hides the text and allows two name lines.
            when (actionAvailability) {
                EnumSmartAvailability.UNAVAILABLE -> {
                    binding.tvShortcutAvailable.apply {
                        setText(R.string.smart_action_invalid_actions)
                        visibility = View.VISIBLE
                    }
                    val id = if (ServiceKeys.isProduction()) R.drawable.shortcut_card_unable_bg_kasa
                    else R.drawable.shortcut_card_unable_bg
                    binding.layoutShortcutItem.background =
                        ContextCompat.getDrawable(mContext, id)
                    binding.cardViewShortcutItem.cardElevation = 0F
                    binding.tvShortcutName.apply {
                        alpha = 0.3f
                        maxLines = 1
                    }
                    binding.ivShortcutIcon.alpha = 0.3f
                }
                EnumSmartAvailability.PART_AVAILABLE -> {
                    binding.tvShortcutAvailable.apply {
                        setText(R.string.smart_action_some_actions_invalid)
                        visibility = View.VISIBLE
                    }
                    binding.cardViewShortcutItem.cardElevation = getCardElevation()
                    binding.layoutShortcutItem.background =
                        ContextCompat.getDrawable(mContext, R.drawable.shortcut_card_enable_bg)
                    binding.tvShortcutName.apply {
                        alpha = 1f
                        maxLines = 1
                    }
                    binding.ivShortcutIcon.alpha = 1f
                }
                else -> {
                    binding.tvShortcutAvailable.apply {
                        setText("")
                        visibility = View.GONE
                    }
                    binding.layoutShortcutItem.background =
                        ContextCompat.getDrawable(mContext, R.drawable.shortcut_card_enable_bg)
                    binding.cardViewShortcutItem.cardElevation = getCardElevation()
                    binding.tvShortcutName.apply {
                        maxLines = 2
                        alpha = 1f
                    }
                    binding.ivShortcutIcon.alpha = 1f
                }
            }
            binding.ivShortcutMore.apply {
                setImageResource(
                    if (isEditMode()) R.mipmap.icon_shortcut_delete else R.mipmap.shortcut_more_info
                )
            }
            // While the spinner or done icon is visible, the more icon stays hidden, even though
            // the icon above was just updated.
            if (binding.ivShortcutRunning.visibility == View.VISIBLE ||
                binding.ivShortcutDone.visibility == View.VISIBLE
            ) {
                binding.ivShortcutMore.visibility = View.INVISIBLE
            }
            // The description lambda is passed in and builds the label from the current status and
            // edit mode. Custom actions are cleared on every bind and added again only outside
            // edit mode, so a recycled card does not keep stale actions.
            binding.layoutShortcutItem.defaultDelegate()
                .withClassName(Button::class.java.name)
                .description {
                    buildAccessibilityLabel(smartInfo, status)
                }
                .clearCustomActions()
            if (!isEditMode()) {
                binding.layoutShortcutItem.defaultDelegate()
                    .withCustomAction(getAdaViewId(1), mContext.getString(R.string.smart_action_edit_shortcut)) {
                        clickCard()
                    }
                    .withCustomAction(getAdaViewId(2), mContext.getString(R.string.smart_edit_in_batch)) {
                        longClickCard()
                    }
            }
        }
    }

    private fun bindClickListeners(holder: ViewHolder) {
        with(holder.binding) {
            // In edit mode the more button deletes. Otherwise it opens the detail screen for this
            // position.
            btnMore.setOnClickListener {
                if (editMode) {
                    showDeleteDialog(mActionViewModel.getManualSmarts()[holder.layoutPosition].id)
                } else {
                    openActionDetail(holder.layoutPosition)
                }
            }
            // Outside edit mode, an available smart runs and an unavailable one opens its details.
            // In edit mode a plain tap does nothing unless TalkBack is on, in which case it
            // forwards to the more button so the card itself can trigger a delete.
            layoutShortcutItem.setOnClickListener {
                if (!editMode) {
                    if (mActionViewModel.getSmartAvailability(smartInfoList[holder.layoutPosition].id).isAvailable()) {
                        startRunning(holder)
                    } else {
                        openActionDetail(holder.layoutPosition)
                    }
                } else {
                    if (isTalkBackEnabled(mContext)) {
                        btnMore.performClick()
                    }
                }
            }
            // Returning true consumes the long press, so no click follows it. A long press while
            // already in edit mode is swallowed without changes.
            layoutShortcutItem.setOnLongClickListener {
                if (!editMode) {
                    setEditMode(true)
                    editListener?.onEditModeChanged()
                }
                true
            }
        }
    }

    private fun trackRunEvent() {
        SmartTracker.clickRunShortcut()
        // 模版埋点
        SceneTemplateTracker.trackShortcutRun()
    }

    /**
     * Waiting and any unknown code give an empty string, which leaves that part out of the label.
     */
    private fun getRunStatusText(status: Int): String {
        return when(status) {
            SHORTCUT_RUN_WAIT -> ""
            SHORTCUT_RUNNING -> mContext.getString(R.string.smart_running_shortcut)
            SHORTCUT_RUN_COMPLETE -> mContext.getString(R.string.smart_complete_running_shortcut)
            else -> {
                ""
            }
        }
    }

    private fun startRunning(holder: ViewHolder) {
        // The state is set before the views change so that a rebind during the run keeps the
        // spinner. Focus and the announcement tell screen reader users the run has started.
        shortcutStates[holder.layoutPosition] = SHORTCUT_RUNNING
        holder.binding.layoutShortcutItem.requestFocus()
        holder.binding.layoutShortcutItem.announceAccessibilityEvent(getRunStatusText(SHORTCUT_RUNNING))
        holder.binding.run {
            // The loading cover lies over the card while it runs. Its long-press handler enters
            // edit mode the same way the card's does.
            viewCoverLoading.apply {
                visibility = View.VISIBLE
                if (!hasOnClickListeners()) {
                    setOnLongClickListener {
                        setEditMode(true)
                        editListener?.onEditModeChanged()
                        true
                    }
                }
            }
            ivShortcutMore.visibility = View.INVISIBLE
            btnMore.visibility = View.INVISIBLE
            ivShortcutRunning.apply {
                visibility = View.VISIBLE
                startAnimation(
                    AnimationUtils.loadAnimation(mContext, R.anim.anim_common_roate)
                )
            }
            ivShortcutDone.visibility = View.GONE
        }
        // The result arrives later through onRunResult, matched by this smart's id.
        mActionViewModel.runSmartById(smartInfoList[holder.layoutPosition].id)
        trackRunEvent()
    }

    private fun showDeleteDialog(smartInfoId: String) {
        // The dialog cannot be closed by the back key or an outside touch. The positive button
        // shows a loading dialog before passing the id to the view model.
        TPMaterialDialogV2.Builder(mContext)
            .setMessageText(mContext.getString(R.string.smart_action_delete_shortcut))
            .addNegativeButton(R.string.common_cancel, ThemeColors.getSecondaryTextColorId( mContext),null)
            .addPositiveButton(R.string.common_delete, ThemeColors.getPrimaryColorId( mContext)) {
                DialogUtils.showLoading(mContext)
                mActionViewModel.runSmart(smartInfoId)
            }
            .setButtonSpacing(8, 8)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create().show()
    }

    /**
     * Resetting the states means a result that arrives later for a run started before the reset
     * finds no RUNNING row and is ignored.
     */
    fun setShortcutList(shortcutList: List<SmartInfo>) {
        this.smartInfoList = shortcutList
        this.shortcutStates = ArrayList(List(smartInfoList.size) { SHORTCUT_RUN_WAIT })
        notifyDataSetChanged()
    }

    fun isEditMode() = editMode

    /**
     * Refreshes every row, since each card's icon, label and custom actions depend on edit mode.
     * editListener is not notified from here.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    fun setEditListener(listener: OnEditModeListener) {
        this.editListener = listener
    }

    /**
     * Only a row still marked RUNNING with a matching id is updated; results for any other row are
     * ignored. For example, with rows [A, B], B running, and a successful result for B, the states
     * become [WAIT, COMPLETE]. Row 1 rebinds, shows the done icon, and goes back to WAIT. A failed
     * result goes straight to WAIT and just clears the spinner.
     */
    fun onRunResult(resultBean: RunShortCutResultBean) {
        for (index in 0 until smartInfoList.size) {
            if (smartInfoList[index].id == resultBean.getSmartId()) {
                if (index < shortcutStates.size && shortcutStates[index] == SHORTCUT_RUNNING) {
                    shortcutStates[index] = if (resultBean.isSuccess) {
                        SHORTCUT_RUN_COMPLETE
                    } else {
                        SHORTCUT_RUN_WAIT
                    }
                    notifyItemChanged(index)
                    // Stops at the first running match, so if two rows share an id only one of
                    // them is updated.
                    break
                }
            }
        }
    }

    /**
     * 执行结束动画效果，2秒后结束
     */
    private fun updateRunState(holder: ViewHolder, runComplete: Boolean) {
        // With runComplete false, this clears any spinner and restores the more icon and button.
        // In both cases the loading cover is removed.
        holder.binding.run {
            ivShortcutRunning.apply {
                clearAnimation()
                visibility = View.GONE
            }
            if (runComplete) {
                ivShortcutDone.apply {
                    visibility = View.VISIBLE
                    // The delayed reset is posted on the done icon, so it runs even if the row is
                    // rebound within the two seconds.
                    postDelayed({
                        resetCardViews(this@run, ivShortcutDone)
                    }, 2000)
                }
                ivShortcutMore.visibility = View.INVISIBLE
                btnMore.visibility = View.INVISIBLE
            } else {
                ivShortcutDone.visibility = View.GONE
                ivShortcutMore.visibility = View.VISIBLE
                btnMore.visibility = View.VISIBLE
            }
            viewCoverLoading.visibility = View.GONE
        }
    }

    private fun resetCardViews(itemBinding: ItemBrileNiaBinding, doneIcon: ImageView) {
        // If the card started running again before the delay ended, the spinner is visible and the
        // more controls stay hidden.
        if (itemBinding.ivShortcutRunning.visibility == View.GONE) {
            doneIcon.visibility = View.GONE
            itemBinding.ivShortcutMore.visibility = View.VISIBLE
            itemBinding.btnMore.visibility = View.VISIBLE
        }
    }

    private fun openActionDetail(position: Int) {
        // Clears the stored new_smart_info entry before the detail screen opens for this position.
        SP.getInstance().put("new_smart_info", null)
        LormeLorDetailActivity.start(
            mContext,
            position,
            3
        )
    }

    /**
     * The item count comes from smartInfoList alone; onBindViewHolder still guards the index into
     * shortcutStates.
     */
    override fun getItemCount(): Int {
        return smartInfoList.size
    }

    /**
     * Called after a long press on a card or its loading cover switches edit mode on.
     */
    interface OnEditModeListener {
        fun onEditModeChanged()
    }
}
