/*
 * Shows a bottom sheet set up as not cancelable and not hideable, opened fully expanded, and
 * reports button taps to a Callback the caller sets. initView makes this fragment the click
 * listener for the binding, and onClick maps each button to one callback method.
 */
package com.jaltatia.iot.view.smart.actionsetup

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaltatia.iot.databinding.FragmentTriggerEffectiveRemindDialogBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class TriggerEffectiveRemindDialogFragment : BaseBottomSheetFragment<FragmentTriggerEffectiveRemindDialogBinding>(),
    View.OnClickListener {

    interface Callback {
        /** Invoked when the user taps the primary button. */
        fun onPrimaryClick()

        /** Invoked when the user taps the secondary or the close button. */
        fun onSecondaryClick()
    }

    /**
     * Null until setCallback runs, so any tap before then is ignored.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun getLayoutId(): Int = R.layout.fragment_trigger_effective_remind_dialog

    override fun getOptions(): BottomSheetOptions =
        BottomSheetOptions()
            .cancelable(false)
            .topRoundCorner(true)
            .hideable(false)

    override fun initView() {
        mBinding.setClickListener(this)
    }

    override fun customBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The close button reports as secondary, so callers see only two outcomes. A null view or any
     * other id matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            mBinding.btnSecondary.id -> callback?.onSecondaryClick()

            mBinding.btnClose.id -> callback?.onSecondaryClick()

            mBinding.btnPrimary.id -> callback?.onPrimaryClick()
        }
    }
}
