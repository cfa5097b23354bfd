/*
 * Shows a fixed guidance page explaining how to receive verification codes by email, built through
 * OnboardingTemplate. The back arrow and the "Got it" button do the same thing: both call the
 * activity's `onBackPressed`, so the activity decides whether to pop this page or finish.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.authorizationcodemethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplate
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplateView
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.kasa_android.R

/**
 * Guide user to setup the email verification method
 */
class EmailCodeGuidanceFragment : TPFragment() {

    companion object {
        /**
         * Simple class name, returned by `getTag()` for use as a fragment tag.
         */
        private val TAG =
            com.jaltatia.hellotp.features.accountmanagement.loginsecurity.authorizationcodemethod.EmailCodeGuidanceFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_common_page_with_svg_template, container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the root view consume taps, so touches do not pass through to any view lying
        // beneath this page.
        view.isClickable = true
        val onboardingTemplate = OnboardingTemplate.OnboardingTemplateBuilder()
            .navigationIcon(R.drawable.ic_arrow_back)
            .navigationClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.onBackPressed()
                }
            })
            .title(getString(R.string.receive_code_via_email))
            .description(getString(R.string.receive_code_via_email_subtitle))
            .svgImagePath("svg/emailverification/email_verification.svg")
            .primaryButtonText(getString(R.string.button_got_it))
            .primaryButtonClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.onBackPressed()
                }
            })
            .build()
        OnboardingTemplateView(view).bind(onboardingTemplate)
    }
}
