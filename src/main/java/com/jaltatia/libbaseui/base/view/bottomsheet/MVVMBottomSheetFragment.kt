/*
 * Base for bottom sheet fragments that inflate a data-binding layout in onCreateView and drop it
 * in onDestroyView. In onViewCreated it sets the window animation, passes the dialog's behavior to
 * configureBehavior, and runs initView. It also posts a task that later makes the root's
 * FrameLayout parent transparent through clearBottomSheetBackground. Subclasses supply getLayoutId
 * and initView and may override both hooks.
 */
package com.jaltatia.libbaseui.base.view.bottomsheet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.resources.StyleIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class MVVMBottomSheetFragment<VDB : ViewDataBinding> : BottomSheetDialogFragment() {

    private var binding: VDB? = null

    /**
     * Throws if called before onCreateView or after onDestroyView, when the binding is null.
     */
    protected fun getMBinding(): VDB {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return getMBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setWindowAnimations(StyleIds.CustomBottomSheetDialogAnimation)
        val bottomSheetDialog = dialog
        if (bottomSheetDialog is BottomSheetDialog) {
            bottomSheetDialog.behavior?.let(::configureBehavior)
        }
        // Posted, so it runs after initView; if the root's parent is not a FrameLayout, the
        // background is left as it is.
        view.post(
            dispatchBottomSheetLayout(view, this)
        )
        initView()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun configureBehavior(behavior: BottomSheetBehavior<FrameLayout>) {
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Receives the root's FrameLayout parent from the posted task; overriding it replaces the
     * transparency change.
     */
    open fun clearBottomSheetBackground(bottomSheet: FrameLayout) {
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

    companion object {
        // Hands the bottom sheet container to the fragment once the view has been laid out
        private fun dispatchBottomSheetLayout(
            view: View,
            fragment: MVVMBottomSheetFragment<*>
        ) =
            Runnable {
                (view.parent as? FrameLayout)?.let(fragment::clearBottomSheetBackground)
            }
    }
}
