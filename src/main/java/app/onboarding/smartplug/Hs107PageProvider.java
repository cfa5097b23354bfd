/*
 * Builds the onboarding pager for the HS107 plug: the base form pages followed by three guide
 * pages for power-up, the Wi-Fi light check and setup mode. buildPages assembles and stores the
 * list, getPages returns that stored list, and createFragment turns each page target into a
 * fragment. buildPages has to run before getPages, because the field stays null until then. Of the
 * three guide pages, only the Wi-Fi light page names a fragment class, so it gets the
 * two-animation fragment; the other two become static pages.
 */
package app.onboarding.smartplug;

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
import com.jaltatia.hellotp.features.onboarding.ixvafen.common.CustomAnimationViewPagerFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import pages.AnimatedTutorialPage;
import pages.FragmentTarget;

import java.util.ArrayList;
import java.util.List;

public class Hs107PageProvider extends FormPagerProvider {

    /**
     * Set by buildPages and returned as is by getPages; null until buildPages has run, and
     * replaced by a new list on each later call.
     */
    private List pages;

    /**
     * Returns a new list on each call, in the order the pager shows the pages. The local list
     * shadows the field, so nothing is stored here. Animation paths are passed exactly as written.
     */
    private List createHs107Pages(Context context) {
        List pages = new ArrayList();

        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setViewModel(new PageViewModel.Builder()
                        .setTitle(context.getString(StringIds.plug_hs107_power_up_title))
                        .setMessage(context.getString(StringIds.plug_hs107_power_up_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigationIcon(DrawableIds.ic_arrow_back)
                        .setAnimationAsset("lottie/ixvafen/smartplug/twooutlet/power_up.json")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryAction(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // The primary button (orange and green) ends the flow with FINISH_NOW, while the help
        // button moves on to the setup-mode page. No animation asset is set here; createFragment
        // supplies this page's two Wi-Fi light animations instead.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setFragmentClassName(CustomAnimationViewPagerFragment.class.getName())
                .setViewModel(new PageViewModel.Builder()
                        .setTitle(context.getString(StringIds.plug_hs107_check_wifi_light_title))
                        .setMessage(context.getString(StringIds.plug_hs107_check_wifi_light_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_orange_and_green))
                        .setSecondaryButtonText(context.getString(StringIds.button_i_need_help))
                        .setNavigationIcon(DrawableIds.ic_arrow_back)
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryAction(new NavigationTarget(PageNavigation.Action.FINISH_NOW))
                        .setSecondaryAction(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build()
        );

        // Last guide page; its forward action leaves the pager's last page, so what follows
        // depends on the pager that handles NAVIGATE_FORWARD.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setViewModel(new PageViewModel.Builder()
                        .setTitle(context.getString(StringIds.plug_hs107_enable_setup_mode_title))
                        .setMessage(context.getString(StringIds.plug_hs107_enable_setup_mode_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigationIcon(DrawableIds.ic_arrow_back)
                        .setAnimationAsset("lottie/ixvafen/smartplug/twooutlet/enable_setup_mode.json").build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryAction(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD)).build())
                .build());

        return pages;
    }

    @Override
    public List buildPages(Context context) {
        // Copies the base pages into a new ArrayList before appending, so the list returned by
        // super.buildPages is not modified and the three HS107 pages always follow the base pages.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(createHs107Pages(context));
        return pages;
    }

    @Override
    public List getPages() {
        // Returns the live list, not a copy; callers that change it change what the pager sees.
        return this.pages;
    }

    @Override
    public Fragment createFragment(int position, FragmentTarget target) {
        // Matches on a substring of the stored class name, so a null name falls through to the
        // static page. The position argument plays no part in the choice.
        if(target.getFragmentClassName() != null && target.getFragmentClassName().contains(CustomAnimationViewPagerFragment.class.getName())) {
            return CustomAnimationViewPagerFragment.newInstance(target, "lottie/ixvafen/smartplug/twooutlet/check_wifi_led_light.json", "lottie/ixvafen/smartplug/twooutlet/wifi_led_light_blinking.json");
        }else {
            return PagerStaticPageFragment.newInstance(target);
        }
    }
}
