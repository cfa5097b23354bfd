/*
 * Bottom sheet offering a last choice between starting the free trial and skipping it. Each button
 * forwards to the listener given in newInstance and then dismisses the sheet, so the sheet never
 * stays open after a choice.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.legacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.resources4.LayoutRes2
import app.resources4.ViewIds

class SkipFreeTrialBottomSheet : BottomSheetDialogFragment() {

    private lateinit var getFreeTrialView: View
    private lateinit var skipFreeTrialView: View
    /**
     * Only set by newInstance; a sheet created any other way has no listener, and its buttons just
     * dismiss it.
     */
    private var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.bottom_sheet_skip_free_trial, container, false).apply {
            getFreeTrialView = this.findViewById(ViewIds.get_free_trial)
            skipFreeTrialView = this.findViewById(ViewIds.skip_free_trial)

            getFreeTrialView.setOnClickListener(this@SkipFreeTrialBottomSheet::onFreeTrialClick)
            skipFreeTrialView.setOnClickListener(this@SkipFreeTrialBottomSheet::onSkipClick)
        }
    }

    private fun onFreeTrialClick(view: View) {
        listener?.onGetFreeTrial()
        dismiss()
    }

    private fun onSkipClick(view: View) {
        listener?.onSkipFreeTrial()
        dismiss()
    }

    interface Listener {
        fun onSkipFreeTrial()
        fun onGetFreeTrial()
    }

    companion object {
        /**
         * The simple class name also serves as the fragment manager tag that the activity uses to
         * find an existing sheet.
         */
        private val logTag = SkipFreeTrialBottomSheet::class.java.simpleName

        fun getSheetTag() = logTag

        fun newInstance(listener: Listener): SkipFreeTrialBottomSheet {
            val dialog = SkipFreeTrialBottomSheet()
            dialog.listener = listener
            return dialog
        }
    }
}
