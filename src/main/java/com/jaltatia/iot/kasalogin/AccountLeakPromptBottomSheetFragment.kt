/*
 * Shows an account-at-risk prompt as a full-screen bottom sheet whose pages are child fragments in
 * the layout_fragment container. A back press goes first to the current page if it implements
 * BackPressHandler; otherwise the sheet dismisses. Every dismissal path (dismiss,
 * dismissAllowingStateLoss, onDismiss) goes through releaseCallback, which fires the listener
 * given to show at most once and then drops it.
 */
package com.jaltatia.iot.kasalogin

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import app.dialog3.DismissListener
import com.jaltatia.hellotp.ui.backpress.BackPressHandler
import com.jaltatia.iot.databinding.FragmentAccountLeakPromptBottomSheetBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class AccountLeakPromptBottomSheetFragment :
    BaseBottomSheetFragment<FragmentAccountLeakPromptBottomSheetBinding>() {
    private var dismissCallback: DismissListener? = null
    /**
     * Guards against a second notification, for example when dismissAllowingStateLoss runs and
     * onDismiss then follows for the same dialog.
     */
    private var callbackReleased = false

    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismissOrConfirm()
            }
        }

    override fun getLayoutId(): Int = R.layout.fragment_account_leak_prompt_bottom_sheet

    override fun getOptions() = BottomSheetOptions().apply {
        fullscreen(true)
        topRoundCorner(true)
        skipCollapsed(true)
        cancelable(true)
        hideable(false)
        draggable(false)
    }

    override fun initView() {
        // After recreation the fragment manager restores the child pages itself, so adding the
        // first page again would stack a duplicate.
        if (childFragmentManager.fragments.isEmpty()) {
            childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(R.id.layout_fragment, AccountLeakPromptPageFragment(), null)
                .commitAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed; if the
        // dialog is not a ComponentDialog, no callback is registered.
        super.onActivityCreated(savedInstanceState)
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The window resizes for the soft keyboard instead of panning, so fields in child
            // pages stay in view.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun dismissOrConfirm() {
        // The current page may consume the back press itself
        val fragment = childFragmentManager.findFragmentById(R.id.layout_fragment)
        // handleBackPress is called only for pages that implement the interface, and a true result
        // ends handling here, leaving the sheet open.
        if (fragment is BackPressHandler && fragment.handleBackPress()) {
            return
        }

        // The listener is released before dismissing; the overridden dismissAllowingStateLoss
        // calls releaseCallback again, and the flag turns that call into a no-op.
        releaseCallback()
        dismissAllowingStateLoss()
    }

    private fun releaseCallback() {
        if (callbackReleased) return
        callbackReleased = true

        dismissCallback?.onDismiss()
        dismissCallback = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        releaseCallback()
        super.onDismiss(dialog)
    }

    override fun dismiss() {
        releaseCallback()
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        releaseCallback()
        super.dismissAllowingStateLoss()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, callback: DismissListener?) {
            val fragment = AccountLeakPromptBottomSheetFragment()
            // The listener lives only in this instance, not in arguments, so a fragment recreated
            // by the system has no listener to notify.
            fragment.dismissCallback = callback
            fragment.showSingle(fragmentManager)
        }
    }
}
