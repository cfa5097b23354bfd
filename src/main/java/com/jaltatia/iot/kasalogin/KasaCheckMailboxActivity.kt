package com.jaltatia.iot.kasalogin

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTResponse

/**
 * Tells where the mail went: the mailbox of SignUpEmail. EmailType 1 is the account's activation
 * mail, 2 the password reset mail. IntoType 5 (the login page) and 6 (the forgot-password page)
 * come from an account that is not activated yet: its activation mail is sent again here.
 */
class KasaCheckMailboxActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_email_verification)
        val email = intent.getStringExtra("SignUpEmail") ?: ""
        val resetMail = intent.getIntExtra("EmailType", 1) == 2
        findViewById<TextView>(R.id.text_title).text = getString(
            if (resetMail) R.string.tplink_id_secure_reset_password_title else R.string.cloud_onboarding_verify_account_title
        )
        findViewById<TextView>(R.id.text_description).text = getString(
            if (resetMail) R.string.tplink_id_secure_forgot_password_verify else R.string.cloud_onboarding_verify_account_detail,
            email
        )
        findViewById<View>(R.id.image_nav_back).setOnClickListener { finish() }
        val intoType = intent.getIntExtra("IntoType", 0)
        if (savedInstanceState == null && !resetMail && (intoType == 5 || intoType == 6)) {
            resendActivationMail(email)
        }
    }

    private fun resendActivationMail(email: String) {
        AccountManager.getInstance().resendVerificationEmail(email, object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
            }

            override fun onFailure2(iotResponse: IOTResponse<*>) {
                DialogUtils.showToast(this@KasaCheckMailboxActivity, R.string.common_operation_failed)
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                DialogUtils.showToast(this@KasaCheckMailboxActivity, R.string.common_operation_failed)
            }
        })
    }
}
