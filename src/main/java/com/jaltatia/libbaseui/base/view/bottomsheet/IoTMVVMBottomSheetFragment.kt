/*
 * Base for bottom sheet fragments that inflate a data-binding layout and read an optional
 * "device_id_md5" string from their arguments in onCreate. The binding lives from onCreateView
 * until onDestroyView. In onViewCreated it sets the window animation, passes the dialog's behavior
 * to configureBehavior, runs initView, and posts a task that later hands the root's FrameLayout
 * parent to onBottomSheetReady. Subclasses supply getLayoutId and initView and may override both
 * hooks.
 */
package com.jaltatia.libbaseui.base.view.bottomsheet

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

abstract class IoTMVVMBottomSheetFragment<VDB : ViewDataBinding> : BottomSheetDialogFragment() {
    private var binding: VDB? = null
    /**
     * Becomes null when the argument key is missing or maps to null; the getter below then returns
     * an empty string.
     */
    private var deviceIdMd5: String? = ""

    protected fun getDeviceIdMd5(): String {
        return deviceIdMd5 ?: ""
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, because the binding is null
     * outside that window.
     */
    protected fun getMBinding(): VDB {
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            deviceIdMd5 = it.getString("device_id_md5")
        }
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
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        dialog?.window?.setWindowAnimations(StyleIds.CustomBottomSheetDialogAnimation)
        val bottomSheetDialog = dialog
        if (bottomSheetDialog is BottomSheetDialog) {
            // Only runs when the dialog is a BottomSheetDialog; with the default hook the sheet
            // skips the collapsed state and opens expanded.
            bottomSheetDialog.behavior?.let(::configureBehavior)
        }
        // Posted, so it runs after initView below; nothing is passed if the root's parent is not a
        // FrameLayout.
        view.post(
            dispatchBottomSheetLayout(view, this)
        )
        initView()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    companion object {
        // Hands the bottom sheet container to the fragment once the view has been laid out
        private fun dispatchBottomSheetLayout(
            view: View,
            fragment: IoTMVVMBottomSheetFragment<*>
        ) =
            Runnable {
                (view.parent as? FrameLayout)?.let(fragment::onBottomSheetReady)
            }
    }

    open fun configureBehavior(behavior: BottomSheetBehavior<FrameLayout>) {
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    open fun onBottomSheetReady(bottomSheet: FrameLayout) = Unit
}
