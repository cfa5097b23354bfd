package com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import app.analytics4.Sub1gOnboardingTracker
import com.jaltatia.iot.databinding.FragmentKasaTrvInstallNewValveBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.requestAccessibilityFocus

/**
 * Screen of the valve install guide: Next leads to the power-on step and the bottom tip leads to
 * the adapter help page, each logging its own analytics event.
 */
class KasaTRVInstallNewValveFragment : KasaTRVInstallBaseFragment<FragmentKasaTrvInstallNewValveBinding>() {

    override fun getLayoutId() = R.layout.fragment_kasa_trv_install_new_valve

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btn_next -> {
                // Navigation is started before the event is logged, so both run on the same click;
                // the tracked model is read from the shared view model, not this fragment's own.
                navigateToFragment(KasaTRVInstallPowerOnValveFragment::class.java)
                Sub1gOnboardingTracker.trackTrvInstallComplete(sharedViewModel.getSubDeviceModel().value())
            }

            R.id.tv_bottom_tip -> {
                navigateToFragment(KasaTRVInstallChooseProperAdapterFragment::class.java)
                Sub1gOnboardingTracker.trackTrvInstallNeedHelp(sharedViewModel.getSubDeviceModel().value())
            }

            else -> {
                // Ids not handled here, such as the back button, fall through to the base
                // fragment.
                super.onClick(v)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PAGViewFeature.createForFragment(this, binding.pagScroll, "lottie/common/scroll_up.pag")
        // Any scroll change, in either direction, hides the swipe-up hints for the rest of this
        // view's life; nothing here shows them again.
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                hideScrollHints(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )
    }

    override fun setupAccessibility() {
        // Back button
        binding.imageNavBack.defaultDelegate().asButton().description { getString(R.string.common_back) }

        // Page title text
        binding.textTitle.defaultDelegate().asHeading()

        // First step title
        binding.textTitle1.defaultDelegate().asHeading()

        // Second step title
        binding.textTitle2.defaultDelegate().asHeading()

        // Third step title
        binding.textTitle3.defaultDelegate().asHeading()

        // Next button
        binding.btnNext.defaultDelegate().asButton()

        // Bottom tip text
        binding.tvBottomTip.defaultDelegate().asButton()

        // Talkback Button Bridge - Connects accessibility focus to the Next button below
        binding.viewTalkbackBtnBridge.defaultDelegate()
            .description { getButtonBridgeDescription() }
            .withFocusedListener { scheduleNextButtonFocus() }

        // Last Text Bridge - Connects accessibility focus to the last content text above
        binding.viewTalkbackLastTextBridge.defaultDelegate()
            .description { getLastTextBridgeDescription() }
            .withFocusedListener { scheduleLastTextFocus() }
    }

    /**
     * Hides the swipe up hints (PAG animation and label) when user scrolls
     */
    private fun hideScrollHints(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // GONE rather than INVISIBLE lets the layout reclaim the space the hints took.
        binding.pagScroll.visibility = View.GONE
        binding.scrollText.visibility = View.GONE
    }

    /**
     * Returns accessibility description for button bridge
     */
    private fun getButtonBridgeDescription(): String {
        return ""
    }

    /**
     * Schedules focus on Next button after layout is complete
     */
    private fun scheduleNextButtonFocus() {
        // Posting defers the scroll until the scroll view has laid out, so fullScroll sees the
        // final content height.
        binding.scrollView.post { scrollToNextButtonAndFocus() }
    }

    /**
     * Scrolls to Next button and moves accessibility focus to it
     */
    private fun scrollToNextButtonAndFocus() {
        // Scroll to bottom to make Next button accessible
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
        // Focus is requested after the scroll so the Next button is on screen when TalkBack lands
        // on it.
        binding.btnNext.requestAccessibilityFocus()
    }

    /**
     * Returns accessibility description for last text bridge
     */
    private fun getLastTextBridgeDescription(): String {
        return ""
    }

    /**
     * Schedules focus on the last content text after layout is complete
     */
    private fun scheduleLastTextFocus() {
        // Deferred to the scroll view's queue for the same layout reason as the Next button
        // bridge.
        binding.scrollView.post { scrollToLastTextAndFocus() }
    }

    /**
     * Moves accessibility focus to the last content text and scrolls relative to it
     */
    private fun scrollToLastTextAndFocus() {
        binding.textContentLast.requestAccessibilityFocus()
        // The target offset is the text's top, so the last text is scrolled into view.
        binding.scrollView.smoothScrollTo(0, binding.textContentLast.top)
    }

    companion object
}
