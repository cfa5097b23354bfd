package com.jaltatia.iot.kasalogin.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.kasa_android.R

/**
 * Sign-out confirmation of the account screen. The listener is kept only in a field, so a sheet
 * recreated by the system has none and its buttons just dismiss.
 */
class SignOutBottomSheetDialog : BottomSheetDialogFragment() {

    private var listener: OnSignOutListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_sign_out, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismisses before notifying so the sheet is closed before the sign-out starts.
        view.findViewById<View>(R.id.button_primary).setOnClickListener {
            dismiss()
            listener?.onSignOutConfirmed()
        }
        view.findViewById<View>(R.id.button_link_text).setOnClickListener {
            dismiss()
        }
    }

    interface OnSignOutListener {
        fun onSignOutConfirmed()
    }

    companion object {
        private val TAG = SignOutBottomSheetDialog::class.java.simpleName

        @JvmStatic
        fun show(fragmentManager: FragmentManager, listener: OnSignOutListener) {
            val dialog = SignOutBottomSheetDialog()
            dialog.listener = listener
            dialog.show(fragmentManager, TAG)
        }
    }
}
