/*
 * Shows a verification code passed in the launch intent, formatted with a dash after its third
 * character. It offers two ways out: the OK button closes the screen, and a link inside the tips
 * text closes it and opens CredentialsActivity hosting CheckUserPasswordFragment. newIntent builds
 * the launch intent carrying the code extra.
 */
package com.jaltatia.hellotp.features.accountmanagement.login.verifycode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.jaltatia.hellotp.activity.CredentialsActivity
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.features.accountmanagement.checkuserpassword.CheckUserPasswordFragment
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.kasa_android.R

/**
 * This activity is used to show the verification code a user needs to change the password.
 */
class VerificationCodeActivity : TPActivity() {

    /**
     * A reference to this activity for the span below, where `this` would mean the span object.
     */
    private lateinit var activity: VerificationCodeActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity = this

        setContentView(R.layout.fragment_layout_verification_code)

        val verificationCodeTextView = findViewById<TextViewPlus>(R.id.verification_code_text)

        val verificationCode = intent.getStringExtra(EXTRA_VERIFICATION_CODE)
        // Without the extra, the text view keeps whatever the layout sets.
        verificationCode?.let {
            val newCode = java.lang.StringBuilder(verificationCode)
            // For example, "123456" is shown as "123-456".
            newCode.insert(3, '-')
            verificationCodeTextView.text = newCode.toString()
        }

        val okButton = findViewById<TextViewPlus>(R.id.button_primary)
        okButton.setOnClickListener {
            finish()
        }

        val tipsTextView = findViewById<TextViewPlus>(R.id.tv_tips)
        tipsTextView.movementMethod = LinkMovementMethod.getInstance()
        val tips = getString(R.string.kasa_verification_code_tips)
        val changePassword = getString(R.string.change_your_password)

        val spannableBuilder = SpannableStringBuilder(tips)
        // The link is applied only when the localized tips text contains the change-password
        // phrase.
        val index = tips.indexOf(changePassword)
        if (index != -1) {
            spannableBuilder.setSpan(changePasswordSpan, index, index + changePassword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tipsTextView.setText(spannableBuilder)
    }

    private val changePasswordSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // finish only schedules the close, so the activity can still start the next screen
            // right after it.
            finish()
            activity.startActivity(CredentialsActivity.createIntent(activity, CheckUserPasswordFragment::class.java, false))
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = resources.getColor(com.jaltatia.kasa_android.R.color.blue_robins_egg)
        }
    }

    companion object {
        private val TAG = VerificationCodeActivity::class.java.simpleName
        const val EXTRA_VERIFICATION_CODE = "EXTRA_VERIFICATION_CODE"

        fun newIntent(context: Context, verificationCode: String): Intent {
            return Intent(context, VerificationCodeActivity::class.java).apply {
                putExtra(EXTRA_VERIFICATION_CODE, verificationCode)
            }
        }
    }
}
