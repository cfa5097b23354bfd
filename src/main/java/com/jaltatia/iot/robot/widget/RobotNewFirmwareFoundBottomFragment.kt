/*
 * Shows a bottom sheet for newly found firmware and wires its close icon, title and update button
 * in initView.
 */
package com.jaltatia.iot.robot.widget

import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.iot.databinding.FragmentNewFirmwareFoundBinding
import com.jaltatia.kasa_android.R

class RobotNewFirmwareFoundBottomFragment : BaseBottomSheetFragment<FragmentNewFirmwareFoundBinding>() {
    private var onUpdateClickAction: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_firmware_found
    }


    override fun initView() {
        mBinding.ivClose.setOnClickListener {
            // Dismissing with state loss allowed avoids an exception if the tap lands after the
            // host has saved its instance state.
            dismissAllowingStateLoss()
        }
        mBinding.tvTitle.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.btnUpdateNow.setOnClickListener {
            onUpdateClickAction?.invoke()
        }
    }

    companion object
}
