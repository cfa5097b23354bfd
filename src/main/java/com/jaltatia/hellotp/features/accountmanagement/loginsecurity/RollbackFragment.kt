/*
 * Shows a fixed, button-less page with a back arrow, the login security title, an updating message
 * and an SVG image, built through OnboardingTemplate. The activity adds this page when the MFA
 * config asks for a rollback.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplate
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplateView
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.kasa_android.R

class RollbackFragment : TPFragment(), View.OnClickListener {
    companion object {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_common_page_svg_template_with_no_button, container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val onboardingTemplate = OnboardingTemplate.OnboardingTemplateBuilder()
            .navigationIcon(R.drawable.ic_arrow_back)
            .navigationClickListener(this)
            .title(getString(R.string.user_account_login_security))
            .description(getString(R.string.mfa_updating_msg))
            .svgImagePath("svg/loginsecurity/mfa_updating.svg")
            .build()
        OnboardingTemplateView(view).bind(onboardingTemplate)
    }

    /**
     * Only the back icon is handled, and it finishes the hosting activity directly instead of
     * going through `onBackPressed`, so the activity's back-stack rules are skipped.
     */
    override fun onClick(v: View?) {
        if (v != null) when (v.getId()) {
            R.id.image_nav_back -> activity?.finish()
            else -> {}
        }
    }
}
