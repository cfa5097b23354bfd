/*
 * Variant of the mini smart plug pager that changes only the final setup-mode page by overriding
 * the hook. All other pages, the stored list and fragment creation come unchanged from
 * SmartPlugMiniPageProvider, and the override runs while the parent's buildPages builds its page
 * list.
 */
package app.onboarding.smartplug;

import android.content.Context;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import pages.AnimatedTutorialPage;
import pages.FragmentTarget;

public class SmartPlugMiniSetupModeProvider extends SmartPlugMiniPageProvider{

    // Same setup-mode page, with a secondary action that asks to confirm the device version.
    @Override
    protected FragmentTarget createEnableSetupModePage(Context context){
        // Repeats the parent page field by field and adds the secondary button and its
        // CONFIRM_VERSION action. Any later change to the parent page must be copied here by hand,
        // since nothing is shared.
        return new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setViewModel(new PageViewModel.Builder()
                        .setTitle(context.getString(StringIds.quicksetup_first_introduce_title_help))
                        .setMessage(context.getString(StringIds.smart_plug_mini_enable_setup_mode_msg))
                        .setPrimaryButtonText(context.getString(StringIds.common_next))
                        .setNavigationIcon(DrawableIds.ic_arrow_back)
                        .setSecondaryButtonText(context.getString(StringIds.hs300_not_orange_green))
                        .setAnimationAsset(getFormFactors().getFileNameFromAssets("lottie/ixvafen/smartplug/mini/enable_setup_mode.json")).build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryAction(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setSecondaryAction(new NavigationTarget(PageNavigation.Action.CONFIRM_VERSION))
                        .build())
                .build();
    }
}
