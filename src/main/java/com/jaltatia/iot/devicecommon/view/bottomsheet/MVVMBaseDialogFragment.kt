/*
 * Bottom-sheet dialog base that inflates the subclass layout with data binding, picks one of four
 * dialog themes from the dim and round-corner flags, and sets the sheet's height and behavior
 * before returning the dialog. Subclasses tune it by overriding the boolean hooks and
 * configureBehavior, which runs last so it can override the defaults set here.
 */
package com.jaltatia.iot.devicecommon.view.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.kasa_android.R

/**
 * Traditional BottomSheetDialogFragment-based widget
 */
abstract class MVVMBaseDialogFragment<VDB : ViewDataBinding> : BottomSheetDialogFragment() {
    protected lateinit var mBinding: ViewDataBinding
    private var isNoDim: Boolean = false
    private var isRoundCorner: Boolean = false

    open fun isFullHeight(): Boolean = true
    open fun isSkipCollapsed(): Boolean = true
    open fun isExpandedOnShow(): Boolean = true

    open fun isNoDim(): Boolean = isNoDim

    open fun isRoundCorner(): Boolean = isRoundCorner

    open fun configureBehavior(behavior: BottomSheetBehavior<FrameLayout>) {}

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, since the dialog owns the container; initView runs right after,
        // before the dialog exists.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false)
        initView()

        // Both flags true picks the combined style; e.g. isNoDim true and isRoundCorner false
        // gives the NoDim style.
        val theme = when {
            isNoDim() && isRoundCorner() -> R.style.CustomBottomSheetDialog_NoDim_RoundCorner
            isNoDim() -> R.style.CustomBottomSheetDialog_NoDim
            isRoundCorner() -> R.style.CustomBottomSheetDialog_RoundCorner
            else -> R.style.CustomBottomSheetDialog
        }

        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setContentView(mBinding.root)

        if (isFullHeight()) {
            // Stretches the sheet's container to the full window height; skipped silently if the
            // view or its layout params are absent.
            dialog.findViewById<View>(com.midetec.R.id.design_bottom_sheet)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        with(dialog.behavior) {
            isHideable = true
            isSkipCollapsed = this@MVVMBaseDialogFragment.isSkipCollapsed()

            if (isExpandedOnShow()) {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            configureBehavior(this)
        }

        return dialog
    }
}
