/*
 * Shows the free-trial welcome page and forwards its two buttons to a WelcomeListener: the primary
 * button calls onTryForFree and the link button calls onNotNow. The page content comes from a
 * PageViewModel bound into a shared layout by PageViewDelegate. The listener is held only in a
 * field set through newInstance or setListener, so it is not part of the saved fragment state, and
 * taps do nothing while it is null. onBackPressed always returns true, so back is reported as
 * handled here.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.legacy.welcomepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.activity.BackPressHandler
import app.resources4.LayoutRes2
import app.resources4.StringIds
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.fragment.TPFragment
import pageview.PageViewDelegate

class LanmeTroFreeTrialWelcomeFragment
    : TPFragment(), BackPressHandler {

    // Null until setListener runs; each click handler drops the tap while it is null.
    private var listener: WelcomeListener? = null

    fun setListener(listener: WelcomeListener?) {
        this.listener = listener
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false).also {
            // A clickable, focusable root takes touches itself, so they don't reach views stacked
            // beneath this page.
            it.isClickable = true
            it.isFocusable = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delegate fills the shared page layout from the built model; it must run after the
        // view exists, which onViewCreated guarantees.
        PageViewDelegate(view)
            .bind(
                PageViewModel.Builder()
                    .setTitleText(getString(StringIds.kasa_care_intro_title))
                    .setSubText(getString(StringIds.kasa_care_intro_message))
                    .setSvgFileName("svg/kasacarefreetrial/kasa_care_free_trial_welcome_legacy.svg")
                    .setPrimaryButtonText(getString(StringIds.button_try_for_free))
                    .setLinkTextButtonText(getString(StringIds.button_not_now))
                    .setPrimaryButtonClickListener { onTryForFreeClicked(it) }
                    .setLinkTextButtonClickListener { onNotNowClicked(it) }
                    .build()
            )
    }

    private fun onTryForFreeClicked(view: View) {
        listener?.onTryForFree()
    }

    private fun onNotNowClicked(view: View) {
        listener?.onNotNow()
    }

    interface WelcomeListener {

        fun onTryForFree()

        fun onNotNow()
    }

    companion object {

        private val TAG: String = LanmeTroFreeTrialWelcomeFragment::class.java.simpleName

        val getLogTag: String
            get() = TAG

        /**
         * The listener is set directly on the instance rather than through arguments, so a
         * fragment recreated by the system starts with no listener.
         */
        fun newInstance(listener: WelcomeListener): LanmeTroFreeTrialWelcomeFragment {
            return LanmeTroFreeTrialWelcomeFragment().apply {
                setListener(listener)
            }
        }
    }
}
