/*
 * Supplies pages, per-page fragments and a reset modal for the setup tutorial of the outdoor
 * camera variant named kc420ws, built on FormPagerProvider. buildPages adds a power-up page and a
 * Wi-Fi LED page after the superclass pages and stores the list for getPages. createFragment gives
 * pages that name CustomAnimationViewPagerFragment that fragment with two kc420ws animations, and
 * gives every other page a static fragment. The LED page's jump target names
 * MODAL_SCREEN_RESET_DEVICE, which createModalFragment answers with a ResetSmartDeviceFragment.
 * buildPages must run before getPages, because the field is null until then.
 */
package app.ixvafen;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
import pages.AnimatedTutorialPage;
import pages.FragmentTarget;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.ResetSmartDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.common.CustomAnimationViewPagerFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

public class OutdoorKc420wsGuide extends FormPagerProvider {
    /**
     * Combined page list from the latest buildPages call. It is null before the first call and is
     * replaced on each rebuild.
     */
    private List pages;

    /**
     * Creates a new fragment on each call, using the kc420ws setup-mode message and the animation
     * from the kc420ws asset folder.
     */
    private Fragment buildResetDeviceFragment(Context context) {
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kc200_enable_setup_mode_title))
                .setSubText(context.getString(StringIds.kc420ws_enable_setup_mode_msg))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/camera/outdoor/kc420ws/enable_setup_mode.json")
                .build();
        return ResetSmartDeviceFragment.newInstance(pageViewModel);
    }

    private List buildGuidePages(Context context) {
        List pages = new ArrayList<>();

        // The power-up page sets only a forward target, and it renders with its own animation file
        // through the static fragment path in createFragment.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_power_up_title))
                        .setSubText(context.getString(StringIds.kc200_power_up_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/ixvafen/camera/outdoor/kc420ws/power_up.json")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // This page names CustomAnimationViewPagerFragment and sets no animation filename, because
        // createFragment supplies the two Wi-Fi LED animations for it. Forward continues the
        // pager, and jump shows the reset-device modal.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setFragmentClassName(CustomAnimationViewPagerFragment.class.getName())
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_check_led_title))
                        .setSubText(context.getString(StringIds.kc200_check_led_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_orange_and_green))
                        .setLinkTextButtonText(context.getString(StringIds.tws_i_need_help))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE"))
                        .build())
                .build());

        return pages;
    }

    @Override
    public Fragment createFragment(int pagerPosition, FragmentTarget forwardFragmentTarget) {
        Fragment fragment;

        // If the page names CustomAnimationViewPagerFragment, render it with the Wi-Fi light animations;
        // otherwise render the PagerStaticPageFragment
        if (forwardFragmentTarget.getFragmentClassNames() != null &&
                forwardFragmentTarget.getFragmentClassNames().contains(CustomAnimationViewPagerFragment.class.getName())) {
            // Both animation paths are fixed here, so any page naming this class gets the same
            // kc420ws pair, whatever the pager position.
            fragment = CustomAnimationViewPagerFragment.newInstance(forwardFragmentTarget,
                    "lottie/ixvafen/camera/outdoor/kc420ws/check_wifi_led_light.json",
                    "lottie/ixvafen/camera/outdoor/kc420ws/wifi_led_light_blinking.json");
        } else {
            fragment = PagerStaticPageFragment.newInstance(forwardFragmentTarget);
        }

        return fragment;
    }

    @Override
    public List buildPages(Context context) {
        // Starts from an empty list, then adds the superclass pages and the guide pages in that
        // order, so the guide pages are always last.
        pages = new ArrayList<>();
        pages.addAll(super.buildPages(context));
        pages.addAll(buildGuidePages(context));

        return pages;
    }

    @Override
    public List getPages() {
        // Returns the stored list as is, without building it again.
        return pages;
    }


    @Override
    public Fragment createModalFragment(Context context, String fragmentScreenName) {
        // Matching ignores case. A null name makes equalsIgnoreCase false, so null and unknown
        // names both get null.
        if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(fragmentScreenName)) {
            return buildResetDeviceFragment(context);
        }
        return null;
    }
}
