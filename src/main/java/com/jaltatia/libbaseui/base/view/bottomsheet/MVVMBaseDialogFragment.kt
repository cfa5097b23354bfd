/*
 * Base for bottom sheet dialogs that build everything in onCreateDialog instead of onCreateView.
 * It inflates the data-binding layout without a parent, calls initView, picks one of four dialog
 * styles from isNoDim and isRoundCorner, and sets the binding root as content. The other flag
 * methods then configure the sheet's size and behavior, and customizeBehavior has the last say.
 */
package com.jaltatia.libbaseui.base.view.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.resources.StyleIds
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class MVVMBaseDialogFragment<VDB : ViewDataBinding> : BottomSheetDialogFragment() {

    open fun isNoDim() = false

    open fun isRoundCorner() = false

    open fun isFullHeight() = true

    open fun isSkipCollapsed() = true

    open fun isExpandOnShow() = true

    /**
     * Assigned in onCreateDialog; reading it earlier throws an uninitialized-property exception.
     */
    protected lateinit var mBinding: VDB


    open fun customizeBehavior(behavior: BottomSheetBehavior<FrameLayout>) {}
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false)
        // Runs before the dialog exists, so initView can only work with the binding, not the
        // dialog.
        initView()
        val dialog = BottomSheetDialog(
            requireContext(),
            when {
                isNoDim() -> when {
                    isRoundCorner() -> StyleIds.CustomBottomSheetDialog_NoDim_RoundCorner
                    else -> StyleIds.CustomBottomSheetDialog_NoDim
                }
                else -> when {
                    isRoundCorner() -> StyleIds.CustomBottomSheetDialog_RoundCorner
                    else -> StyleIds.CustomBottomSheetDialog
                }
            }
        )
        dialog.setContentView(mBinding.root)
        if (isFullHeight()) {
            // Looked up after setContentView; if the sheet view is not found, the height is left
            // unchanged.
            dialog.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.height =
                ViewGroup.LayoutParams.MATCH_PARENT
        }
        val behavior = dialog.behavior
        behavior.isHideable = true
        behavior.skipCollapsed = isSkipCollapsed()
        if (isExpandOnShow()) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Called last so settings made here override the flag-driven ones above.
        customizeBehavior(behavior)
        return dialog
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()
}
