/*
 * Shows a full-screen bottom sheet with one action button whose label comes from the arguments
 * bundle and whose click runs an optional start-mapping callback before dismissing. newInstance
 * stores the label in the arguments and the callback in a field. initView, called by the base
 * class, reads the label back through resolveActionText and wires the close and action buttons.
 * The callback is not in the bundle, so a fragment that the system recreates has no callback, and
 * its button then only dismisses.
 */
package com.jaltatia.iot.robot.widget

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentRobotBeforeYouStartBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class RobotBeforeYouStartBottomFragment :
    BaseBottomSheetFragment<FragmentRobotBeforeYouStartBinding>() {

    companion object {
        private const val KEY_ACTION_TEXT = "KEY_ACTION_TEXT"

        fun newInstance(
            actionText: String,
            startMappingListener: (() -> Unit)?
        ) = RobotBeforeYouStartBottomFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ACTION_TEXT, actionText)
            }
            setStartMappingListener(startMappingListener)
        }
    }

    private var actionText = ""

    private var startMappingListener: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_before_you_start
    }

    /**
     * Dragging is turned off, so closing depends on the buttons wired in initView or on whatever
     * cancel handling the base class applies for cancelable.
     */
    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .topRoundCorner(true)
            .fullscreen(true)
            .skipCollapsed(true)
            .cancelable(true)
            .hideable(true)
            .draggable(false)
    }

    override fun initView() {
        resolveActionText()
        mBinding.run {
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
            btnAction.run {
                text = actionText
                // The listener runs before the dismissal, so the caller's mapping step starts
                // while this sheet is still attached; with a null listener the button only closes
                // the sheet.
                setOnClickListener {
                    startMappingListener?.invoke()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Uses the robot_start_build_map string when there are no arguments or the stored label is
     * missing or null; an empty label passed to newInstance is kept as is, because getString
     * returns the stored value.
     */
    private fun resolveActionText() {
        val defaultText = getString(R.string.robot_start_build_map)
        actionText = if (arguments != null) {
            arguments?.getString(KEY_ACTION_TEXT, defaultText) ?: defaultText
        } else {
            defaultText
        }
    }

    fun setStartMappingListener(startMappingListener: (() -> Unit)?) {
        this.startMappingListener = startMappingListener
    }

    fun showSheet(fm: FragmentManager) {
        showSingle(fm)
    }
}
