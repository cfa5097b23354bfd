/*
 * Shows the choose-proper-adapter help step of the TRV install flow. It has no click handling of
 * its own, so the inherited onClick covers nav back. After the view is created, the contact line
 * is built with the technical-support phrase made clickable in the theme's primary color. Tapping
 * that phrase opens contact-us and records a tracker event. For accessibility, the content text
 * and the contact line are described as items 1 and 2 of 2.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv

import android.os.Bundle
import android.view.View
import app.analytics4.Sub1gOnboardingTracker
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentKasaTrvInstallChooseProperAdapterBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.getPositionDescription
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setPositionDescription
import tips.BottomTipHelper
import app.accessibility.ThemeColors

internal class KasaTRVInstallChooseProperAdapterFragment : KasaTRVInstallBaseFragment<FragmentKasaTrvInstallChooseProperAdapterBinding>() {

    companion object

    private fun getBackLabel() = getString(R.string.common_back)

    override fun getLayoutId(): Int = R.layout.fragment_kasa_trv_install_choose_proper_adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showContactUsText()
    }

    override fun setupAccessibility() {
        binding.imageNavBack.defaultDelegate().asButton().description { getBackLabel() }
        binding.textTitle.defaultDelegate().asHeading()
        // Announces the first content text as item 1 of 2; the contact line supplies item 2
        // through getMaskedContactText.
        binding.tvContent1.setPositionDescription(1, 2, binding.tvContent1.text.toString())
    }

    private fun showContactUsText() {
        val technicalSupport = getString(R.string.technical_support_upper)
        // The technical-support phrase is formatted into the sentence, and the same phrase is then
        // passed as the span target, so only that part is coloured and clickable.
        val contactText = getString(R.string.if_still_have_problem_please_contact, technicalSupport)
        SpannableTextUtils.setClickableColorText(binding.tvContactUs, contactText, technicalSupport, ThemeColors.getPrimaryColor(requireContext())) {
            contactSupport()
        }
        // The description lambda reads the text each time it is asked, so it reflects the span
        // text set just above.
        binding.tvContactUs.defaultDelegate().description { getMaskedContactText() }
    }

    private fun contactSupport() {
        BottomTipHelper.showContactUs(requireActivity())
        // The tracker call runs after the contact-us helper has been asked to show.
        Sub1gOnboardingTracker.trackTrvInstallNeedTechnicalSupport(sharedViewModel.getSubDeviceModel().value())
    }

    /**
     * Builds a position description for item 2 of 2 from the contact line's current text.
     */
    private fun getMaskedContactText() = getPositionDescription(2, 2, binding.tvContactUs.text.toString())
}
