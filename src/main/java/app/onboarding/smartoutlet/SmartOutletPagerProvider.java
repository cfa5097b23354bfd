/*
 * Supplies the onboarding pager for a smart outlet. buildPages appends two guide pages to the
 * pages the base provider builds and keeps the combined list for getPages, so getPages gives null
 * until buildPages has run. createFragment turns each page target into a fragment: a target whose
 * fragment class name contains CustomAnimationViewPagerFragment's name gets that two-animation
 * fragment, and every other target gets a static page fragment. Page navigation can name a modal
 * key, and createModalFragment maps only MODAL_SCREEN_RESET_DEVICE to a setup-mode modal with its
 * own pair of animations; any other key gives null.
 */
package app.onboarding.smartoutlet;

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
import com.jaltatia.hellotp.features.onboarding.ixvafen.common.CustomAnimationModalPagerFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.common.CustomAnimationViewPagerFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

public class SmartOutletPagerProvider extends FormPagerProvider {

    /**
     * Combined page list from the last buildPages call; null until the first call.
     */
    private List pages;

    /**
     * Builds the two guide pages in order: an SVG page asking whether the wiring is done, then an
     * animated page about the Wi-Fi light. Each page pairs a view model from a PageViewModel
     * builder with a PageNavigationImpl.
     */
    private List createPages(Context context) {
        List pages = new ArrayList<>();
        AnimatedTutorialPage.Builder pageBuilder = new AnimatedTutorialPage.Builder();
        // Not-yet is the primary button and yes is the link button. This page shows a static SVG
        // rather than an animation.
        PageViewModel.Builder pageModelBuilder = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.hs220_qig_before_we_start))
                .setSubText(context.getString(StringIds.kp200_qig_have_you_already_wired_up))
                .setPrimaryButtonText(context.getString(StringIds.hs220_qig_not_yet))
                .setLinkTextButtonText(context.getString(StringIds.button_yes))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setSvgFileName("svg/ixvafen/smartoutlet/soi_1.svg");

        // Forward shows the modal keyed MODAL_SCREEN_WIRE_IN_GUIDE, and jump advances one page.
        // createModalFragment returns null for this key.
        PageNavigationImpl successTarget = new PageNavigationImpl.Builder()
                .setForward(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_WIRE_IN_GUIDE"))
                .setJump(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD)).build();

        pages.add(pageBuilder
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setNavigation(successTarget)
                .setViewModel(pageModelBuilder.build())
                .build()
        );

        // The sub-text formats the blinking-light message with the outlet name string as its
        // argument.
        PageViewModel.Builder pageModelBuilder2 = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.hs220_qig_check_wifi_light))
                .setSubText(context.getString(StringIds.device_qig_wifi_light_blinking, context.getString(StringIds.smart_outlet)))
                .setPrimaryButtonText(context.getString(StringIds.button_orange_and_green))
                .setLinkTextButtonText(context.getString(StringIds.button_i_need_help))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/smartoutlet/soi2.1a.json");

        AnimatedTutorialPage.Builder pageBuilder2 = new AnimatedTutorialPage.Builder();

        // Jump only, to the key that createModalFragment turns into the setup-mode modal.
        PageNavigationImpl hasNotWifiLightTarget = new PageNavigationImpl.Builder()
                .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE")).build();

        // createFragment looks for this class name to build the two-animation fragment for
        // this page.
        pages.add(pageBuilder2
                .setFragmentClassName(CustomAnimationViewPagerFragment.class.getName())
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setNavigation(hasNotWifiLightTarget)
                .setViewModel(pageModelBuilder2.build())
                .build()
        );
        return pages;
    }


    /**
     * Builds the setup-mode modal directly as a fragment rather than as a page in the list. It
     * hands two Lottie files to CustomAnimationModalPagerFragment.
     */
    private Fragment createModalPage(Context context) {
        PageViewModel.Builder pageModelBuilder = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.plug_hs107_enable_setup_mode_title))
                .setSubText(context.getString(StringIds.kp200_qig_enable_setup_mode_msg))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back);

        return CustomAnimationModalPagerFragment.newInstance(pageModelBuilder.build(),
                "lottie/ixvafen/smartoutlet/soi2.2a.json", "lottie/ixvafen/smartoutlet/soi2.2b.json");
    }

    @Override
    public Fragment createFragment(int position, FragmentTarget target) {
        // Matches with contains rather than equals. A target with a null class name falls through
        // to the static page fragment.
        if (target.getFragmentClassName() != null
                && target.getFragmentClassName().contains(CustomAnimationViewPagerFragment.class.getName())) {
            // The first file is the one already set on the second guide page's view model; the
            // second file is passed only here.
            return CustomAnimationViewPagerFragment.newInstance(target,
                    "lottie/ixvafen/smartoutlet/soi2.1a.json", "lottie/ixvafen/smartoutlet/soi2.1b.json");
        }
        return PagerStaticPageFragment.newInstance(target);
    }

    @Override
    public List buildPages(Context context) {
        // getPages returns the base pages plus both guide pages. The return value is that same
        // list.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(createPages(context));
        return pages;
    }

    @Override
    public List getPages() {
        return pages;
    }

    @Override
    public Fragment createModalFragment(Context context, String target) {
        // The match ignores case, so a key that differs only in case still gives the modal. Any
        // other key, including null, gives null.
        if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(target)) {
            return createModalPage(context);
        } else {
            return null;
        }
    }
}
