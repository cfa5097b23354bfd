/*
 * Guides the user to receive verification codes in the app, and switches its primary button
 * according to whether notifications are enabled. The template first binds a "Got it" button that
 * goes back, and `onResume` rechecks the notification setting each time. When notifications are
 * off, the button opens this app's system details settings with request code 16. When that screen
 * returns with code 16 and notifications are now on, the hosting activity finishes.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.authorizationcodemethod

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplate
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplateView
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.kasa_android.R

/**
 * Guide user to receive verification codes through the app
 */
class AppCodeGuidanceFragment : TPFragment() {

    /**
     * Asset path of the illustration that is passed to the template.
     */
    private val svgPath = "svg/loginsecurity/kasa_app_verify_code.svg"

    companion object {
        private val TAG = AppCodeGuidanceFragment::class.java.simpleName

        /**
         * Returns the simple class name for use as a fragment tag.
         */
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Goes through the activity's `onBackPressed`, so the activity's own back handling decides
     * whether to pop a page or finish.
     */
    private val backClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            activity?.onBackPressed()
        }
    }

    /**
     * Opens the system details page for this app's package, where notifications can be turned on.
     * The result comes back to this fragment's `onActivityResult` under request code 16.
     */
    private val settingsClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${context?.packageName}")
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            startActivityForResult(intent, 16)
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
        // Makes the root view consume taps, so they do not reach any view lying beneath this
        // fragment.
        view.isClickable = true
        val onboardingTemplate = OnboardingTemplate.OnboardingTemplateBuilder()
            .navigationIcon(R.drawable.ic_arrow_back)
            .navigationClickListener(backClickListener)
            .title(getString(R.string.receive_code_via_app))
            .description(getString(R.string.receive_code_via_app_subtitle))
            .svgImagePath(svgPath)
            .primaryButtonText(getString(R.string.button_got_it))
            .primaryButtonClickListener(backClickListener)
            .build()
        OnboardingTemplateView(view).bind(onboardingTemplate)
    }

    /**
     * Runs on every resume, including the return from the settings screen. Notifications on gives
     * a "Got it" button that goes back; off gives a "Go to settings" button.
     */
    override fun onResume() {
        super.onResume()

        context?.let {
            if (NotificationManagerCompat.from(it).areNotificationsEnabled()) {
                requireView().findViewById<TextViewPlus>(R.id.button_primary).text =
                    getString(R.string.button_got_it)
                requireView().findViewById<TextViewPlus>(R.id.button_primary)
                    .setOnClickListener(backClickListener)
            } else {
                requireView().findViewById<TextViewPlus>(R.id.button_primary).text =
                    getString(R.string.qig_go_to_settings)
                requireView().findViewById<TextViewPlus>(R.id.button_primary)
                    .setOnClickListener(settingsClickListener)
            }
        }
    }

    /**
     * Reacts only to request code 16, the code used when opening settings. If notifications are
     * still off, nothing happens, and the resume check keeps the settings button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 16) {
            context?.let {
                if (NotificationManagerCompat.from(it).areNotificationsEnabled()) {
                    activity?.finish()
                }
            }
        }
    }
}
