/*
 * Bottom sheet that shows one login entry's device name, date and time, and offers either a
 * password change or a verification prompt, depending on a flag. The constructor places the flag
 * and the entry into the arguments, and onViewCreated reads them back through getters to fill the
 * title and wire the buttons. Each button dismisses the sheet before it reports the choice to the
 * Listener.
 */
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
 * The flag and the login are kept in the arguments, so a sheet the system recreates shows them
 * again; the listener is kept only in a field, so a recreated sheet's buttons just dismiss.
 */
class LoginActivityMoreOptionDialog() : BottomSheetDialogFragment() {

    private var listener: Listener? = null

    /**
     * The only way to attach a listener; the no-argument constructor leaves it null.
     */
    constructor(verificationEnabled: Boolean, loginActivity: LoginTerminalInfo, listener: Listener) : this() {
        arguments = Bundle().apply {
            putBoolean(ARG_VERIFICATION_ENABLED, verificationEnabled)
            putSerializable(ARG_LOGIN_ACTIVITY, loginActivity)
        }
        this.listener = listener
    }

    /**
     * Read from the arguments on every access; requireArguments throws if the sheet was created
     * without them.
     */
    private val verificationEnabled: Boolean
        get() = requireArguments().getBoolean(ARG_VERIFICATION_ENABLED)

    private val loginActivity: LoginTerminalInfo
        get() = requireArguments().getSerializable(ARG_LOGIN_ACTIVITY) as LoginTerminalInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_login_activity_more_option, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title string is filled with three values: the formatted terminal name, plus the date
        // and the time of the same last-login timestamp.
        view.findViewById<TextViewPlus>(R.id.title).text = getString(R.string.login_activity_change_password_title, LoginSecurityFormatter.formatDeviceName(requireContext(), loginActivity.terminalName),
                LoginSecurityFormatter.formatDate(loginActivity.lastLoginTimestamp), LoginSecurityFormatter.formatTime(loginActivity.lastLoginTimestamp))
        // When the flag is set, the primary button offers a password change and the link is
        // hidden. Otherwise the primary button leads to verification and the link offers the
        // password change.
        if (verificationEnabled) {
            view.findViewById<TextViewPlus>(R.id.subtitle).text = getString(R.string.login_activity_change_password_des)
            view.findViewById<TextViewPlus>(R.id.button_primary).text = getString(R.string.user_account_change_password)
            view.findViewById<TextViewPlus>(R.id.button_primary).setOnClickListener(clickListener)
            view.findViewById<TextViewPlus>(R.id.button_link_text).visibility = View.GONE
        } else {
            view.findViewById<TextViewPlus>(R.id.subtitle).text = getString(R.string.login_activity_change_password_des_1)
            view.findViewById<TextViewPlus>(R.id.button_primary).setOnClickListener {
                dismiss()
                listener?.onVerifyClicked()
            }
            view.findViewById<TextViewPlus>(R.id.button_link_text).setOnClickListener(clickListener)
        }
    }

    companion object {
        val tag = LoginActivityMoreOptionDialog::class.java.simpleName
        private const val ARG_VERIFICATION_ENABLED = "verification_enabled"
        private const val ARG_LOGIN_ACTIVITY = "login_activity"
    }

    /**
     * Property initializers run during construction, so this listener already exists when
     * onViewCreated attaches it, even though it is declared further down.
     */
    private val clickListener = View.OnClickListener {
        dismiss()
        listener?.onChangePasswordClicked()
    }

    /**
     * Implemented by LoginActivityFragment, which opens the verification or credentials screens.
     */
    interface Listener {
        fun onVerifyClicked()
        fun onChangePasswordClicked()
    }

}
