/*
 * Supplies the page list, per-page fragments and one modal screen for a doorbell setup tutorial
 * built on FormPagerProvider. buildPages adds a before-you-start page and a Wi-Fi-light page after
 * the superclass pages and stores the result for getPages. createFragment chooses the fragment
 * type for each page: a page that names CustomAnimationViewPagerFragment gets that fragment with
 * two doorbell animations, and every other page gets PagerStaticPageFragment. createModalFragment
 * answers only the remove-doorbell name, which the Wi-Fi-light page's jump target uses. Call
 * buildPages before getPages, because the field stays null until then.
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
import com.jaltatia.hellotp.features.onboarding.ixvafen.camera.RemoveDoorbellFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.common.CustomAnimationViewPagerFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

public class DoorbellGuide extends FormPagerProvider {
    /**
     * Combined page list from the latest buildPages call. It is null before the first call and is
     * replaced on each rebuild.
     */
    private List pages;

    private List buildDoorbellPages(Context context) {
        List pages = new ArrayList<>();

        // This page uses the SVG template with a static background file instead of an animation.
        // Its forward target shows a modal and its jump target advances the pager, which is the
        // reverse of the Wi-Fi-light page. The subtext fills the doorbell product name into the
        // before-we-start message.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.smart_switch_qig_before_we_start_title))
                        .setSubText(context.getString(StringIds.kd_install_guide_before_we_start_message, context.getString(StringIds.smart_doorbell)))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_not_yet))
                        .setLinkTextButtonText(context.getString(StringIds.button_yes))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/ixvafen/camera/doorbell/before_we_start_background.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_WIRE_IN_GUIDE"))
                        .setJump(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // Naming CustomAnimationViewPagerFragment here is what makes createFragment choose the
        // animated fragment for this page. The view model sets no animation filename because
        // createFragment supplies both animation files.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setFragmentClassName(CustomAnimationViewPagerFragment.class.getName())
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.smart_switch_qig_check_wifi_light_title))
                        .setSubText(context.getString(StringIds.device_qig_wifi_light_blinking, context.getString(StringIds.kasa_smart_doorbell)))
                        .setPrimaryButtonText(context.getString(StringIds.button_orange_and_green))
                        .setLinkTextButtonText(context.getString(StringIds.button_i_need_help))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_REMOVE_DOORBELL"))
                        .build())
                .build());

        return pages;
    }

    /**
     * Creates a new fragment on each call and needs no context or view model.
     */
    private Fragment buildRemoveDoorbellFragment() {
        return RemoveDoorbellFragment.newInstance();
    }

    @Override
    public Fragment createFragment(int pagerPosition, FragmentTarget forwardFragmentTarget) {
        Fragment fragment;

        // The class-name list is null-checked before contains, so a target without class names
        // gets the static fragment instead of throwing.
        if (forwardFragmentTarget.getFragmentClassNames() != null &&
                forwardFragmentTarget.getFragmentClassNames().contains(CustomAnimationViewPagerFragment.class.getName())) {
            // The two doorbell animation paths are fixed here, so every page that names this class
            // shows the same zoom and flash animations.
            fragment = CustomAnimationViewPagerFragment.newInstance(forwardFragmentTarget,
                    "lottie/ixvafen/camera/doorbell/zoom_doorbell.json",
                    "lottie/ixvafen/camera/doorbell/flash_doorbell.json");
        } else {
            fragment = PagerStaticPageFragment.newInstance(forwardFragmentTarget);
        }

        return fragment;
    }

    @Override
    public List buildPages(Context context) {
        // The superclass pages are copied first, so the two doorbell pages always sit at the end
        // of the pager.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(buildDoorbellPages(context));

        return pages;
    }

    @Override
    public List getPages() {
        return pages;
    }


    @Override
    public Fragment createModalFragment(Context context, String fragmentScreenName) {
        // The name is matched ignoring case. A null name or any other name returns null.
        if ("MODAL_SCREEN_REMOVE_DOORBELL".equalsIgnoreCase(fragmentScreenName)) {
            return buildRemoveDoorbellFragment();
        }
        return null;
    }
}
