/*
 * Shows a consent page that offers to link an account or to skip linking, built on the shared
 * background-image page template. The primary button calls openThirdPartyAuth and the link-style
 * button calls onStartDiscovery, both on the callback the host passes to setCallback. The back
 * arrow goes to the activity's back handling.
 */
package com.jaltatia.hellotp.features.onboarding.wss.ffs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import discovery.CameraImageHelper
import discovery.IntCallback
import app.resources4.DrawableIds
import resources.LayoutIds
import app.resources4.StringIds
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.fragment.TPFragment
import pageview.PageViewDelegate

class AccountLinkingConsentFragment : TPFragment(), CameraImageHelper {
    /**
     * Stays null until the host calls setCallback, so button taps before then do
     * nothing.
     */
    private var onboardingInterface: IntCallback? = null

    /**
     * Does nothing if the fragment is no longer attached, because activity is then null.
     */
    private fun goBack() {
        activity?.onBackPressed()
    }

    /**
     * Uses the safe call, so a tap before setCallback is silently dropped.
     */
    private fun linkAccount() {
        onboardingInterface?.openThirdPartyAuth()
    }

    private fun skipLinking() {
        onboardingInterface?.onStartDiscovery()
    }

    override fun setCallback(ffsOnboardingInterface: IntCallback) {
        this.onboardingInterface = ffsOnboardingInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.fragment_common_page_with_background_image_template, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click lambdas call the fragment's methods, which read onboardingInterface only at
        // tap time. So setCallback can still take effect if it runs after the view is bound.
        PageViewDelegate(view).bind(
            PageViewModel.Builder()
                .setTitleText(getString(StringIds.ffs_link_with_alexa_title))
                .setSubText(getString(StringIds.ffs_link_with_alexa_description))

                .setPrimaryButtonText(getString(StringIds.button_link_now))
                .setPrimaryButtonClickListener { linkAccount() }

                .setLinkTextButtonText(getString(StringIds.button_skip_linking))
                .setLinkTextButtonClickListener { skipLinking() }

                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener { goBack() }

                .setBackgroundImageRes(DrawableIds.ic_works_with_kasa_artwork_bg)
                .build()
        )
    }

    override fun onBackPressed(): Boolean = false

    companion object {
        private val TAG = AccountLinkingConsentFragment::class.java.simpleName;
        fun getTag() = TAG

        /**
         * The bundle becomes the fragment's arguments as given; nothing in this fragment reads it.
         */
        fun newInstance(bundle: Bundle) = AccountLinkingConsentFragment().apply { arguments = bundle }
    }
}
