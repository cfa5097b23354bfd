/*
 * Supplies the page list and reset modal for an outdoor camera setup tutorial built on
 * FormPagerProvider. buildPages puts a power-up page and an LED-check page after the superclass
 * pages and stores the list for getPages. The LED page's jump target names
 * MODAL_SCREEN_RESET_DEVICE, and createModalFragment answers that name with a
 * ResetSmartDeviceFragment whose message includes the IP camera's display name. The pages field
 * stays null until buildPages runs.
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
import com.jaltatia.hellotp.model.DeviceType;

import java.util.ArrayList;
import java.util.List;

public class OutdoorCameraGuide extends FormPagerProvider {
    /**
     * Combined page list from the latest buildPages call. It is null before the first call and is
     * replaced on each rebuild.
     */
    private List pages;

    /**
     * Creates a new fragment on each call. The subtext is formatted with the display string of
     * DeviceType.IP_CAMERA, which is resolved through the same context, so the message names the
     * device type in the current locale.
     */
    private Fragment buildResetDeviceFragment(Context context) {
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kc200_enable_setup_mode_title))
                .setSubText(context.getString(StringIds.kc200_enable_setup_mode_msg, DeviceType.IP_CAMERA.getDisplayString(context)))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/camera/outdoor/enable_setup_mode.json")
                .build();
        return ResetSmartDeviceFragment.newInstance(pageViewModel);
    }

    private List buildGuidePages(Context context) {
        List pages = new ArrayList<>();

        // The power-up page has only a forward target, so it can do nothing but advance the pager.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_power_up_title))
                        .setSubText(context.getString(StringIds.kc200_power_up_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/ixvafen/camera/outdoor/power_up.json")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // On the LED page, forward continues the tutorial and jump opens the reset-device modal.
        // The modal name must stay in step with the string compared in createModalFragment.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_check_led_title))
                        .setSubText(context.getString(StringIds.kc200_check_led_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_orange_and_green))
                        .setLinkTextButtonText(context.getString(StringIds.tws_i_need_help))
                        .setAnimationFilename("lottie/ixvafen/camera/outdoor/check_led_light.json")
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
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
        // Starts from an empty list, then adds the superclass pages followed by the guide pages.
        // The order is the same as copying the superclass list: with two base pages, the guide
        // pages sit at positions 2 and 3.
        pages = new ArrayList<>();
        pages.addAll(super.buildPages(context));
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
        // equalsIgnoreCase is false for null, so a null or unmatched name falls through to return
        // null.
        if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(fragmentScreenName)) {
            return buildResetDeviceFragment(context);
        }
        return null;
    }
}
