/*
 * Supplies the page list for a hub setup guide: the parent provider's pages, followed by two
 * tutorial pages, plus a reset modal shown on demand. buildPages fills ixvaFenPages and getPages
 * returns that list, so getPages must not run before buildPages or the lateinit access throws.
 * When the device query finds devices and the skip flag is off, the guide is abandoned. The
 * hosting activity is finished and a different onboarding flow starts instead. The second page's
 * jump target names the modal screen id that createModalFragment answers with the enable-setup
 * fragment.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.hubdevice

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.onboarding4.FormPagerProvider
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.onboarding.OnboardingCriteria
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl
import com.jaltatia.hellotp.features.onboarding.ixvafen.ResetSmartDeviceFragment
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil
import devices.app.AppDeviceUtils
import pages.AnimatedTutorialPage
import org.apache.commons.lang.BooleanUtils

class HubDeviceIxvaFen : FormPagerProvider() {

    /**
     * This is the path to the power_up_hub_svg
     */
    private val powerUpSvgPath = "svg/ixvafen/hubdevice/kh310/power_up_your_hub.svg"
    private val checkLightLottiePath = "lottie/ixvafen/hubdevice/kh310/kh310_check_light.json"
    private val enableSetupLottiePath =
        "lottie/ixvafen/hubdevice/kh310/kh310_enable_setup.json"

    /**
     * List containing all the install guide pages.
     */
    private lateinit var ixvaFenPages : MutableList<Any>

    /**
     * Builds the reset modal around the enable-setup animation. When context is null, every string
     * passed to the builder is null.
     */
    private fun createEnableSetupFragment(context: Context?) : Fragment {
        return ResetSmartDeviceFragment.newInstance(PageViewModel.Builder()
                .setTitleText(context?.getString(StringIds.kh300_install_guide_enable_setup_title))
                .setSubText(context?.getString(StringIds.kh300_install_guide_enable_setup_msg))
                .setPrimaryButtonText(context?.getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename(enableSetupLottiePath)
                .build())
    }

    private fun buildGuidePages(context: Context?): List<Any>{
        // The device query runs before the flag check, but its result is used only when the flag
        // is off.
        val devices = AppDeviceUtils.getDevicesByType("");
        // The skip flag works once. When set, it is cleared here and the default pages are built
        // even if devices exist, so the next build goes back to checking devices.
        if(BooleanUtils.isTrue(skipIxvaFen)) {
            updateSkipIxvaFen(false);
        }
        else if(null != devices && !devices.isEmpty()) {
            // A null or non-Activity context makes this cast throw. The activity is finished
            // before the other onboarding flow is started from it. The empty list means no guide
            // pages follow the parent's pages.
            val activity = context as Activity
            activity.finish();
            OnboardingDeviceActivity.start(activity, OnboardingCriteria(AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD_LITE.value, false));
            return ArrayList()
        }
        return createDefaultPages(context);
    }

    private fun createDefaultPages(context: Context?): MutableList<Any>{
        // Both analytics events fire every time the default pages are built, including on a
        // rebuild.
        trackOnboardingEvents()
        val pages = mutableListOf<Any>()
        // The first page shows the power-up SVG and offers only forward navigation.
        pages.add(AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(PageViewModel.Builder()
                        .setTitleText(context?.getString(StringIds.kh300_install_guide_power_up_title))
                        .setSubText(context?.getString(StringIds.kh300_install_guide_power_up_msg))
                        .setPrimaryButtonText(context?.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName(powerUpSvgPath)
                        .build())
                .setNavigation(PageNavigationImpl.Builder()
                        .setForward(NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build())
        // Besides moving forward, this page has a jump target that shows the modal with id
        // MODAL_SCREEN_RESET_DEVICE, which createModalFragment resolves.
        pages.add(AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageModel(PageViewModel.Builder()
                        .setTitleText(context?.getString(StringIds.kc300_install_guide_check_light_title))
						.setSubText(context?.getString(StringIds.kasa_hub_lite_install_guide_check_wifi_light_desc))
                        .setPrimaryButtonText(context?.getString(StringIds.button_orange_and_green))
						.setLinkTextButtonText(context?.getString(StringIds.tws_i_need_help))
						.setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename(checkLightLottiePath)
                        .build())
                .setNavigation(PageNavigationImpl.Builder()
                        .setForward(NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setJump(NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE"))
                        .build())
                .build())
        return pages;
    }

    private fun trackOnboardingEvents() {
        // Both events carry the same category, taken from DEVICE_CAMERA_HUB_LITE. The begin event
        // goes out through sendEvent and the end event through dispatchEvent, one right after the
        // other.
        val deviceName = AnalyticsUtil.getDeviceName(AddDeviceViewType.DEVICE_CAMERA_HUB_LITE)
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("onboarding_begin")
                .putString("category", deviceName)
                .build())
        AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder()
                .setName("onboarding_end")
                .putString("category", deviceName)
                .build())
    }

    override fun buildPages(context: Context?): List<Any> {
        // Each call replaces the list with a fresh one, so repeated builds do not pile up pages.
        // The parent's pages always come first.
        ixvaFenPages = mutableListOf()
        ixvaFenPages.addAll(super.buildPages(context))
        ixvaFenPages.addAll(buildGuidePages(context))
        return ixvaFenPages

    }

    override fun getPages(): List<Any> {
        return ixvaFenPages
    }

    override fun createModalFragment(context: Context?, screenId: String?): Fragment? {
        // The id match ignores case, and any other id yields null.
        return if("MODAL_SCREEN_RESET_DEVICE".equals(screenId,true)){
            createEnableSetupFragment(context)
        } else {null}
    }

    companion object{
        /**
         * Kept in the companion, so every instance shares the flag and it persists across page
         * builds until buildGuidePages clears it.
         */
        private var skipIxvaFen : Boolean = false
        fun updateSkipIxvaFen(value : Boolean){
            skipIxvaFen = value;
        }
    }
}
