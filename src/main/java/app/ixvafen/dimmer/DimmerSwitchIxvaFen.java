/*
 * Supplies onboarding pager content for a smart-dimmer model: two pages appended after the base
 * provider's pages and one reset modal. buildPages must run before getPages. The first page
 * advances on its jump action or opens the wire-in guide modal on forward. The Wi-Fi light page's
 * jump opens the reset modal, which is built with a device view type. The class overrides only
 * page building and modal creation, so page fragments are created by the inherited provider logic.
 */
package app.ixvafen.dimmer;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation.Action;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.ixvafen.ResetSmartDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

public class DimmerSwitchIxvaFen extends FormPagerProvider {

    /**
     * Filled by buildPages and returned by getPages. It stays null until buildPages has run.
     */
    private List pages;

    /**
     * Both pages rely on layout templates alone and name no fragment class. Page one reuses the
     * dimmer wired-up question text also used by the sensor model.
     */
    private List createPages(Context context) {
        List pages = new ArrayList<>();
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_before_we_start))
                                .setSubText(context.getString(StringIds.hs220_qig_have_you_wired_up_dimmer))
                                .setPrimaryButtonText(context.getString(StringIds.hs220_qig_not_yet))
                                .setLinkTextButtonText(context.getString(StringIds.button_yes))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setSvgFileName("svg/ixvafen/dimmer/isd_1.svg")
                                .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(Action.SHOW_MODAL, "MODAL_SCREEN_WIRE_IN_GUIDE"))
                        .setJump(new NavigationTarget(Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // The animation comes from a shared smart-switch asset folder, and the sub-text formats in
        // the localized dimmer name. Only a jump target is set, and it opens the reset modal.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_check_wifi_light))
                        .setSubText(context.getString(StringIds.device_wifi_light_blinking,
                                context.getString(StringIds.smart_dimmer)))
                        .setPrimaryButtonText(context.getString(StringIds.button_yes))
                        .setLinkTextButtonText(context.getString(StringIds.button_no_help))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/ixvafen/smartswitch/mix/install_guide_check_wifi_led_light.json")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setJump(new NavigationTarget(Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE"))
                        .build())
                .build());
        return pages;
    }

    /**
     * Besides the next button, this reset page also sets a link button text. The fragment is
     * created with this model's device view type.
     */
    private Fragment createResetFragment(Context context) {
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.hs220_qig_reset_dimmer))
                .setSubText(context.getString(StringIds.hs220_qig_reset_dimmer_detail))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setLinkTextButtonText(context.getString(StringIds.hs300_not_orange_green))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/smartswitch/mix/install_guide_reset_device_animation.json")
                .build();

        return ResetSmartDeviceFragment
                .newInstanceWithType(pageViewModel, AddDeviceViewType.DEVICE_SMART_DIMMER_HS220);
    }

    @Override
    public List buildPages(Context context) {
        // Base provider pages come first and this model's two pages follow. The list is rebuilt on
        // every call, so the pages are not duplicated.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(createPages(context));
        return pages;
    }

    @Override
    public List getPages() {
        return pages;
    }

    @Override
    public Fragment createModalFragment(Context context, String modal) {
        // Keys compare case-insensitively. Null or any other key returns null.
        if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(modal)) {
            return createResetFragment(context);
        }
        return null;
    }





}
