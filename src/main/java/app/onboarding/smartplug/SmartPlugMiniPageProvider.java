/*
 * Builds the onboarding pager for the mini smart plug: the base form pages, then a power-up page,
 * a Wi-Fi light page and a setup-mode page. buildPages stores the combined list, getPages returns
 * it, and createFragment maps each target to a fragment. Unlike the HS107 pager, every animation
 * path here is passed through getFormFactors().getFileNameFromAssets, so the asset actually loaded
 * is whatever that lookup returns. The setup-mode page comes from an overridable hook, which lets
 * a subclass swap that one page without rebuilding the others.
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

public class SmartPlugMiniPageProvider extends FormPagerProvider {

    /**
     * Null until buildPages runs; getPages returns it directly.
     */
    private List pages;

    /**
     * Creates a new list on each call. The local variable shadows the field, so storing the result
     * is left to buildPages.
     */
    private List createSmartPlugMiniPages(Context context) {
        List pages = new ArrayList();

        // The message is a shared format string filled with the localized smart plug name, rather
        // than a message string specific to this device.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setViewModel(new PageViewModel.Builder()
                        .setTitle(context.getString(StringIds.smart_plug_mini_power_up_title))
                        .setMessage(context.getString(StringIds.ffs_device_power_up_description, context.getString(StringIds.smart_plug)))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigationIcon(DrawableIds.ic_arrow_back)
                        .setAnimationAsset(getFormFactors().getFileNameFromAssets("lottie/ixvafen/smartplug/mini/power_up.json"))
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryAction(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // Primary ends the flow with FINISH_NOW; the help button continues forward. This page has
        // no animation asset of its own, because createFragment builds it with the two Wi-Fi light
        // animations.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setFragmentClassName(CustomAnimationViewPagerFragment.class.getName())
                .setViewModel(new PageViewModel.Builder()
                        .setTitle(context.getString(StringIds.smart_plug_mini_check_wifi_light_title))
                        .setMessage(context.getString(StringIds.smart_plug_mini_check_wifi_light_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setSecondaryButtonText(context.getString(StringIds.button_i_need_help))
                        .setNavigationIcon(DrawableIds.ic_arrow_back)
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryAction(new NavigationTarget(PageNavigation.Action.FINISH_NOW))
                        .setSecondaryAction(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build()
        );

        // Called through the protected hook, so a subclass override runs here while buildPages is
        // still executing; the override must therefore not rely on state that the subclass sets up
        // later.
        pages.add(createEnableSetupModePage(context));

        return pages;
    }

    @Override
    public List buildPages(Context context) {
        // The copy keeps the base list untouched and places the device pages after the base pages.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(createSmartPlugMiniPages(context));
        return pages;
    }

    @Override
    public List getPages() {
        // Returns the stored list itself, so it reflects only the most recent buildPages call.
        return this.pages;
    }

    @Override
    public Fragment createFragment(int position, FragmentTarget target) {
        // A null class name falls through to the static page; only targets whose class name
        // contains CustomAnimationViewPagerFragment get the two-animation fragment, and each of
        // its paths goes through the same form-factor lookup as the pages.
        if(target.getFragmentClassName() != null && target.getFragmentClassName().contains(CustomAnimationViewPagerFragment.class.getName())) {
            return CustomAnimationViewPagerFragment.newInstance(
                    target,
                    getFormFactors().getFileNameFromAssets("lottie/ixvafen/smartplug/mini/check_wifi_led_light.json"),
                    getFormFactors().getFileNameFromAssets("lottie/ixvafen/smartplug/mini/wifi_led_light_blinking.json")
            );
        }else {
            return PagerStaticPageFragment.newInstance(target);
        }
    }

    // Last page of the guide; subclasses may replace it.
    protected FragmentTarget createEnableSetupModePage(Context context){
        // Primary action only, so this page always moves forward; the title and button strings
        // differ from the earlier pages' (common_next rather than button_next).
        return new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setViewModel(new PageViewModel.Builder()
                        .setTitle(context.getString(StringIds.quicksetup_first_introduce_title_help))
                        .setMessage(context.getString(StringIds.smart_plug_mini_enable_setup_mode_msg))
                        .setPrimaryButtonText(context.getString(StringIds.common_next))
                        .setNavigationIcon(DrawableIds.ic_arrow_back)
                        .setAnimationAsset(getFormFactors().getFileNameFromAssets("lottie/ixvafen/smartplug/mini/enable_setup_mode.json")).build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryAction(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build();
    }
}
