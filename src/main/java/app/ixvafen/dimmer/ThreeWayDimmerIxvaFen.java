/*
 * Supplies the onboarding pager for a three-way dimmer: nine pages appended after the base
 * provider's pages, a fragment factory, and builders for two reset modals and a help web view. In
 * list order the pages are: before-we-start, a device-version check, a dimmer LED check, a Wi-Fi
 * light check, a red-blink question, a traveler-wire swap screen, an LED-light check, a second
 * red-blink question, and a second swap screen. createFragment turns short fragment names into
 * dedicated fragments. The version held by DeviceVersion picks which help link the web-view modal
 * opens. buildPages must run before getPages.
 */
package app.ixvafen.dimmer;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import actions.ActionTarget;
import app.onboarding4.FormPagerProvider;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation.Action;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.ResetSmartDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.common.CustomAnimationViewPagerFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.dimmer.CheckDeviceVersionFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.dimmer.CheckDimmerLedFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.dimmer.CheckLEDLightFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.dimmer.SmartThreeWayDimmerSwapTravelerWiresFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.dimmer.SmartThreeWayDimmerSwapTravelerWiresV2Fragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;
import pages.FragmentTarget;

public class ThreeWayDimmerIxvaFen extends FormPagerProvider {

    /**
     * Filled by buildPages and returned by getPages. It stays null until buildPages has run.
     */
    private List pages;

    private List createPages(Context context) {
        List pages = new ArrayList<>();

        // The only navigation set here is a jump carrying an ActionTarget argument, so this page
        // opens no modal.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.smart_switch_qig_before_we_start_title))
                        .setSubText(context.getString(StringIds.ks230_install_guide_before_we_start_message))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_not_yet))
                        .setLinkTextButtonText(context.getString(StringIds.button_yes))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/ixvafen/dimmer/before_we_start_background.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setJump(new NavigationTarget(Action.NAVIGATE_JUMP, new ActionTarget(2)))
                        .build())
                .build());

        // This page carries only a fragment class name, with no model or layout. createFragment
        // recognizes the short name by substring, so the string here and the one in createFragment
        // must stay identical.
        pages.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName("CheckDeviceVersionFragment")
                .build()
        );

        pages.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName("CheckDimmerLedFragment")
                .build());

        // Forward finishes the flow at once, while jump continues to the next page, the first
        // red-blink question.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setFragmentClassName(CustomAnimationViewPagerFragment.class.getName())
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.smart_switch_qig_check_wifi_light_title))
                        .setSubText(context.getString(StringIds.device_wifi_light_blinking, context.getString(StringIds.main_dimmer_switch)))
                        .setPrimaryButtonText(context.getString(StringIds.button_orange_and_green))
                        .setLinkTextButtonText(context.getString(StringIds.hs300_not_orange_green))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/ixvafen/dimmer/threeway/install_guide_check_wifi_led_light.json")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(Action.FINISH_NOW))
                        .setJump(new NavigationTarget(Action.NAVIGATE_FORWARD))
                        .build())
                .build()
        );

        // Dual-button page whose exit target opens the first reset modal. The later red-blink page
        // uses the V2 reset key instead.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.ks230_install_guide_blinking_red_title))
                        .setSubText(context.getString(StringIds.ks230_install_guide_blinking_red_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_yes))
                        .setSecondaryButtonText(context.getString(StringIds.button_no))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/ixvafen/dimmer/threeway/blinking_flash.json")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE"))
                        .build())
                .build());

        // Another name-only page; createFragment's substring check for this exact name builds the
        // swap screen.
        pages.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName("SmartThreeWayDimmerSwapTravelerWiresFragment")
                .build());

        pages.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName("CheckLEDLightFragment")
                .build());

        // Uses the same layout as the earlier red-blink page, but with LED-specific text and
        // animation. Its exit opens the V2 reset modal.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.ks230_install_guide_blinking_red_title))
                        .setSubText(context.getString(StringIds.ks230_install_guide_led_blinking_red_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_yes))
                        .setSecondaryButtonText(context.getString(StringIds.button_no))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/ixvafen/dimmer/threeway/blinking_led_flash.json")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE_V2"))
                        .build())
                .build());

        pages.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName("SmartThreeWayDimmerSwapTravelerWiresV2Fragment")
                .build());

        return pages;
    }

    @Override
    public Fragment createFragment(int position, FragmentTarget target) {
        // Checking for null first keeps contains from throwing. Pages without a name skip every
        // branch.
        if (target.getFragmentName() != null) {
            // Names are matched with contains and the first matching branch wins, so a name
            // holding one of these substrings selects that fragment.
            if (target.getFragmentName().contains(CustomAnimationViewPagerFragment.class.getName())) {
                // The first animation file is the same one named in the Wi-Fi page model; the
                // second is a separate LED-blinking animation.
                return CustomAnimationViewPagerFragment.newInstance(target,
                        "lottie/ixvafen/dimmer/threeway/install_guide_check_wifi_led_light.json",
                        "lottie/ixvafen/dimmer/threeway/install_guide_wifi_led_blinking.json");
            } else if (target.getFragmentName().contains("SmartThreeWayDimmerSwapTravelerWiresFragment")) {
                return SmartThreeWayDimmerSwapTravelerWiresFragment.newInstance();
            } else if (target.getFragmentName().contains("SmartThreeWayDimmerSwapTravelerWiresV2Fragment")) {
                return SmartThreeWayDimmerSwapTravelerWiresV2Fragment.newInstance();
            } else if (target.getFragmentName().contains("CheckDeviceVersionFragment")) {
                return CheckDeviceVersionFragment.newInstance();
            } else if (target.getFragmentName().contains("CheckLEDLightFragment")) {
                return CheckLEDLightFragment.newInstance();
            } else if (target.getFragmentName().contains("CheckDimmerLedFragment")) {
                return CheckDimmerLedFragment.newInstance();
            }
        }
        // Pages with a layout and model but no fragment name, and any name that matches no branch,
        // render as static pager pages.
        return PagerStaticPageFragment.newInstance(target);
    }

    /**
     * The title format string is filled with the localized dimmer name. This reset variant is the
     * one opened by the first red-blink page.
     */
    private Fragment createResetFragment(Context context) {
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kd_install_guide_reset_doorbell_title, context.getString(StringIds.smart_dimmer)))
                .setSubText(context.getString(StringIds.ks230_qig_reset_dimmer_detail))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/dimmer/threeway/reset_smart_dimmer.json")
                .build();
        return ResetSmartDeviceFragment.newInstance(pageViewModel);
    }

    /**
     * Differs from the first reset only in its sub-text and animation. It is reached from the LED
     * red-blink page.
     */
    private Fragment createResetV2Fragment(Context context) {
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kd_install_guide_reset_doorbell_title, context.getString(StringIds.smart_dimmer)))
                .setSubText(context.getString(StringIds.ks230_qig_reset_dimmer_detail_v2))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/dimmer/threeway/reset_smart_dimmer_led.json")
                .build();
        return ResetSmartDeviceFragment.newInstance(pageViewModel);
    }

    @Override
    public List buildPages(Context context) {
        // Base provider pages come first and the nine pages follow. The list is rebuilt on every
        // call, so the pages are not duplicated.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(createPages(context));
        return pages;
    }

    @Override
    public List getPages() {
        return pages;
    }

    // The help page depends on the hardware version reported for the device.
    private String getFaqUrl(){
        // isV1 is true only when the stored version began with "1.". A null or unset version, or
        // any other value such as "2.5", gets the second link.
        if(DeviceVersion.isV1()){
            return "https://www.devicemaker.example/support/faq/3037";
        }else {
            return "https://www.devicemaker.example/support/faq/3400";
        }
    }

    @Override
    public Fragment createModalFragment(Context context, String modal) {
        // Keys compare case-insensitively. Null or an unknown key returns null.
        if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(modal)) {
            return createResetFragment(context);
        } else if ("MODAL_SCREEN_RESET_DEVICE_V2".equalsIgnoreCase(modal)) {
            return createResetV2Fragment(context);
        } else if ("MODAL_SCREEN_EXTERNAL_LINK".equalsIgnoreCase(modal)) {
            // The help address travels in a Bundle under the web-view fragment's URL key. It is
            // computed each time the modal is created, so the current device version decides it.
            Bundle loaderBundle = new Bundle();
            loaderBundle.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL, getFaqUrl());
            return IxvaFenWithWebViewFragment.newInstance(loaderBundle);
        }
        return null;
    }



}
