/*
 * Builds the ordered page list for a light strip onboarding pager by putting the pages from the
 * FormPagerProvider base first and then the strip tutorial pages. buildPages must run before
 * getPages, because getPages returns only the list saved by the last buildPages call. The three
 * constructor values choose the pages: the mount page, the segment-connection page for models
 * outside a fixed set, and the finish page, which is dropped for the DEVICE_LIGHT_STRIP_EXTENSION
 * view type. The peel-and-stick page has a modal jump whose key createModalFragment turns into a
 * placement tutorial fragment.
 */
package app.onboarding2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.camerapreview.CameraPreviewFragment;
import com.jaltatia.hellotp.features.onboarding.placementtutorial.PlacementTutorialFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

import app.spans.SpanStyle;
import app.spans.SpanTextHelper;
import app.onboarding4.FormPagerProvider;

public class VeldeRixPageProvider extends FormPagerProvider {
    /**
     * Raw list holding the result of the last buildPages call; it stays null until buildPages
     * runs, and each call replaces it.
     */
    private List pages;
    /**
     * Compared by exact string match against four model codes; a null model matches none of them,
     * so the segment page is still added.
     */
    private String deviceModel;

    /**
     * When false, the flow starts at the tools page.
     */
    private boolean includeMountPage;
    /**
     * Compared against DEVICE_LIGHT_STRIP_EXTENSION; null counts as not the extension type, so it
     * gets the next button and the finish page.
     */
    private AddDeviceViewType viewType;

    public VeldeRixPageProvider(String deviceModel, boolean includeMountPage, AddDeviceViewType viewType) {
        this.deviceModel = deviceModel;
        this.includeMountPage = includeMountPage;
        this.viewType = viewType;
    }

    @Override
    public List buildPages(Context context) {
        // The base pages are copied into a new ArrayList first, so the strip pages are appended
        // after them and the list returned by the base call is not changed.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(buildPages3(context));
        return pages;
    }

    /**
     * Builds a local list that hides the field of the same name. Example: model "KL400L10", no
     * mount page and the extension view type give three pages (tools, shortening, peel and stick),
     * while a full flow gives six.
     */
    private List buildPages3(Context context) {
        List pages = new ArrayList();
        //mount your light strip page
        if(includeMountPage) {
            // Besides moving forward, this page sets link button text and a jump target of
            // FINISH_NOW, so this step can end the flow early.
            pages.add(
                    new AnimatedTutorialPage.Builder()
                            .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                            .setViewModel(new PageViewModel.Builder()
                                    .setTitleText(context.getString(StringIds.kl430_mount_your_light_strip_title))
                                    .setSubText(context.getString(StringIds.kl430_mount_your_light_strip_messsage))
                                    .setPrimaryButtonText(context.getString(StringIds.button_get_started))
                                    .setLinkTextButtonText(context.getString(StringIds.button_I_will_do_it_later))
                                    .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                    .setSvgFileName("svg/onboarding/background/kl_430_light_strip_background_artwork.svg")
                                    .build())
                            .setNavigation(new PageNavigationImpl.Builder()
                                    .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                                    .setJump(new NavigationTarget(PageNavigation.Action.FINISH_NOW))
                                    .build())
                            .build());
        }

        //tools you might need
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.kl430_tools_you_might_need_title))
                                .setSubText(context.getString(StringIds.kl430_tools_you_might_need_messsage))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setSvgFileName("svg/prirovik/light/velderix/tools_you_need.svg")
                                .build())
                        .setNavigation(new PageNavigationImpl.Builder()
                                .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                                .build())
                        .build());

        //connect all segments (skipped for these models)
        if(!"KL420L5".equals(deviceModel) &&
                !"KL400L5".equals(deviceModel) &&
                !"KL400L10".equals(deviceModel) &&
                !"KL400L20".equals(deviceModel)) {
            // Added only when deviceModel is none of KL420L5, KL400L5, KL400L10 or KL400L20.
            pages.add(
                    new AnimatedTutorialPage.Builder()
                            .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                            .setViewModel(new PageViewModel.Builder()
                                    .setTitleText(context.getString(StringIds.kl430_connect_all_segment_title))
                                    .setSubText(context.getString(StringIds.kl430_connect_all_segment_messsage))
                                    .setPrimaryButtonText(context.getString(StringIds.button_next))
                                    .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                    .setSvgFileName("svg/prirovik/light/velderix/connect_all_segments.svg")
                                    .build())
                            .setNavigation(new PageNavigationImpl.Builder()
                                    .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                                    .build())
                            .build());
        }


        // This page names CameraPreviewFragment as its fragment class. The same unplug phrase is
        // put into the message through the format argument and passed again as the words that
        // spanWords styles with the danger color and a bold Roboto font.
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setFragmentClassName(CameraPreviewFragment.class.getName())
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.kl430_shortening_light_strip_title))
                                .setSubTextSpannable(SpanTextHelper.spanWords(
                                        context,
                                        new SpanStyle.SpanStyleBuilder()
                                                .setColor(ColorRes2.text_body_danger_highlight)
                                                .setFontPath("Roboto/Roboto-Bold.ttf")
                                                .build(),
                                        context.getString(StringIds.kl430_shortening_light_strip_messsage,
                                                context.getString(StringIds.kl430_unplug_light_stip_in_red)),
                                        context.getString(StringIds.kl430_unplug_light_stip_in_red)))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setSvgFileName("svg/prirovik/light/velderix/shortening_light_strip.svg")
                                .build())
                        .setNavigation(new PageNavigationImpl.Builder()
                                .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                                .build())
                        .build());

        //peel and stick
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.kl430_peel_and_stick_title))
                                .setSubText(context.getString(StringIds.kl430_peel_and_stick_messsage))
                                .setPrimaryButtonText(context.getString(AddDeviceViewType.DEVICE_LIGHT_STRIP_EXTENSION.equals(viewType)? StringIds.kl430_all_done : StringIds.button_next))
                                .setLinkTextButtonText(context.getString(StringIds.kl430_installation_tip))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setSvgFileName("svg/prirovik/light/velderix/peel_and_stick.svg")
                                .build())
                        .setNavigation(new PageNavigationImpl.Builder()
                                .setForward(AddDeviceViewType.DEVICE_LIGHT_STRIP_EXTENSION.equals(viewType)? new NavigationTarget(PageNavigation.Action.FINISH_NOW) : new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                                .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, modalScreenKey))
                                .build())
                        .build());

        // Reference comparison is enough for an enum constant. For the extension type, peel and
        // stick already shows the all-done text and forwards with FINISH_NOW, so this page is
        // skipped. For other types peel and stick moves forward to it.
        if(AddDeviceViewType.DEVICE_LIGHT_STRIP_EXTENSION != viewType) {
            //finish up
            pages.add(
                    new AnimatedTutorialPage.Builder()
                            .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                            .setViewModel(new PageViewModel.Builder()
                                    .setTitleText(context.getString(StringIds.kl430_finish_up_title))
                                    .setSubText(context.getString(StringIds.kl430_finish_up_messsage))
                                    .setPrimaryButtonText(context.getString(StringIds.kl430_all_done))
                                    .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                    .setSvgFileName("svg/prirovik/light/velderix/finish_up.svg")
                                    .build())
                            .setNavigation(new PageNavigationImpl.Builder()
                                    .setForward(new NavigationTarget(PageNavigation.Action.FINISH_NOW))
                                    .build())
                            .build());
        }

        // Returns only the strip pages; buildPages appends them after the base pages.
        return pages;
    }

    @Override
    public List getPages() {
        // Returns null if buildPages has not run yet.
        return pages;
    }

    /**
     * Used by the peel-and-stick jump target and by the check in createModalFragment, so the two
     * keys always match. The field initializer runs before the constructor body, so the key is set
     * before any call to buildPages.
     */
    String modalScreenKey = "MODAL_SCREEN_PLACEMENT_GUIDE";
    @Override
    public Fragment createModalFragment(Context context, String key) {
        // A null key throws NullPointerException here, because equals is called on the key.
        if(key.equals(modalScreenKey)) {
            // Always asks for the DEVICE_LIGHT_STRIP tutorial, whatever viewType was given.
            return PlacementTutorialFragment.newInstance(AddDeviceViewType.DEVICE_LIGHT_STRIP);
        } else {
            // Any other key gives no fragment.
            return null;
        }
    }
}
