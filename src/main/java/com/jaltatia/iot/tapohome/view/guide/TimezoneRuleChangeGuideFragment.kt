/*
 * Shows a fixed, fully expanded bottom sheet that asks the user to update timezone rules now,
 * later, or not at all, and reports the choice to an optional Listener. The update button opens
 * the zone picker sheet in the parent fragment manager. When the picker succeeds, it calls
 * dismissAndNotify, so the listener gets onDismiss and this guide closes. The not-now and close
 * buttons dismiss first and then call onNotNow or onClose. With no listener set, the buttons still
 * dismiss or open their targets but nothing is reported.
 */
package com.jaltatia.iot.tapohome.view.guide

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaltatia.iot.databinding.BottomSheetTimezoneRuleChangeGuideBinding
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class TimezoneRuleChangeGuideFragment : BaseBottomSheetFragment<BottomSheetTimezoneRuleChangeGuideBinding>(), View.OnClickListener {

    /**
     * Callbacks for the exits: onClose from the close icon, onNotNow from the not-now button, and
     * onDismiss when the picker succeeds or cannot be shown.
     */
    interface Listener {
        fun onClose()
        fun onNotNow()
        fun onDismiss()
    }

    companion object {
        @JvmStatic
        fun create(): TimezoneRuleChangeGuideFragment = TimezoneRuleChangeGuideFragment()
    }

    private var listener: Listener? = null

    override fun getLayoutId(): Int = R.layout.bottom_sheet_timezone_rule_change_guide

    /**
     * With cancelable, hideable and draggable all false, the sheet can only be left through its
     * own buttons.
     */
    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .topRoundCorner(true)
            .fullscreen(false)
            .skipCollapsed(true)
            .cancelable(false)
            .hideable(false)
            .draggable(false)
    }

    override fun initView() {
        mBinding.closeIcon.setOnClickListener(this)
        mBinding.btnUpdateNow.setOnClickListener(this)
        mBinding.btnNotNow.setOnClickListener(this)
        mBinding.tvNoteDetail.setOnClickListener(this)
        // Gives the title a heading role and the clickable views a button role for accessibility
        // services.
        mBinding.tvTitle.defaultDelegate().asHeading()
        mBinding.btnUpdateNow.defaultDelegate().asButton()
        mBinding.btnNotNow.defaultDelegate().asButton()
        mBinding.tvNoteDetail.defaultDelegate().asButton()
    }

    /**
     * Returns this so the call can be chained after create(); passing null clears the listener.
     */
    fun setListener(listener: Listener?): TimezoneRuleChangeGuideFragment {
        this.listener = listener
        return this
    }

    private fun showZonePicker() {
        val parentFragmentManager = getParentFragmentManager()
        val it = listener
        // The picker cannot be shown once the fragment manager has saved its state
        if (parentFragmentManager.isStateSaved || parentFragmentManager.isDestroyed) {
            // In that case the guide reports onDismiss but neither opens the picker nor dismisses
            // itself.
            it?.onDismiss()
            return
        }
        // The picker is shown beside this sheet in the parent manager, and its success callback
        // closes this guide through dismissAndNotify.
        TimezoneRuleChangeZonePickerFragment.create()
            .setSuccessCallback { dismissAndNotify() }
            .showSingle(parentFragmentManager)
    }

    /**
     * Notifies before dismissing. dismissAllowingStateLoss lets this still run when it is reached
     * from the picker's delayed success callback.
     */
    fun dismissAndNotify() {
        listener?.onDismiss()
        dismissAllowingStateLoss()
    }

    override fun customBehavior(behavior: BottomSheetBehavior<*>) {
        // Forces the expanded state so the sheet always opens at full height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onClick(v: View?) {
        // Branches match on view id; a null view gives a null id, which matches no branch.
        val viewId = v?.id
        when (viewId) {
            mBinding.btnUpdateNow.id -> showZonePicker()
            mBinding.btnNotNow.id -> {
                // The dismiss is started before the listener runs, for both this button and the
                // close icon.
                dismissAllowingStateLoss()
                listener?.onNotNow()
            }

            mBinding.closeIcon.id -> {
                dismissAllowingStateLoss()
                listener?.onClose()
            }

            mBinding.tvNoteDetail.id -> {
                // Opens the note page in the in-app web viewer while the guide stays open.
                WebViewerActivity.start(
                    activity,
                    "https://www.vendor.example/ca/support/faq/5347/"
                )
            }
        }
    }
}
