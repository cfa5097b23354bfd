/*
 * A bottom sheet that opens full screen with rounded top corners and skips the collapsed state.
 * initView marks the title as a heading for accessibility and makes the close button dismiss the
 * sheet. onDismiss runs the base dismissal first and then the listener, if one was set.
 */
package com.jaltatia.iot.kasadevices.kasasensor.view

import android.content.DialogInterface
import com.jaltatia.iot.databinding.FragmentThsComfortableTipsBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

/**
 * Tips on keeping a room comfortable, opened from the sensor's comfort warning. The listener set
 * with [setDismissListener] runs whenever the sheet goes away.
 */
class THSComfortableTipsFragment : BaseBottomSheetFragment<FragmentThsComfortableTipsBinding>() {

    /**
     * The listener is held in a plain field, so a fragment recreated by the system has none.
     */
    private var dismissListener: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.fragment_ths_comfortable_tips

    override fun getOptions() =
        BottomSheetOptions().fullscreen(true).topRoundCorner(true).skipCollapsed(true)

    override fun initView() {
        mBinding.tvTitle.defaultDelegate().asHeading()
        // Allowing state loss lets the close button dismiss the sheet even after the host has
        // saved its state.
        mBinding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    fun setDismissListener(listener: () -> Unit): THSComfortableTipsFragment {
        // Returns the fragment so the call can be chained after newInstance.
        dismissListener = listener
        return this
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    companion object {
        fun newInstance() = THSComfortableTipsFragment()
    }
}
