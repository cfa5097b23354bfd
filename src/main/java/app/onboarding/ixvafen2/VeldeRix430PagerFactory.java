/*
 * Builds the onboarding pages for one device model and the one modal they can reach. buildPages
 * appends an SVG connect-all-parts page and an animated check-WiFi page to a copy of the parent
 * FormPagerProvider's pages and keeps the result for getPages, which returns null until the first
 * build. The check page's jump names MODAL_SCREEN_RESET_DEVICE, and createModalFragment maps that
 * name to a reset fragment.
 */
package app.onboarding.ixvafen2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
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

import pages.AnimatedTutorialPage;

/**
 * Factory creating all the pages for a KL430
 */
public class VeldeRix430PagerFactory extends FormPagerProvider {

    /**
     * Reassigned by each buildPages call, never appended to across calls.
     */
    private List pages;

    @Override
    public List buildPages(Context c) {
        // Parent pages come first; the copy leaves the list the parent returned untouched.
        pages = new ArrayList<>(super.buildPages(c));
        pages.addAll(createSetupPages(c));
        return pages;
    }

    @Override
    public List getPages() {
        return pages;
    }

    private Fragment createResetFragment(Context c) {
        // Title and message both read kl430 string ids, with the shared light_strip_reset.json
        // animation.
        PageViewModel vm = new PageViewModel.Builder()
            .setTitleText(c.getString(StringIds.kl430_enable_setup_mode_title))
            .setSubText(c.getString(StringIds.kl430_enable_setup_mode_message))
            .setPrimaryButtonText(c.getString(StringIds.button_next))
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setAnimationFilename("lottie/ixvafen/smartbulb/velderix/light_strip_reset.json")
            .build();
        return ResetSmartDeviceFragment.newInstance(vm);
    }

    private List createSetupPages(Context c) {
        // Pages are added in display order and handed back for buildPages to append.
        List pages = new ArrayList();

        // The first setup page shows connect_all_parts.svg and sets only a forward target.
        AnimatedTutorialPage tutorialPageAll = new AnimatedTutorialPage.Builder()
            .setLayoutId(LayoutRes2.fragment_common_page_with_svg_template)
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(c.getString(StringIds.kl430_connect_all_part_title))
                .setSubText(c.getString(StringIds.kl430_connect_all_part_message))
                .setPrimaryButtonText(c.getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setSvgFileName("svg/ixvafen/smartbulb/velderix/connect_all_parts.svg")
                .build())
            .setNavigation(new PageNavigationImpl.Builder()
                .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                .build())
            .build();
        pages.add(tutorialPageAll);

        // Animated check page; besides the forward target it can jump to the reset modal by name,
        // so that string must stay in step with createModalFragment.
        AnimatedTutorialPage pageCheckLSWiFi = new AnimatedTutorialPage.Builder()
            .setLayoutId(LayoutRes2.fragment_common_page_with_animation_template)
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(c.getString(StringIds.kl430_check_wifi_title))
                .setSubText(c.getString(StringIds.kl430_check_wifi_message))
                .setPrimaryButtonText(c.getString(StringIds.button_next))
                .setLinkTextButtonText(c.getString(StringIds.kl430_not_orange_green))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/smartbulb/velderix/light_strip_check_wifi.json")
                .build())
            .setNavigation(new PageNavigationImpl.Builder()
                .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                .setJump(new NavigationTarget(
                    PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE"))
                .build())
            .build();
        pages.add(pageCheckLSWiFi);

        return pages;
    }


    @Override
    public Fragment createModalFragment(Context c, String modalName) {
        // Names match case-insensitively; a null or unrecognised name gives null because the
        // literal is the receiver.
        if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(modalName)) {
            return createResetFragment(c);
        }

        return null;
    }

}
