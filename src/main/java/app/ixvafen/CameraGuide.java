/*
 * Supplies the page list and modal screen for a camera setup tutorial built on FormPagerProvider.
 * buildPages puts a power-up page and an LED-check page after whatever pages the superclass
 * builds, and stores the combined list in a field that getPages returns. The LED-check page's jump
 * target names the reset-device modal, and createModalFragment turns that name into a
 * ResetSmartDeviceFragment. Call buildPages before getPages, because the field stays null until
 * the first build.
 */
package app.ixvafen;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
import pages.AnimatedTutorialPage;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.ixvafen.ResetSmartDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

public class CameraGuide extends FormPagerProvider {
    /**
     * Combined page list from the latest buildPages call. It is null before the first call, and
     * each later call replaces it rather than extending it.
     */
    private List pages;

    /**
     * Builds a new fragment on every call, so each opening of the modal gets a fresh PageViewModel
     * with the setup-mode title, the reset details text and the camera's enable_setup_mode
     * animation.
     */
    private Fragment buildResetDeviceFragment(Context context) {
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kc200_enable_setup_mode_title))
                .setSubText(context.getString(StringIds.kc_obd_install_reset_config_detail_1))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/camera/enable_setup_mode.json")
                .build();
        return ResetSmartDeviceFragment.newInstance(pageViewModel);
    }

    private List buildGuidePages(Context context) {
        List pages = new ArrayList<>();

        // The power-up page sets only a forward target, so the only navigation it offers is moving
        // on to the next page.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_power_up_title))
                        .setSubText(context.getString(StringIds.kc_obd_install_power_up_detail_3))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/ixvafen/camera/power_up.json")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // The LED page has two exits. Forward continues the pager, and jump shows the modal named
        // MODAL_SCREEN_RESET_DEVICE, which must match the string createModalFragment tests for.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc_obd_install_led_title))
                        .setSubText(context.getString(StringIds.kc_obd_install_led_title_2))
                        .setPrimaryButtonText(context.getString(StringIds.button_orange_and_green))
                        .setLinkTextButtonText(context.getString(StringIds.tws_i_need_help))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/ixvafen/camera/check_led_light.json")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE"))
                        .build())
                .build());

        return pages;
    }

    @Override
    public List buildPages(Context context) {
        // The superclass pages are copied first so the guide pages follow them. For example, with
        // three base pages, the power-up and LED pages land at positions 3 and 4.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(buildGuidePages(context));

        return pages;
    }

    /**
     * Returns the cached field without rebuilding, so the caller sees whatever the last buildPages
     * call produced.
     */
    @Override
    public List getPages() {
        return pages;
    }

    @Override
    public Fragment createModalFragment(Context context, String fragmentScreenName) {
        // The match ignores case, and equalsIgnoreCase returns false for null, so a null or
        // unknown name falls through to the null return.
        if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(fragmentScreenName)) {
            return buildResetDeviceFragment(context);
        }
        return null;
    }
}
