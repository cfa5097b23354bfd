/*
 * Supplies onboarding pages for a power strip: the base provider's pages followed by one power-up
 * tutorial page. buildPages must run first, since it fills the cached list that getPages returns
 * and that createFragment uses to spot the last index. That last page gets a fragment with two
 * power strip animations, and all other pages come from the base provider. The power-up page's
 * jump asks for a reset-device modal, which createModalFragment builds on a case-insensitive id
 * match.
 */
package app.onboarding.powerstrip;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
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

import pages.AnimatedTutorialPage;
import pages.FragmentTarget;

/**
 * Provider for HS300 power strip onboarding.
 *
 * First creates pages using the base provider,
 * then adds pages for power up device.
 */
public class PowerStripPagerProvider extends FormPagerProvider {

    /**
     * Null until buildPages runs; each call replaces it.
     */
    private List pages;

    @Override
    public List buildPages(Context context) {
        // Copied into a new list so that appending leaves the base provider's list untouched.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(buildPowerUpPages(context));
        return pages;
    }

    @Override
    public List getPages() {
        return pages;
    }

    @Override
    public Fragment createFragment(int i, FragmentTarget fragmentTarget) {
        // The power-up page, appended last, gets the two power strip animations; the base
        // provider's pages are created by the base provider.
        if (pages != null && i == pages.size() - 1) {
            // For example, with five base pages the list holds six, so index 5 gets this fragment.
            return CustomAnimationViewPagerFragment.newInstance(fragmentTarget,
                    "lottie/ixvafen/powerstrip/check_wifi_light.json",
                    "lottie/ixvafen/powerstrip/wifi_light_blinking.json");
        }
        return super.createFragment(i, fragmentTarget);
    }


    @Override
    public Fragment createModalFragment(Context context, String modalScreenId) {
        if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(modalScreenId)) {
            return buildResetDeviceFragment(context);
        }
        // Any other modal id yields no fragment.
        return null;
    }

    private Fragment buildResetDeviceFragment(Context context) {
        // The reset modal shows the setup-mode title and message, a next button, a back arrow and
        // its own animation.
        return ResetSmartDeviceFragment.newInstance(
                new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs300_enable_setup_mode_title))
                        .setSubText(context.getString(StringIds.hs300_enable_setup_mode_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename(
                                "lottie/ixvafen/powerstrip/enable_setup_mode.json")
                        .build());
    }

    private List buildPowerUpPages(Context context) {
        // This local list shadows the field of the same name.
        List pages = new ArrayList();
        // Its navigation has a forward target and a jump target that shows the reset-device modal,
        // using the same id createModalFragment matches. The fragment class named here is the one
        // createFragment builds for the last index.
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                        .setFragmentClassName(
                                CustomAnimationViewPagerFragment.class.getName())
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(
                                        context.getString(StringIds.hs300_power_up_title))
                                .setSubText(
                                        context.getString(StringIds.hs300_power_up_message))
                                .setPrimaryButtonText(
                                        context.getString(StringIds.button_next))
                                .setLinkTextButtonText(
                                        context.getString(StringIds.hs300_not_orange_green))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .build())
                        .setNavigation(new PageNavigationImpl.Builder().setForward(
                                new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                                .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL,
                                        "MODAL_SCREEN_RESET_DEVICE"))
                                .build())
                        .build());
        // The list always holds one page, so the power-up page is the last in the combined list.
        return pages;
    }
}
