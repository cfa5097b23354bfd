/*
 * Supplies the page list and reset modal for a pan-tilt spot camera setup tutorial built on
 * FormPagerProvider. buildPages adds a power-up page and an LED-check page after the superclass
 * pages and keeps the result for getPages. The LED page's jump target names
 * MODAL_SCREEN_RESET_DEVICE, which createModalFragment maps to a ResetSmartDeviceFragment. Unlike
 * the other guides, all titles and messages here use the kc110 string set. Call buildPages first,
 * because getPages returns null until then.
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

public class SpotPanTiltCameraGuide extends FormPagerProvider {
    /**
     * Combined page list from the latest buildPages call. It is null before the first call and is
     * replaced on each rebuild.
     */
    private List pages;

    /**
     * Creates a new fragment on each call with the kc110 setup-mode title and message and the
     * pan-tilt enable_setup_mode animation.
     */
    private Fragment buildResetDeviceFragment(Context context) {
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kc110_enable_setup_mode_title))
                .setSubText(context.getString(StringIds.kc110_enable_setup_mode_msg))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/camera/spotpantilt/enable_setup_mode.json")
                .build();
        return ResetSmartDeviceFragment.newInstance(pageViewModel);
    }

    private List buildGuidePages(Context context) {
        List pages = new ArrayList<>();

        // The power-up page offers only a forward target, so it can do nothing but advance the
        // pager.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc110_power_up_title))
                        .setSubText(context.getString(StringIds.kc110_power_up_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/ixvafen/camera/spotpantilt/power_up.json")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // Forward continues past the LED page, while jump shows the reset-device modal. Renaming
        // that modal here requires the same change in createModalFragment.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc110_check_led_title))
                        .setSubText(context.getString(StringIds.kc110_check_led_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_orange_and_green))
                        .setLinkTextButtonText(context.getString(StringIds.tws_i_need_help))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/ixvafen/camera/spotpantilt/check_led_light.json")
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
        // The superclass pages are copied first, so the two guide pages follow them. With four
        // base pages, the guide pages would sit at positions 4 and 5.
        pages = new ArrayList<>(super.buildPages(context));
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
        // The match ignores case, and a null name makes equalsIgnoreCase false, so null or any
        // other name returns null.
        if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(fragmentScreenName)) {
            return buildResetDeviceFragment(context);
        }
        return null;
    }
}
