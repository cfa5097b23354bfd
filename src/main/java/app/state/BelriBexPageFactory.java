/*
 * Builds the ordered page list of a three-way smart-switch wire-in guide and turns page entries
 * and modal ids into fragments. buildPages puts a fixed run of 29 pages after the parent
 * provider's pages and caches the combined list in a field. getPages hands that field back, so it
 * returns null until buildPages has run. Entries that carry only a fragment class name are
 * resolved in createFragment, and every other entry goes to the parent. Modal ids, whether written
 * into this class's navigation targets or issue ids such as "NOT_A_THREE_WAY", reach
 * createModalFragment, which builds a safety screen, a web view on one base address plus an
 * anchor, or a dead-end issue screen.
 */
package app.state;

import android.content.Context;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
import pagejump.JumpTarget;
import pages.AnimatedTutorialPage;
import pages.FragmentTarget;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.settingsetup.threewayswitch.HowManyNeutralWiresSelectionFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.features.onboarding.belribex.common.BelriBexSafetyInformationFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.ThreeWaySwitchCountSelectionFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.ThreeWaySwitchWireSelectionFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.UnExpectedWiresDeadEndFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the pages and modal screens of the three-way smart switch wire-in guide.
 */
public class BelriBexPageFactory extends FormPagerProvider {

    /**
     * Base address shared by the web-view modals and the issue screens' help links. Code here only
     * ever appends to it and never formats it. An anchor is added by plain concatenation, so
     * "MODAL_SCREEN_EXTERNAL_LINK;##travelerwire" yields this value followed by "##travelerwire".
     * The common-wire anchor "#Common Wires (Line and Load)" is appended exactly as written,
     * single hash and spaces included.
     */
    private static final String EXTERNAL_LINK_FORMAT = "https://www.switchmaker.example/en/faq-2009.html";

    /**
     * Combined page list from the latest buildPages call, and null before the first call. Each
     * call assigns a fresh list, so a list obtained earlier from getPages keeps its old contents
     * and does not see a rebuild.
     */
    private List pages;

    /**
     * Returns the parent's pages followed by this guide's pages, in that order, and stores the
     * result for getPages. Because parent pages come first, a parent that contributes N pages
     * shifts every guide page's position by N. That shift matters wherever a page is addressed by
     * number, such as the page key check in createFragment and the jump target in
     * buildSmartSwitchPages.
     */
    @Override
    public List buildPages(Context context) {
        // Copying into a new ArrayList lets the guide pages be appended without calling addAll on
        // the list the parent returned, so the parent's own list is never extended.
        pages = new ArrayList<>(super.buildPages(context));
        // New page objects are created and every string is read from the given context on each
        // call, so the page text comes from the context passed this time.
        List smartSwitchPages = buildSmartSwitchPages(context);
        // addAll appends at the end, so the first guide page lands directly after the parent's
        // last page.
        pages.addAll(smartSwitchPages);
        // Returns the same instance held in the field, so this caller and any later getPages
        // callers share one list.
        return pages;
    }

    /**
     * Returns the cached list without rebuilding it. It takes no context, so it cannot create
     * pages itself and relies on buildPages having been called first.
     */
    @Override
    public List getPages() {
        return pages;
    }

    /**
     * Picks a fragment for one page entry. The three interactive selection screens are created
     * here from the entry's fragment class name. Every other entry, including all
     * layout-plus-view-model pages, falls through to the parent.
     */
    @Override
    public Fragment createFragment(int pageKey, FragmentTarget target) {
        // Among the guide pages, only the four selection entries set a class name. The
        // layout-based pages in buildSmartSwitchPages do not set one.
        String className = target.getFragmentClassName();
        // A null name skips all three checks and goes straight to the parent.
        if (className != null) {
            // The test is a substring match on the fully qualified name, not an equality check.
            // Any name that contains this class's name, such as a nested class name that begins
            // with it, is also treated as the wire-selection page. Counting from zero within
            // buildSmartSwitchPages, the two wire-selection entries sit at 8 and 9. So if page
            // keys are list positions and the parent adds no pages, key 8 passes true and key 9
            // passes false.
            if (className.contains(ThreeWaySwitchWireSelectionFragment.class.getName())) {
                // the same selection fragment backs two pages; only page 8 sets the flag
                return ThreeWaySwitchWireSelectionFragment.newInstance(pageKey == 8);
            }

            // The count screen uses the same substring rule. It is built with its no-argument
            // constructor, so it receives neither the page key nor any arguments from this
            // factory.
            if (className.contains(ThreeWaySwitchCountSelectionFragment.class.getName())) {
                return new ThreeWaySwitchCountSelectionFragment();
            }

            // The neutral-wire count screen is likewise a plain new instance, independent of the
            // page key.
            if (className.contains(HowManyNeutralWiresSelectionFragment.class.getName())) {
                return new HowManyNeutralWiresSelectionFragment();
            }
        }
        // Entries whose name matches none of the three classes, and entries with no name, are left
        // to the parent's own handling.
        return super.createFragment(pageKey, target);
    }

    /**
     * Returns the guide's 29 page entries in display order. Entries come in three kinds. Most are
     * layout pages with a PageViewModel and an empty navigation builder. Four entries hold only a
     * fragment class name, which createFragment resolves. Help pages have a link button that opens
     * a modal, and that modal's id string is later parsed by createModalFragment. Order matters
     * because page keys and the one numeric jump target refer to positions.
     */
    private List buildSmartSwitchPages(Context context) {
        // Counting from zero, two runs of "Snap a Picture", "Disconnect The Wires" and "Connect
        // The Wires" pages occupy 17–20 and 21–24. The disconnect_the_wires_a and
        // disconnect_the_wires_b drawings tell them apart. Position 25 is "Double Check Your
        // Wires". So if jump numbers count from this list's start, the animated nuts page at 20
        // skips the whole second run. Inserting or removing any page before position 25 moves what
        // that jump lands on.
        List list = new ArrayList<>();

        //  smart switch start: "Get Started"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_get_started))
                        .setSubText(context.getString(StringIds.hs220_qig_get_started_detail))
                        .setPrimaryButtonText(context.getString(StringIds.kc_obd_install_start_btn_text_lower))
                        .setLinkTextButtonText(context.getString(StringIds.tws_lets_start_subtext))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/get_started.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setLinkTextButtonNavigation(new NavigationTarget(
                                PageNavigation.Action.SHOW_MODAL,
                                "MODAL_SAFETY_INFORMATION_SCREEN"))
                        .build())
                .build());

        //  smart switch: "Check Your Wifi Strength"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.wire_instructions_title_2))
                        .setSubText(context.getString(StringIds.wire_instructions_desc_2_1))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/check_wifi_strength.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Gather Your Tool"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_gather_your_tool))
                        .setSubText(context.getString(StringIds.hs220_qig_gather_your_tool_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_ready))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_01.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Turn Off Power"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_off_power))
                        .setSubText(context.getString(StringIds.hs220_qig_turn_off_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_my_power_is_off))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_02.svg")
                        .setSubTextSpannable(SpanTextHelper.spanWords(
                                context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColorRes(ColorRes2.text_body_danger_highlight)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.hs220_qig_turn_off_power_detail, context.getString(StringIds.hs220_qig_turn_off_highlighted)),
                                context.getString(StringIds.hs220_qig_turn_off_highlighted)))
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Remove Wallplate"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_remove_wallplate))
                        .setSubText(context.getString(StringIds.hs220_qig_remove_wallplate_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_03.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Expose Your Switch Wiring"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_expose_your_switch_wiring))
                        .setSubText(context.getString(StringIds.three_way_switch_remove_your_switches_detail_1,
                                context.getString(StringIds.three_way_switch_remove_your_switches_detail_2)))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_04.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Double Check Power"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_double_check_power))
                        .setSubText(context.getString(StringIds.three_way_switch_double_check_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_05.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Three Way Wiring"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.three_way_switch_three_way_wiring_title))
                        .setSubText(context.getString(StringIds.tws_three_way_wiring_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setLinkTextButtonText(context.getString(StringIds.button_i_need_help))
                        .setLinkBottomIsLink(true)
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/threeway/three_way_wiring.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setLinkTextButtonNavigation(new NavigationTarget(
                                PageNavigation.Action.SHOW_MODAL,
                                "MODAL_SCREEN_EXTERNAL_LINK;##threewaywire"))
                        .build())
                .build());

        //  smart switch: wire selection
        list.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName(ThreeWaySwitchWireSelectionFragment.class.getName())
                .build());

        //  smart switch: wire selection
        list.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName(ThreeWaySwitchWireSelectionFragment.class.getName())
                .build());

        //  smart switch: switch count selection
        list.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName(ThreeWaySwitchCountSelectionFragment.class.getName())
                .build());

        //  smart switch: neutral wire count selection
        list.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName(HowManyNeutralWiresSelectionFragment.class.getName())
                .build());

        //  smart switch: "Single Switch Setup"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.three_way_switch_single_switch_title))
                        .setSubText(context.getString(StringIds.tws_single_switch_setup_detail))
                        .setSubTextSpannable(SpanTextHelper.spanWords(
                                context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColorRes(ColorRes2.text_body)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.tws_single_switch_setup_detail, context.getString(StringIds.tws_single_switch_setup_detail_1), context.getString(StringIds.tws_single_switch_setup_detail_2)),
                                context.getString(StringIds.tws_single_switch_setup_detail_1),
                                context.getString(StringIds.tws_single_switch_setup_detail_2)))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/threeway/single_switch_setup.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Label Neutral Wires"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_label_neutral_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_label_neutral_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setLinkTextButtonText(context.getString(StringIds.button_i_need_help))
                        .setLinkBottomIsLink(true)
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_07.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setLinkTextButtonNavigation(new NavigationTarget(
                                PageNavigation.Action.SHOW_MODAL,
                                "MODAL_SCREEN_EXTERNAL_LINK;##neutralwire"))
                        .build())
                .build());

        //  smart switch: "Label Common Wire"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.tws_label_common_wire_title))
                        .setSubText(context.getString(StringIds.tws_label_common_wire_desc))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setLinkTextButtonText(context.getString(StringIds.button_i_need_help))
                        .setLinkBottomIsLink(true)
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/threeway/label_common_wire.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setLinkTextButtonNavigation(new NavigationTarget(
                                PageNavigation.Action.SHOW_MODAL,
                                "MODAL_SCREEN_EXTERNAL_LINK;#Common Wires (Line and Load)"))
                        .build())
                .build());

        //  smart switch: "Label Traveler Wire"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.tws_label_traveler_wire_title))
                        .setSubText(context.getString(StringIds.tws_label_traveler_wire_desc))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setLinkTextButtonText(context.getString(StringIds.button_i_need_help))
                        .setLinkBottomIsLink(true)
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/threeway/label_traveler_wire.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setLinkTextButtonNavigation(new NavigationTarget(
                                PageNavigation.Action.SHOW_MODAL,
                                "MODAL_SCREEN_EXTERNAL_LINK;##travelerwire"))
                        .build())
                .build());

        //  smart switch: "Label Your Ground Wire"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_label_ground_wire))
                        .setSubText(context.getString(StringIds.hs220_qig_label_ground_wire_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setLinkTextButtonText(context.getString(StringIds.button_i_need_help))
                        .setLinkBottomIsLink(true)
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_09.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setLinkTextButtonNavigation(new NavigationTarget(
                                PageNavigation.Action.SHOW_MODAL,
                                "MODAL_SCREEN_EXTERNAL_LINK;##groundwire"))
                        .build())
                .build());

        //  smart switch: "Snap a Picture"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.tws_snap_a_pic_title))
                        .setSubText(context.getString(StringIds.tws_snap_a_pic_desc))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/threeway/snap_a_picture.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Disconnect The Wires"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.tws_disconnect_wire_title))
                        .setSubText(context.getString(StringIds.hs220_qig_disconnect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/threeway/disconnect_the_wires_a.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Connect The Wires"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.tws_connect_wires_title))
                        .setSubText(context.getString(StringIds.tws_connect_wires_with_screws))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/threeway/connect_the_wires_with_screws.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Connect The Wires"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.tws_connect_wires_title))
                        .setSubText(context.getString(StringIds.tws_connect_wires_with_nuts))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/belribex/smartswitch/threeway/connect_the_wires_with_nuts.json")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryButtonNavigation(new NavigationTarget(
                                PageNavigation.Action.NAVIGATE_JUMP,
                                new JumpTarget(25)))
                        .build())
                .build());

        //  smart switch: "Snap a Picture"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.tws_snap_a_pic_title))
                        .setSubText(context.getString(StringIds.tws_snap_a_pic_desc))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/threeway/snap_a_picture.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Disconnect The Wires"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.tws_disconnect_wire_title))
                        .setSubText(context.getString(StringIds.hs220_qig_disconnect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/threeway/disconnect_the_wires_b.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Connect The Wires"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.tws_connect_wires_title))
                        .setSubText(context.getString(StringIds.tws_connect_wires_with_screws))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/threeway/connect_the_wires_with_screws.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Connect The Neutral Wire"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.tws_connect_wires_title))
                        .setSubText(context.getString(StringIds.tws_connect_neutral_wire_with_nuts))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/threeway/connect_the_wires_with_nuts.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Double Check Your Wires"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_double_check_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_double_check_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_14.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Install Your Smart Switch"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs200_qig_install_smart_switch))
                        .setSubText(context.getString(StringIds.hs200_qig_install_smart_switch_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/install_switch.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Turn On Power"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_on_power))
                        .setSubText(context.getString(StringIds.hs210_qig_turn_on_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_16.svg")
                        .setSubTextSpannable(SpanTextHelper.spanAllRequired(
                                context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColorRes(ColorRes2.text_body_danger_highlight)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.hs210_qig_turn_on_power_detail, context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)),
                                context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)))
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        //  smart switch: "Attach Your Wallplate"
        list.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_attach_wallplate))
                        .setSubText(context.getString(StringIds.tws_attach_wallplates_desc))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_connect_to_wifi))
                        .setSecondaryButtonText(context.getString(StringIds.hs220_qig_connect_later))
                        .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/attach_wall_plate.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.EXIT))
                        .build())
                .build());

        return list;
    }

    /**
     * Routes a modal id to one of three builders. The checks run in order: first the safety id,
     * then the external-link prefix. Anything else, including the issue ids this class never
     * writes itself, becomes an issue screen.
     */
    @Override
    public Fragment createModalFragment(Context context, String modal) {
        // The safety id is compared ignoring case, so "modal_safety_information_screen" also
        // matches. The external-link check below is case-sensitive, so a lower-case prefix falls
        // through to the issue builder instead.
        if ("MODAL_SAFETY_INFORMATION_SCREEN".equalsIgnoreCase(modal)) {
            return buildSafetyInformationFragment(context);
        } else if (modal.startsWith("MODAL_SCREEN_EXTERNAL_LINK")) {
            // Passes the whole id, prefix included, so the anchor after the semicolon can be split
            // off in the builder.
            return buildExternalLinkFragment(modal);
        }
        // Any id not caught above, known or not, becomes a dead-end issue screen.
        // buildIssueFragment decides its text, drawing and link.
        return buildIssueFragment(context, modal);
    }

    /**
     * The safety screen sets only a title, a content layout and a back image. It uses the
     * close-cross drawable, where guide pages use the back arrow.
     */
    private Fragment buildSafetyInformationFragment(Context context) {
        // No button texts are set, unlike every layout page in the guide, each of which sets a
        // primary button text.
        PageViewModel model = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.tws_safety_info_screen_title))
                .setContentViewRes(LayoutRes2.view_safety_information)
                .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                .build();
        // The fragment receives the model as built here. No modal id or page key is passed along.
        return BelriBexSafetyInformationFragment.newInstance(model);
    }

    /**
     * Opens the web-view fragment on the base address plus the anchor taken from the modal id. For
     * example, "MODAL_SCREEN_EXTERNAL_LINK;##groundwire" gives the base followed by
     * "##groundwire". A bare "MODAL_SCREEN_EXTERNAL_LINK" gives just the base.
     */
    private Fragment buildExternalLinkFragment(String modal) {
        Bundle bundle = new Bundle();
        // The full address is stored under the key constant that the web-view fragment class
        // declares. The anchor is not encoded, so spaces in an anchor reach the fragment
        // unchanged.
        bundle.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL, EXTERNAL_LINK_FORMAT + extractLinkAnchor(modal));
        return IxvaFenWithWebViewFragment.newInstance(bundle);
    }

    private Fragment buildIssueFragment(Context context, String modal) {
        // The three button styles and the secondary button's pressed and unpressed animation pair
        // are set once before the switch. As a result, the issue variants differ only in what
        // their case adds.
        PageViewModel.Builder builder = new PageViewModel.Builder()
                .setPrimaryButtonText(context.getString(StringIds.button_i_need_help))
                .setSecondaryButtonText(context.getString(StringIds.check_again))
                .setLinkTextButtonText(context.getString(StringIds.button_exit_setup))
                .setPrimaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative)
                .setSecondaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative_with_border)
                .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_negative_with_border_animation_pressed, DrawableIds.btn_negative_with_border_animation_unpressed))
                .setLinkTextButtonStyleLayoutRes(LayoutRes2.widget_style_link_text_button_negative);
        // Starts as the bare base, so an id with no matching case still carries the base address
        // with no anchor.
        String externalLink = EXTERNAL_LINK_FORMAT;
        // A String switch compares with equals, so matching is exact and case-sensitive, unlike
        // the safety-id check. An unrecognised id matches no case, and none of the title, sub-text
        // or drawing setters run for it.
        switch (modal) {
            // The not-a-three-way case has its own title, detail and drawing.
            case "NOT_A_THREE_WAY":
                builder.setTitleText(context.getString(StringIds.three_way_switch_not_a_three_way_title))
                        .setSubText(context.getString(StringIds.three_way_switch_not_a_three_way_detail))
                        .setSvgFileName("svg/belribex/smartswitch/threeway/not_a_three_way.svg");
                // Five of the six cases append this same anchor. Only "NEUTRAL_REQUIRED" uses a
                // different one.
                externalLink += "##unexpectedwires";
                // Each case ends in break. Without it, execution would run into the next case,
                // overwrite title and sub-text, and append a second anchor, giving
                // "##unexpectedwires##unexpectedwires".
                break;
            // The unusual-wiring case shares the unexpected-wires title with the next two cases.
            // These three differ only by detail string and drawing; this one uses detail_2.
            case "UNUSUAL_WIRING":
                // The unusual_wiring drawing chosen here is also reused by the two incompatible
                // cases below.
                builder.setTitleText(context.getString(StringIds.three_way_switch_unexpected_wires_title))
                        .setSubText(context.getString(StringIds.three_way_switch_unexpected_wires_detail_2))
                        .setSvgFileName("svg/belribex/smartswitch/threeway/unusual_wiring.svg");
                externalLink += "##unexpectedwires";
                break;
            // The too-many-wires case uses detail_1, and it is the only case with the
            // too_many_wires drawing.
            case "TOO_MANY_WIRES":
                builder.setTitleText(context.getString(StringIds.three_way_switch_unexpected_wires_title))
                        .setSubText(context.getString(StringIds.three_way_switch_unexpected_wires_detail_1))
                        .setSvgFileName("svg/belribex/smartswitch/threeway/too_many_wires.svg");
                externalLink += "##unexpectedwires";
                break;
            // The incompatible-wiring case uses detail_3 but reuses the unusual_wiring drawing and
            // the same title.
            case "INCOMPATIBLE_WIRING":
                builder.setTitleText(context.getString(StringIds.three_way_switch_unexpected_wires_title))
                        .setSubText(context.getString(StringIds.three_way_switch_unexpected_wires_detail_3))
                        .setSvgFileName("svg/belribex/smartswitch/threeway/unusual_wiring.svg");
                externalLink += "##unexpectedwires";
                break;
            // The incompatible-voltage case has its own title and detail, yet still reuses the
            // unusual_wiring drawing and the unexpected-wires anchor.
            case "INCOMPATIBLE_VOLTAGE":
                builder.setTitleText(context.getString(StringIds.three_way_switch_incompatible_voltage_title))
                        .setSubText(context.getString(StringIds.three_way_switch_incompatible_voltage_detail))
                        .setSvgFileName("svg/belribex/smartswitch/threeway/unusual_wiring.svg");
                externalLink += "##unexpectedwires";
                break;
            // The missing-neutral case is the only one whose drawing comes from the common folder
            // rather than the threeway folder.
            case "NEUTRAL_REQUIRED":
                builder.setTitleText(context.getString(StringIds.hs220_qig_neutral_required))
                        .setSubText(context.getString(StringIds.tws_deadend_desc))
                        .setSvgFileName("svg/belribex/common/wsd_06_2.svg");
                // This case yields the base followed by "##neutralwiresdeadend", the one anchor
                // that differs from the others.
                externalLink += "##neutralwiresdeadend";
                break;
        }
        // The link is passed as a separate argument rather than inside the view model, so the
        // dead-end fragment gets the built model plus the full address.
        return UnExpectedWiresDeadEndFragment.newInstance(builder.build(), externalLink);
    }

    // modal ids look like "MODAL_SCREEN_EXTERNAL_LINK;<anchor>"
    private String extractLinkAnchor(String deepLink) {
        // A null id returns an empty anchor, leaving the bare base address.
        if (deepLink == null)
            return "";

        // split treats its argument as a regular expression, and ";" has no special meaning there,
        // so it splits at each semicolon. Trailing empty pieces are dropped, so
        // "MODAL_SCREEN_EXTERNAL_LINK;" yields a single piece.
        String[] pageId = deepLink.split(";");
        // Exactly two pieces are required. "MODAL_SCREEN_EXTERNAL_LINK;##neutralwire" gives
        // "##neutralwire". An anchor that itself contains a semicolon, as in "X;a;b", gives three
        // pieces and falls through to the empty result.
        if (pageId.length == 2)
            return pageId[1];
        // No semicolon, only a trailing one, or more than one all end here with no anchor, so the
        // caller uses the bare base address.
        return "";
    }
}
