/*
 * Supplies the onboarding pager with a three-page animated guide (power up, press the cover, check
 * the light), appended after the pages the superclass builds. buildPages fills the pages field
 * that getPages returns, so getPages gives null until buildPages has run once. When the pager asks
 * for a page's fragment, createFragment routes pages that name the pre-install fragment class to
 * that fragment and every other page to a static page fragment. The last page's jump asks for a
 * modal by tag, and createModalFragment answers that tag with an enable-setup screen.
 */
package app.onboarding.ixvafen;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
import app.resources4.DrawableIds;
import app.resources.LayoutIds;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.ResetSmartDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.hubdevice.DorviDorChildPreInstallPageFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;
import pages.FragmentTarget;

public class Kc300IxvaFenProvider extends FormPagerProvider {

    /**
     * Holds the list from the latest buildPages call; each call replaces it with a new list, so
     * earlier page objects are not reused.
     */
    private List pages;
    /**
     * Kept only so it can be handed to the pre-install fragment in createFragment; the other
     * fragments built here never receive it.
     */
    private AddDeviceViewType viewType;

    public Kc300IxvaFenProvider(AddDeviceViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public Fragment createFragment(int position, FragmentTarget pageNavigation) {
        // The name check guards against null before calling contains, so a page without a class
        // name goes to the static fragment. Among the pages built here only the first sets this
        // class name, so only the power-up page gets the pre-install fragment. contains also
        // matches a name that merely includes this class name.
        if (pageNavigation.getFragmentClassName() != null && pageNavigation.getFragmentClassName().contains(DorviDorChildPreInstallPageFragment.class.getName())) {
            return DorviDorChildPreInstallPageFragment.newInstance(pageNavigation, viewType);
        }
        return PagerStaticPageFragment.newInstance(pageNavigation);
    }

    /**
     * Builds the modal content for the reset tag: a title, a message, a next button, a back arrow
     * and an animation file, wrapped in a ResetSmartDeviceFragment. It is created fresh on each
     * request and not cached.
     */
    private Fragment createEnableSetupFragment(Context context) {
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kc300_install_guide_enable_setup_title))
                .setSubText(context.getString(StringIds.kc300_install_guide_enable_setup_msg))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/hubdevice/kc300_enable_setup.json")
                .build();
        return ResetSmartDeviceFragment.newInstance(pageViewModel);
    }

    @Override
    public List buildPages(Context context) {
        // Copies the superclass list into a new ArrayList before appending, so the list super
        // returned is not changed. The superclass pages come first and the guide pages follow; if
        // super returns 2 pages, the power-up page lands at index 2.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(buildIxvaFenPages(context));
        return pages;
    }

    @Override
    public List getPages() {
        // Returns whatever the last buildPages call stored, or null if it has never been called.
        return pages;
    }

    private List buildIxvaFenPages(Context context) {
        List list = new ArrayList();
        // The power-up page is the only one here with a fragment class name, which sends it
        // through the pre-install branch of createFragment. It has a forward target and a
        // link-text button, but no jump target.
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutIds.fragment_common_page_with_animation_template)
                .setFragmentClassName(DorviDorChildPreInstallPageFragment.class.getName())
                .setPageViewModel(
                    new PageViewModel.Builder()
                            .setTitleText(context.getString(StringIds.kc300_install_guide_power_up_title))
                            .setSubText(context.getString(StringIds.kc300_install_guide_power_up_camera_detail))
                            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                            .setAnimationFilename("lottie/ixvafen/hubdevice/kc300_power_up.json")
                            .setPrimaryButtonText(context.getString(StringIds.button_next))
                            .setLinkTextButtonText(context.getString(StringIds.kc300_install_guide_add_a_new_hub_button))
                            .build()
                )
                .setPageNavigation(
                    new PageNavigationImpl.Builder()
                            .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                            .build()
                 )
                .build()
        );
        // The press-the-cover page builds its navigation with no forward or jump target set,
        // unlike the pages before and after it.
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutIds.fragment_common_page_with_animation_template)
                .setPageViewModel(
                    new PageViewModel.Builder()
                            .setTitleText(context.getString(StringIds.kc300_install_guide_press_the_cover))
                            .setSubText(context.getString(StringIds.kc300_install_guide_press_the_cover_msg))
                            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                            .setAnimationFilename("lottie/ixvafen/hubdevice/kc300_press_the_cover.json")
                            .setPrimaryButtonText(context.getString(StringIds.button_next))
                            .build()
                )
                .setPageNavigation(
                    new PageNavigationImpl.Builder()
                            .build()
                 )
                .build()
        );
        // The check-light page moves forward on its primary button. Its jump shows a modal whose
        // tag must equal the string tested in createModalFragment, or the modal request gets null
        // back.
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutIds.fragment_common_page_with_animation_template)
                .setPageViewModel(
                    new PageViewModel.Builder()
                            .setTitleText(context.getString(StringIds.kc300_install_guide_check_light_title))
                            .setSubText(context.getString(StringIds.kc300_install_guide_check_light_msg))
                            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                            .setAnimationFilename("lottie/ixvafen/hubdevice/kc300_check_light.json")
                            .setPrimaryButtonText(context.getString(StringIds.button_orange_and_green))
                            .setLinkTextButtonText(context.getString(StringIds.tws_i_need_help))
                            .build()
                )
                .setPageNavigation(
                    new PageNavigationImpl.Builder()
                            .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                            .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE"))
                            .build()
                )
                .build()
        );
        return list;
    }

    @Override
    public Fragment createModalFragment(Context context, String tag) {
        // The literal comes first, so a null tag yields false rather than throwing, and case
        // differences in the tag still match.
        if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(tag)) {
            return createEnableSetupFragment(context);
        }
        // Null for any tag other than the reset tag, including a null tag.
        return null;
    }

}
