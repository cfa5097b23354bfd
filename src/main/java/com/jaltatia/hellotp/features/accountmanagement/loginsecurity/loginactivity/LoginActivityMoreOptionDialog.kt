package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.loginactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.hellotp.features.accountmanagement.bean.LoginTerminalInfo
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.LoginSecurityFormatter
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.kasa_android.R

/**
 * Constructor arguments are not saved in a Bundle, so after the system recreates this fragment
 * they are unavailable.
 */
class LoginActivityMoreOptionDialog(private val verificationEnabled: Boolean,
                                    private val loginActivity: LoginTerminalInfo,
                                    private val listener: Listener) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_login_activity_more_option, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title combines the formatted terminal name with the date and time of the last login
        // timestamp.
        view.findViewById<TextViewPlus>(R.id.title).text = getString(R.string.login_activity_change_password_title, LoginSecurityFormatter.formatDeviceName(requireContext(), loginActivity.terminalName),
                LoginSecurityFormatter.formatDate(loginActivity.lastLoginTimestamp), LoginSecurityFormatter.formatTime(loginActivity.lastLoginTimestamp))
        // With verification on, the primary button changes the password and the link button is
        // hidden; otherwise the primary button starts verification and the link button changes the
        // password.
        if (verificationEnabled) {
            view.findViewById<TextViewPlus>(R.id.subtitle).text = getString(R.string.login_activity_change_password_des)
            view.findViewById<TextViewPlus>(R.id.button_primary).text = getString(R.string.user_account_change_password)
            view.findViewById<TextViewPlus>(R.id.button_primary).setOnClickListener(clickListener)
            view.findViewById<TextViewPlus>(R.id.button_link_text).visibility = View.GONE
        } else {
            view.findViewById<TextViewPlus>(R.id.subtitle).text = getString(R.string.login_activity_change_password_des_1)
            view.findViewById<TextViewPlus>(R.id.button_primary).setOnClickListener {
                dismiss()
                listener.onVerifyClicked()
            }
            view.findViewById<TextViewPlus>(R.id.button_link_text).setOnClickListener(clickListener)
        }
    }

    companion object {
        val tag = LoginActivityMoreOptionDialog::class.java.simpleName
    }

    /**
     * Dismisses before notifying so the sheet is closed before the next screen opens.
     */
    private val clickListener = View.OnClickListener {
        dismiss()
        listener.onChangePasswordClicked()
    }

    interface Listener {
        fun onVerifyClicked()
        fun onChangePasswordClicked()
    }

}
