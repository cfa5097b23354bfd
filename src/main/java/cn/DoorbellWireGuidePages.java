/*
 * Supplies the ordered pages, page fragments and modal screens of a step-by-step guide for wiring
 * in a doorbell. buildPages copies the parent provider's pages and appends this class's own list,
 * and getPages returns that stored result. Each page either carries a layout, view model and
 * navigation targets, or names a fragment class that createFragment turns into an instance. Some
 * pages jump to fixed page indexes, and their SHOW_MODAL targets pass string keys that
 * createModalFragment maps to help fragments or web pages. The constructor flag picks which of two
 * closing pages ends the list.
 */
package cn;

import android.content.Context;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import com.jaltatia.common.LocaleHelper;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.features.onboarding.belribex.camera.AdditionalMountingHelpFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.camera.CheckDoorbellAndChimeFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.camera.DoorbellCompatibilityFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.camera.LocatingBreakerFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.camera.MatchButtonFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.camera.MatchChimeFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.camera.NoSdCardBottomSheet;
import com.jaltatia.hellotp.features.onboarding.belribex.camera.RemoveButtonFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.camera.SelectDoorbellToReplaceFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.camera.TakePictureFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.common.BelriBexSafetyInformationFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;

import java.util.ArrayList;
import java.util.List;

import jump.PageIndex;

import pages.AnimatedTutorialPage;
import pages.FragmentTarget;

/**
 * Fills in the FormPagerProvider hooks. Build the pages through buildPages before reading them
 * through getPages.
 */
public class DoorbellWireGuidePages extends FormPagerProvider {

    /**
     * Set only by buildPages, so it stays null until the first call and is replaced on each later
     * one.
     */
    private List pages;
    /**
     * Fixed at construction; createDoorbellPages reads it to choose the buttons and navigation of
     * the final power-on page.
     */
    private boolean allSet;

    /**
     * The flag is only stored here, so it takes effect the next time buildPages runs.
     */
    public DoorbellWireGuidePages(boolean isAllSet) {
        allSet = isAllSet;
    }

    /**
     * Builds the help screen shown when a page's SHOW_MODAL target carries
     * MODAL_ADDITIONAL_MOUNTING_SCREEN. The drill-pilot-holes page does this from its link button.
     * Like the other modal builders it uses the close-cross icon, where the tutorial pages use a
     * back arrow.
     */
    private Fragment getAdditionalMountingHelpFragment(Context context) {
        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kd_wire_guide_additional_mounting_help_title))
                .setContentViewRes(LayoutRes2.view_additional_mounting)
                .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                .build();
        return AdditionalMountingHelpFragment.newInstance(viewModel);
    }

    /**
     * The bottom sheet is created without a view model, so none of its text comes from this class.
     */
    private Fragment getNoSdCardFragment(Context context) {
        return NoSdCardBottomSheet.newInstance();
    }

    /**
     * Puts the doorbell-compatibility title and layout into a BelriBexSafetyInformationFragment,
     * not into the DoorbellCompatibilityFragment that createFragment makes for page-list entries.
     * The two are separate screens.
     */
    private Fragment getDoorbellCompatibilityFragment(Context context) {
        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kd_wire_guide_doorbell_compatibility_title))
                .setContentViewRes(LayoutRes2.view_doorbell_compatility)
                .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                .build();
        return BelriBexSafetyInformationFragment.newInstance(viewModel);
    }

    /**
     * The URL goes into the bundle under the fragment's own extra key, so
     * IxvaFenWithWebViewFragment has to read that same key.
     */
    private Fragment createWebViewFragment(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL, url);
        // Called only from createModalFragment, once for each FAQ key.
        return IxvaFenWithWebViewFragment.newInstance(bundle);
    }

    /**
     * Builds the breaker-locating help screen returned for the MODAL_LOCATING_CBREAKER_SCREEN key.
     */
    private Fragment getLocatingBreakerFragment(Context context) {
        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.kd_wire_guide_turn_off_power_need_help_title))
                .setContentViewRes(LayoutRes2.view_locating_breaker)
                .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                .build();
        return LocatingBreakerFragment.newInstance(viewModel);
    }

    /**
     * Page order matters because several pages jump forward to hard-coded PageIndex numbers.
     * Counting from the first page this method adds, index 9 is the
     * SelectDoorbellToReplaceFragment entry, 14 is MatchButtonFragment, 17 is drill pilot holes,
     * 20 and 21 are the two wall-plate pages, and 22 is connect the wires. Inserting, removing or
     * reordering any page before a target shifts it, and every PageIndex must then be updated to
     * match.
     */
    private List createDoorbellPages(Context context) {
        // A new raw list on each call, so pages from an earlier build are never reused.
        List pages = new ArrayList();

        // Index 0. Its link button fires a SHOW_MODAL jump with the INSTALL_GUIDE_FAQ key, which
        // createModalFragment turns into a web view fragment.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_get_started))
                        .setSubText(context.getString(StringIds.kd110_qig_get_started_detail))
                        .setPrimaryButtonText(context.getString(StringIds.kc_obd_install_start_btn_text_lower))
                        .setLinkTextButtonText(context.getString(StringIds.kd_lets_get_started_install_guide))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/ixvafen/camera/doorbell/before_we_start_background.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "INSTALL_GUIDE_FAQ"))
                        .build())
                .build());

        // Index 1. An empty PageNavigationImpl sets no forward, jump or exit target, so this page
        // uses whatever the builder's defaults give.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.wire_instructions_title_3))
                        .setSubText(context.getString(StringIds.kd_wire_guide_tools_might_need))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/doorbell/gather_tools.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Index 2. Entries with only a fragment class name carry no view model here;
        // createFragment matches the name and builds the fragment itself.
        pages.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName(DoorbellCompatibilityFragment.class.getName())
                .build());

        pages.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName(CheckDoorbellAndChimeFragment.class.getName())
                .build());

        // Index 3 is the CheckDoorbellAndChimeFragment entry above; this is index 4, the
        // turn-off-power step, which has no custom navigation.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.schedule_turn_off_power))
                        .setSubText(context.getString(StringIds.kd_wire_guide_turn_off_power_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_my_power_is_off))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/doorbell/turn_off_power.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Index 5. Built by createFragment through its MatchChimeFragment branch.
        pages.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName(MatchChimeFragment.class.getName())
                .build());

        pages.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName(TakePictureFragment.class.getName())
                .build());

        // Index 7 (TakePictureFragment is 6). Its forward target jumps to index 9,
        // SelectDoorbellToReplaceFragment, which skips the two-wire jumper page at index 8.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_wire_guide_electronic_chime_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_electronic_chime_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/doorbell/jumper_electronic_chime_front.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(9)))
                        .build())
                .build());

        // Index 8. Moving forward jumps to index 14, MatchButtonFragment, which passes over
        // indexes 9 to 13 (the doorbell-selection and three-wire or rear-chime variants).
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_wire_guide_install_the_jumper_wire_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_install_the_jumper_wire_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setAnimationFilename("lottie/belribex/doorbell/install_the_jumper_2_wires.json")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(14)))
                        .build())
                .build());

        // Index 9, the target of the electronic-chime page's forward jump at index 7.
        pages.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName(SelectDoorbellToReplaceFragment.class.getName())
                .build());

        // Index 10, the front variant of the three-wire jumper page. The plain sub text and the
        // string handed to spanWithIndices are formatted from the same resource with the same
        // three words, in the same order. Those words are passed again after the order array so
        // they can be styled with the danger-highlight color and Roboto Medium, so all three
        // copies have to stay identical when edited.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_wire_guide_install_the_jumper_wire_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_install_the_jumper_wire_message_three, context.getString(StringIds.text_front_upper), context.getString(StringIds.text_trans), context.getString(StringIds.text_front)))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setAnimationFilename("lottie/belribex/doorbell/install_the_jumper_3_wires.json")
                        .setSubTextSpannable(SpanTextHelper.spanWithIndices(context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body_danger_highlight)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.kd_wire_guide_install_the_jumper_wire_message_three,
                                        context.getString(StringIds.text_front_upper),
                                        context.getString(StringIds.text_trans),
                                        context.getString(StringIds.text_front)),
                                getJumperWireColorOrder(context),
                                context.getString(StringIds.text_front_upper),
                                context.getString(StringIds.text_trans),
                                context.getString(StringIds.text_front)))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(14)))
                        .build())
                .build());

        // Index 11, the rear twin of index 10. It uses the rear words and an SVG template in place
        // of the animation layout, and it also moves forward to index 14.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_wire_guide_install_the_jumper_wire_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_install_the_jumper_wire_message_three, context.getString(StringIds.text_rear_upper), context.getString(StringIds.text_trans), context.getString(StringIds.text_rear)))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/doorbell/install_the_jumper_3_wires_rear.svg")
                        .setSubTextSpannable(SpanTextHelper.spanWithIndices(context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body_danger_highlight)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.kd_wire_guide_install_the_jumper_wire_message_three,
                                        context.getString(StringIds.text_rear_upper),
                                        context.getString(StringIds.text_trans),
                                        context.getString(StringIds.text_rear)),
                                getJumperWireColorOrder(context),
                                context.getString(StringIds.text_rear_upper),
                                context.getString(StringIds.text_trans),
                                context.getString(StringIds.text_rear)))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(14)))
                        .build())
                .build());

        // Index 12. Formats the rear_new chime message with the front words and shows the front
        // chime SVG. As on the jumper pages, the plain and spannable texts must use the same
        // arguments.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_wire_guide_electronic_chime_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_electronic_chime_message_rear_new, context.getString(StringIds.text_front_upper), context.getString(StringIds.text_trans), context.getString(StringIds.text_front)))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/doorbell/jumper_electronic_chime_front.svg")
                        .setSubTextSpannable(SpanTextHelper.spanWithIndices(context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body_danger_highlight)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.kd_wire_guide_electronic_chime_message_rear_new,
                                        context.getString(StringIds.text_front_upper),
                                        context.getString(StringIds.text_trans),
                                        context.getString(StringIds.text_front)),
                                getJumperWireColorOrder(context),
                                context.getString(StringIds.text_front_upper),
                                context.getString(StringIds.text_trans),
                                context.getString(StringIds.text_front)))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(14)))
                        .build())
                .build());

        // Index 13, the rear counterpart of index 12, with the rear words and the rear chime SVG.
        // It also jumps forward to index 14.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_wire_guide_electronic_chime_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_electronic_chime_message_rear_new, context.getString(StringIds.text_rear_upper), context.getString(StringIds.text_trans), context.getString(StringIds.text_rear)))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/doorbell/jumper_electronic_chime_rear.svg")
                        .setSubTextSpannable(SpanTextHelper.spanWithIndices(context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body_danger_highlight)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.kd_wire_guide_electronic_chime_message_rear_new,
                                        context.getString(StringIds.text_rear_upper),
                                        context.getString(StringIds.text_trans),
                                        context.getString(StringIds.text_rear)),
                                getJumperWireColorOrder(context),
                                context.getString(StringIds.text_rear_upper),
                                context.getString(StringIds.text_trans),
                                context.getString(StringIds.text_rear)))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(14)))
                        .build())
                .build());

        // Index 14, the common target of the forward jumps from indexes 8 and 10 to 13.
        pages.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName(MatchButtonFragment.class.getName())
                .build());

        // Index 15. Its forward target jumps to index 17, so moving forward from here skips index
        // 16.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_wire_guide_remove_button_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_remove_button_message_1))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setAnimationFilename("lottie/belribex/doorbell/remove_button_1.json")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(17)))
                        .build())
                .build());

        // Index 16. It reuses the same title and message as index 15 with a second animation, and
        // it also jumps to index 17.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_wire_guide_remove_button_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_remove_button_message_1))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setAnimationFilename("lottie/belribex/doorbell/remove_button_2.json")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(17)))
                        .build())
                .build());

        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_wire_guide_drill_pilot_holes_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_drill_pilot_holes_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setLinkTextButtonText(context.getString(StringIds.button_i_need_help))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/doorbell/drill_pilot_holes.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_ADDITIONAL_MOUNTING_SCREEN"))
                        .build())
                .build());

        // Index 18. The skip link sends the MODAL_SCREEN_WIRE_IN_GUIDE_SKID_SD_CARD key, which
        // createModalFragment answers with the no-SD-card bottom sheet.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_wire_guide_sd_card_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_sd_card_message))
                        .setPrimaryButtonText(context.getString(StringIds.kd_wire_guide_sd_card_button_1))
                        .setLinkTextButtonText(context.getString(StringIds.person_detection_ftt_skip_person_detection))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setAnimationFilename("lottie/belribex/doorbell/install_sd_card.json")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_WIRE_IN_GUIDE_SKID_SD_CARD"))
                        .build())
                .build());

        // Index 19 branches in two. The primary button goes forward to index 20 and the link
        // button jumps to index 21, so each wall-plate variant is reached from its own choice
        // here.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_wire_guide_angled_wedge_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_angled_wedge_message))
                        .setPrimaryButtonText(context.getString(StringIds.kd_wire_guide_angled_wedge_button_1))
                        .setLinkTextButtonText(context.getString(StringIds.kd_wire_guide_angled_wedge_button_2))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setAnimationFilename("lottie/belribex/doorbell/wedge_or_not_to_wedge.json")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(20)))
                        .setJump(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(21)))
                        .build())
                .build());

        // Index 20. It jumps to 22 so that going forward does not fall through into the other
        // wall-plate variant at 21.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_wall_mount_camera_install_wall_plate_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_install_the_wall_plate_message_1))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setAnimationFilename("lottie/belribex/doorbell/install_the_wall_plate.json")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(22)))
                        .build())
                .build());

        // Index 21, reached by the link jump from index 19. Index 22 directly follows it, but the
        // forward target still names 22 explicitly.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_wall_mount_camera_install_wall_plate_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_install_the_wall_plate_message_2))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/doorbell/install_the_wall_plate.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(22)))
                        .build())
                .build());

        // Index 22, where both wall-plate branches join; from here the pages run in list order.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.tws_connect_wires_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_connect_the_wires_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/doorbell/connect_the_wires.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Index 23. Default navigation, like the pages around it.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_wire_guide_affix_the_doorbell_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_affix_the_doorbell_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setAnimationFilename("lottie/belribex/doorbell/affix_the_doorbell.json")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Index 24, the last page before the power-on page, whose form depends on the flag.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_install_guide_remove_doorbell_title))
                        .setSubText(context.getString(StringIds.kd_wire_guide_remove_doorbell_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setAnimationFilename("lottie/ixvafen/camera/doorbell/remove_doorbell.json")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build());


        // The final page, index 25, is always of this kind; the flag picks its buttons and how the
        // guide ends. When false it offers two buttons (connect to Wi-Fi, connect later) and sets
        // an exit target. When true it shows a single all-set button whose forward target exits.
        if (!allSet){
            pages.add(new AnimatedTutorialPage.Builder()
                    .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                    .setPageViewModel(new PageViewModel.Builder()
                            .setTitleText(context.getString(StringIds.schedule_turn_on_power))
                            .setSubText(context.getString(StringIds.kd_wire_guide_turn_on_power_message))
                            .setPrimaryButtonText(context.getString(StringIds.hs220_qig_connect_to_wifi))
                            .setSecondaryButtonText(context.getString(StringIds.hs220_qig_connect_later))
                            .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                            .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                            .setSvgFileName("svg/belribex/doorbell/turn_on_power_2.svg")
                            .build())
                    .setPageNavigation(new PageNavigationImpl.Builder()
                            .setExit(new NavigationTarget(PageNavigation.Action.EXIT))
                            .build())
                    .build());
        } else {
            // The secondary button's pressed and unpressed animation pair is still set here even
            // though no secondary button text is given. The exit is wired to forward, not to the
            // exit slot the other branch uses.
            pages.add(new AnimatedTutorialPage.Builder()
                    .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                    .setPageViewModel(new PageViewModel.Builder()
                            .setTitleText(context.getString(StringIds.schedule_turn_on_power))
                            .setSubText(context.getString(StringIds.kd_wire_guide_turn_on_power_message))
                            .setPrimaryButtonText(context.getString(StringIds.text_all_set))
                            .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                            .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                            .setSvgFileName("svg/belribex/doorbell/turn_on_power_2.svg")
                            .build())
                    .setPageNavigation(new PageNavigationImpl.Builder()
                            .setForward(new NavigationTarget(PageNavigation.Action.EXIT))
                            .build())
                    .build());
        }

        // Returns only this class's pages; buildPages puts the parent's pages before them.
        return pages;
    }

    // Only Japanese and Chinese get a custom order; all other locales get null.
    private int[] getJumperWireColorOrder(Context context) {
        // For those two languages the three highlighted words get the order 2, 0, 1. That array is
        // the same length as the three words each spanWithIndices call passes after it.
        if (isJaOrZhLocale()) {
            return new int[]{
                    2,
                    0,
                    1
            };
        }
        // Returned for every other language, and passed straight into spanWithIndices as the order
        // argument on each of the four jumper and chime pages.
        return null;
    }

    /**
     * Compares the language code for exact, case-sensitive equality with the two codes. A value
     * that carries a region or different casing gets the null order.
     */
    private boolean isJaOrZhLocale() {
        return LocaleHelper.getLanguageCode().equals("ja") ||
                LocaleHelper.getLanguageCode().equals("zh");
    }

    /**
     * Page entries that name a fragment class are built here, and anything else goes to the
     * parent. Matching uses contains, so a target name only has to include the full class name,
     * and the first branch that matches wins.
     */
    @Override
    public Fragment createFragment(int position, FragmentTarget target) {
        // A null name skips every branch and falls through to the parent implementation.
        if (target.getFragmentName() != null) {
            // Each fragment is made with no arguments, so these screens take nothing from the page
            // entry beyond being picked by name.
            if (target.getFragmentName().contains(MatchChimeFragment.class.getName())) {
                return MatchChimeFragment.newInstance();
            } else if (target.getFragmentName().contains(MatchButtonFragment.class.getName())) {
                return MatchButtonFragment.newInstance();
            } else if (target.getFragmentName().contains(TakePictureFragment.class.getName())) {
                return TakePictureFragment.newInstance();
            } else if (target.getFragmentName().contains(RemoveButtonFragment.class.getName())) {
                return RemoveButtonFragment.newInstance();
            } else if (target.getFragmentName().contains(SelectDoorbellToReplaceFragment.class.getName())) {
                return SelectDoorbellToReplaceFragment.newInstance();
            } else if (target.getFragmentName().contains(DoorbellCompatibilityFragment.class.getName())) {
                return DoorbellCompatibilityFragment.newInstance();
            } else if (target.getFragmentName().contains(CheckDoorbellAndChimeFragment.class.getName())) {
                return CheckDoorbellAndChimeFragment.newInstance();
            }
        }
        // Reached when the name is null or matches none of the seven classes tested above.
        return super.createFragment(position, target);
    }

    /**
     * Builds the full page list: the parent's pages first, then the doorbell pages. The result is
     * both returned and stored for getPages.
     */
    @Override
    public List buildPages(Context context) {
        // Copying the parent's list into a fresh ArrayList lets addAll append without changing the
        // list the parent returned.
        pages = new ArrayList<>(super.buildPages(context));
        // The doorbell pages are built from this context on every call, so the string lookups and
        // the language check run again and pick up any language change.
        pages.addAll(createDoorbellPages(context));

        return pages;
    }

    /**
     * Returns the list from the last buildPages call, or null if that method has not run yet.
     */
    @Override
    public List getPages() {
        return pages;
    }

    /**
     * Maps the string keys carried by SHOW_MODAL targets to fragments. Keys match ignoring case,
     * and the literal is the receiver of each comparison.
     */
    @Override
    public Fragment createModalFragment(Context context, String urlString) {
        // Stays null when the key matches none of the six branches, and is returned that way.
        Fragment result = null;
        // Putting the constant first means a null key makes every equalsIgnoreCase call false, so
        // the method returns null and does not throw.
        if ("MODAL_SCREEN_WIRE_IN_GUIDE_SKID_SD_CARD".equalsIgnoreCase(urlString)) {
            result = getNoSdCardFragment(context);
        } else if ("INSTALL_GUIDE_FAQ".equalsIgnoreCase(urlString)) {
            // This key comes from the first page's link button; the fragment loads the given web
            // page through createWebViewFragment.
            result = createWebViewFragment("https://www.vendor.example/support/faq/3308/");
        } else if ("MODAL_DOORBELL_COMPATILITY_SCREEN".equalsIgnoreCase(urlString)) {
            result = getDoorbellCompatibilityFragment(context);
        } else if ("MODAL_LOCATING_CBREAKER_SCREEN".equalsIgnoreCase(urlString)) {
            result = getLocatingBreakerFragment(context);
        } else if ("MODAL_ADDITIONAL_MOUNTING_SCREEN".equalsIgnoreCase(urlString)) {
            result = getAdditionalMountingHelpFragment(context);
        } else if ("DOORBELL_COMPATIBILITY_FAQ".equalsIgnoreCase(urlString)) {
            result = createWebViewFragment("https://www.vendor.example/en/support/faq/3248/");
        }
        // A null result means no fragment was found for the key; what happens then depends on the
        // caller of this method.
        return result;
    }
}
