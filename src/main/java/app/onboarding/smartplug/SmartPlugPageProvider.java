/*
 * Builds the onboarding pager for the smart plug: the base form pages, then a power-up page and a
 * Wi-Fi light page. The Wi-Fi light page's secondary action asks for a modal by the key
 * MODAL_SCREEN_RESET_DEVICE, and createModalFragment answers that key with a reset-device
 * fragment. buildPages stores the combined list for getPages, so it must run first. createFragment
 * gives the two-animation fragment only to the target that names that class, and a static page to
 * every other target.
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
import com.jaltatia.hellotp.features.onboarding.ixvafen.ResetSmartDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.common.CustomAnimationViewPagerFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import pages.AnimatedTutorialPage;
import pages.FragmentTarget;

import java.util.ArrayList;
import java.util.List;

public class SmartPlugPageProvider extends FormPagerProvider {

    /**
     * Null until buildPages runs; each call replaces it with a new list.
     */
    private List pages;

    /**
     * Builds a fresh list on each call. The power-up page only moves forward. The Wi-Fi light page
     * moves forward on its primary action and opens the reset modal on its secondary one.
     */
    private List createSmartPlugPages(Context context) {
        List pages = new ArrayList();

        // Uses the mini plug's power-up title and message strings, with its own animation file
        // used exactly as written.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setViewModel(new PageViewModel.Builder()
                        .setTitle(context.getString(StringIds.smart_plug_mini_power_up_title))
                        .setMessage(context.getString(StringIds.smart_plug_mini_power_up_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigationIcon(DrawableIds.ic_arrow_back)
                        .setAnimationAsset("lottie/ixvafen/smartplug/power_up_smart_plug.json").build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryAction(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // The secondary action opens the reset-device modal.
        pages.add(new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                        .setFragmentClassName(CustomAnimationViewPagerFragment.class.getName())
                        .setViewModel(new PageViewModel.Builder()
                                .setTitle(context.getString(StringIds.smart_plug_install_guide_title2_2))
                                .setMessage(context.getString(StringIds.device_qig_wifi_light_blinking_2))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setSecondaryButtonText(context.getString(StringIds.button_help))
                                .setNavigationIcon(DrawableIds.ic_arrow_back)
                                .setAnimationAsset("lottie/ixvafen/smartplug/install_guide_check_wifi_led_light.json").build())
                        .setNavigation(new PageNavigationImpl.Builder()
                            .setPrimaryAction(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                            .setSecondaryAction(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE"))
                            .build())
                        .build()
        );

        return pages;
    }

    /**
     * Builds a new view model and fragment on every call, so no reset-screen state is carried
     * between modal openings.
     */
    private Fragment createResetDeviceFragment(Context context){
        PageViewModel model = new PageViewModel.Builder()
                .setTitle(context.getString(StringIds.device_qig_reset_your_smart_plug_title))
                .setMessage(context.getString(StringIds.device_qig_reset_your_smart_plug_msg))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setNavigationIcon(DrawableIds.ic_arrow_back)
                .setAnimationAsset("lottie/ixvafen/smartplug/reset_smart_plug.json").build();
        return ResetSmartDeviceFragment.newInstance(model);
    }

    @Override
    public List buildPages(Context context) {
        // Copies the base pages before appending, leaving the superclass's list unchanged and
        // placing the two device pages last.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(createSmartPlugPages(context));
        return pages;
    }

    @Override
    public List getPages() {
        // Returns the stored list directly; it is null if buildPages has not run.
        return this.pages;
    }

    @Override
    public Fragment createFragment(int position, FragmentTarget target) {
        // For the Wi-Fi light page, the first animation passed is the same file the page already
        // set as its asset; the second is the blinking one. Targets with a null or different class
        // name get a static page.
        if(target.getFragmentClassName() != null && target.getFragmentClassName().contains(CustomAnimationViewPagerFragment.class.getName())) {
            return CustomAnimationViewPagerFragment.newInstance(target, "lottie/ixvafen/smartplug/install_guide_check_wifi_led_light.json", "lottie/ixvafen/smartplug/install_guide_wifi_led_blinking.json");
        }else {
            return PagerStaticPageFragment.newInstance(target);
        }
    }

    @Override
    public Fragment createModalFragment(Context context, String modalUrl){
        // The key is compared without regard to case, so it must match the string the Wi-Fi light
        // page passes with SHOW_MODAL.
        if("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(modalUrl)){
            return createResetDeviceFragment(context);
        }
        // Any other key, including null, yields no fragment; the caller has to handle that null.
        return null;
    }
}
