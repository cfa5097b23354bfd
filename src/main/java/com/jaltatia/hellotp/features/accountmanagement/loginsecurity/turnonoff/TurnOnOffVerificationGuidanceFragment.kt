/*
 * Explains what turning two-step verification on or off does before the user commits to it. Its
 * title, subtitle and button texts are chosen from two flags read from the arguments that
 * newInstance sets. The primary button stacks the password check screen on top of this one, and
 * both back controls go through the activity's own back handling. A screen-view analytics event is
 * sent only when the screen is opened from the device list.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.verifypassword.VerifyPasswordFragment
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplate
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplateView
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.hellotp.util.Logger2
import com.jaltatia.kasa_android.R
import app.config.AppConfig

/**
 * Guidance screen shown before turning two-step verification on or off.
 */
class TurnOnOffVerificationGuidanceFragment : TPFragment(){
    /**
     * These defaults hold until onViewCreated reads the arguments.
     */
    private var isTurnOn = true
    private var isFromDeviceList = false
    private val svgPath = "svg/loginsecurity/turn_on_off_verification.svg"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_layout_turn_on_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flags are read here, before the template binds, because each resolve function
        // depends on them.
        isTurnOn = readIsTurnOnArg()
        isFromDeviceList = readIsFromDeviceListArg()

        // The navigation icon and the secondary button share one listener, so both act like the
        // system back key.
        OnboardingTemplateView(view).apply {
            bind(
                OnboardingTemplate.OnboardingTemplateBuilder()
                    .navigationIcon(R.drawable.ic_arrow_back)
                    .navigationClickListener(backClickListener)
                    .title(resolveTitle())
                    .description(resolveSubtitle())
                    .svgImagePath(svgPath)
                    .primaryButtonText(resolvePrimaryButtonText())
                    .primaryButtonClickListener(verifyPasswordListener)
                    .secondaryButtonText(resolveSecondaryButtonText())
                    .secondaryButtonClickListener(backClickListener)
                    .build()
            )
        }

        // The event is sent each time the view is created, including after view recreation.
        if(isFromDeviceList) {
            trackScreenView()
        }

    }

    /**
     * Passes the turn-on flag on to the password screen.
     */
    private val verifyPasswordListener = View.OnClickListener {
        val fragment = VerifyPasswordFragment.newInstance(isTurnOn)
        showFragment(fragment, VerifyPasswordFragment.TAG)
    }

    /**
     * Routes through the activity, so its fragment and back-stack rules decide whether to pop or
     * finish.
     */
    private val backClickListener = View.OnClickListener {
        activity?.let {
            it.onBackPressed()
        }
    }

    /**
     * The event name is this fragment's class name, and the id is the account id from AppConfig.
     */
    private fun trackScreenView() {
        val eventBuilder = AnalyticsEvent.builder().apply {
            setName("app_subscreen_begin")
            putString("name", TAG)
            putString("id", AppConfig.getOrCreateInstance(context).accountId)
        }
        AnalyticsTracker.sendEvent(eventBuilder.build())
    }

    /**
     * Using add rather than replace keeps this fragment attached underneath. The back-stack entry
     * lets one back press pop the added screen, although the activity pops only when its
     * back-stack count exceeds one.
     */
    private fun showFragment(fragment: Fragment, tag: String?) {
        activity?.let {
            try {
                if (fragment.isAdded) {
                    it.supportFragmentManager.beginTransaction().remove(fragment).commit()
                } else {
                    it.supportFragmentManager.beginTransaction()
                        .add(R.id.content, fragment, tag)
                        .addToBackStack(tag)
                        .commit()
                }
            } catch (e: IllegalStateException) {
                Logger2.error("TurnOnOffVerificationGuidanceFragment", Logger2.getStackTraceString(e))
            }
        }
    }

    /**
     * If arguments exist but lack the key, getBoolean returns false; the true fallback applies
     * only when there are no arguments at all.
     */
    private fun readIsTurnOnArg(): Boolean {
        return arguments?.getBoolean("EXTRA_IS_TURN_ON") ?: true
    }

    private fun readIsFromDeviceListArg(): Boolean {
        return arguments?.getBoolean("EXTRA_IS_FROM_DEVICE_LIST") ?: false
    }

    /**
     * Example: with turn-on true and device list true, the title is
     * first_time_turn_on_guide_title. With turn-on true and device list false, it is
     * turn_on_two_step_verification. When turning off, the device-list flag is ignored.
     */
    private fun resolveTitle(): String {
        return if (isTurnOn) {
            if (isFromDeviceList) {
                getString(R.string.first_time_turn_on_guide_title)
            } else {
                getString(R.string.turn_on_two_step_verification)
            }
        } else {
            getString(R.string.turn_off_two_step_verification)
        }
    }
    private fun resolveSubtitle(): String {
        return if (isTurnOn) {
            getString(R.string.turn_on_two_step_verification_subtitle)
        } else {
            getString(R.string.turn_off_two_step_verification_subtile)
        }
    }
    /**
     * When turning on from the device list, the primary button reuses the text that titles the
     * other turn-on path.
     */
    private fun resolvePrimaryButtonText(): String {
        return if (isTurnOn) {
            if (isFromDeviceList) {
                getString(R.string.turn_on_two_step_verification)
            } else {
                getString(R.string.button_turn_on)
            }
        } else {
            getString(R.string.schedule_turn_off)
        }
    }

    /**
     * The secondary text depends only on where the screen was opened from, not on the turn-on
     * flag.
     */
    private fun resolveSecondaryButtonText(): String {
        return if (isFromDeviceList) {
            getString(R.string.smart_action_alert_later)
        } else {
            getString(R.string.button_cancel)
        }
    }
    companion object {
        val TAG: String = TurnOnOffVerificationGuidanceFragment::class.java.simpleName

        /**
         * Uses the same key strings as the activity's intent extras, which must match the keys
         * read in readIsTurnOnArg and readIsFromDeviceListArg.
         */
        fun newInstance(isTurnOn: Boolean, isFromDeviceList: Boolean): TurnOnOffVerificationGuidanceFragment {
            val fragment = TurnOnOffVerificationGuidanceFragment()
            val args = Bundle()
            args.putBoolean("EXTRA_IS_TURN_ON", isTurnOn)
            args.putBoolean("EXTRA_IS_FROM_DEVICE_LIST", isFromDeviceList)
            fragment.arguments = args
            return fragment
        }
    }
}
