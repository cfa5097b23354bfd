/*
 * Builds the ordered pages of an onboarding pager guide and creates the fragments and modals those
 * pages need; the page comments describe power, wallplate and wire-labelling steps. buildPages
 * puts the parent provider's pages first and this guide's pages after them, then stores the list
 * in a field that getPages returns. Each page is either a template page, described by a layout, a
 * PageViewModel and a PageNavigation, or a page that holds only a fragment tag. createFragment
 * turns the six tag names into their own fragments and hands every other target to a generic
 * static page fragment. Some navigation targets name modal tags, and createModalFragment maps
 * those same strings to safety, dead-end, web-view and swap fragments, so the strings on both
 * sides must change together.
 */
package app.belribex.pages;

import android.content.Context;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.dimmer.TurnOnPowerFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.features.onboarding.belribex.common.BelriBexDeadEndFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.common.BelriBexSafetyInformationFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.dimmer.ConnectWiresFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.dimmer.DisconnectWiresFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.dimmer.GetStartedFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.dimmer.IdentifyWireFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.dimmer.LabelTravelerWireFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.dimmer.BelriBexSwapTravelerFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;

import app.ixvafen.dimmer.DeviceVersion;
import app.onboarding4.FormPagerProvider;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;
import pages.FragmentTarget;

/**
 * Overrides the parent's page list and both fragment factories; the only state it keeps is the
 * page list from the last buildPages call.
 */
public class BelriBexPagesProvider extends FormPagerProvider {

    /**
     * Raw list of page objects; it stays null until buildPages runs, and each later call replaces
     * it instead of adding to it.
     */
    private List pages;

    /**
     * Chooses a fragment by testing the target's fragment tag against six class names with
     * case-sensitive contains checks, in a fixed order. The six names match the six tag-only pages
     * in buildPages9, each tagged with its fragment class's simple name. For example, the tag
     * "DisconnectWiresFragment" does not match the "ConnectWiresFragment" check, because contains
     * is case-sensitive and that tag has a lowercase "c" there, so it reaches its own branch
     * further down.
     */
    @Override
    public Fragment createFragment(int pageOffset, FragmentTarget target) {
        // A null tag skips every branch and goes straight to the static page fragment; calling
        // contains on a null tag would throw NullPointerException.
        if (target.getFragmentTag() != null) {
            // contains also matches a longer tag that has the class name inside it, and the first
            // matching branch wins, so a new name that contains an existing one must be tested
            // above it.
            if (target.getFragmentTag().contains("LabelTravelerWireFragment")) {
                // Serves the "Label traveler wire" page, whose tag is LabelTravelerWireFragment's
                // simple name.
                return LabelTravelerWireFragment.createLabelTravelerWireFragment();
            }
            else if (target.getFragmentTag().contains("ConnectWiresFragment")) {
                // Serves the "Connect wires" page near the end of the guide, after the ground wire
                // has been labelled.
                return ConnectWiresFragment.createConnectWiresFragment();
            }
            else if (target.getFragmentTag().contains("TurnOnPowerFragment")) {
                // TurnOnPowerFragment comes from the ixvafen package, not the belribex one, and is
                // built with newInstance; it serves the second power-on step, while the earlier
                // power-on step is a template page.
                return TurnOnPowerFragment.newInstance();
            }
            else if (target.getFragmentTag().contains("GetStartedFragment")) {
                // Serves the first page of this guide's section, which runs straight after the
                // parent's pages.
                return GetStartedFragment.createGetStartedFragment();
            }
            else if (target.getFragmentTag().contains("DisconnectWiresFragment")) {
                // Serves the "Disconnect wires" page, which follows the traveler-wire labelling
                // step.
                return DisconnectWiresFragment.createDisconnectWiresFragment();
            }
            else if (target.getFragmentTag().contains("IdentifyWireFragment")) {
                // Serves the "Identify wire" page, which sits between the first power-on step and
                // the second power-off step.
                return IdentifyWireFragment.createIdentifyWireFragment();
            }
        }
        // A target whose tag is null or matches none of the six names is passed whole to the
        // generic static page fragment, along with whatever layout, view model and navigation it
        // carries.
        return PagerStaticPageFragment.newInstance(target);
    }
    /**
     * Builds the whole page list: the parent's pages first, then this guide's, so the parent's
     * pages hold the lowest indexes and this guide's first page follows right after them.
     */
    @Override
    public List buildPages(Context context) {
        // Copying the parent's result into a new ArrayList lets addAll grow this list without
        // changing the list the parent returned.
        pages = new ArrayList(super.buildPages(context));
        // Every call rebuilds each page and reads its strings through the given context, so the
        // pages carry text resolved from that context at build time.
        pages.addAll(buildPages9(context));
        // The returned list is the one stored in the field, so it matches what getPages reports.
        return pages;
    }

    /**
     * Returns the list cached by the last buildPages call, or null if buildPages has not run yet;
     * it never rebuilds the pages itself.
     */
    @Override
    public List getPages() {
        // The field itself is returned, so a caller that changes this list also changes what later
        // calls report.
        return pages;
    }

    /**
     * Maps a modal tag to its fragment, or returns null when no branch matches. The checks run in
     * order: an exact match ignoring case, a case-sensitive prefix match, another exact match
     * ignoring case, then a case-sensitive exact match. The tag must not be null: the first check
     * copes with null because the literal is the receiver, but the startsWith call on the next
     * branch would then throw NullPointerException.
     */
    @Override
    public Fragment createModalFragment(Context context, String tag) {
        // No page built in buildPages9 names this tag; it is matched ignoring case, so
        // "modal_safety_information_screen" also opens the safety screen.
        if ("MODAL_SAFETY_INFORMATION_SCREEN".equalsIgnoreCase(tag)) {
            // The safety screen needs only the context, to resolve its title.
            return createSafetyInformationFragment(context);
        } else if (tag.startsWith("MODAL_SCREEN_EXTERNAL_LINK")) {
            // A prefix match, so the tag "MODAL_SCREEN_EXTERNAL_LINK" on the three-way wiring
            // page's jump target matches, and so would any longer tag that starts with it; unlike
            // the other literal checks, case matters here.
            return createExternalLinkFragment();
        } else if ("MODAL_SCREEN_DEAD_END".equalsIgnoreCase(tag)) {
            // The neutral-wire question page names this tag in its exit target, so that page's
            // exit action opens the dead-end screen.
            return createDeadEndFragment(context);
        } else if(BelriBexSwapTravelerFragment.class.getSimpleName().equals(tag)) {
            // Here the tag is the class's simple name, compared exactly and with case, so renaming
            // BelriBexSwapTravelerFragment changes the tag that opens it; no page in buildPages9
            // names this tag.
            return BelriBexSwapTravelerFragment.createBelriBexSwapTravelerFragment();
        }
        // Unknown tags fall through to null, so the caller has to handle a missing modal.
        return null;
    }
    /**
     * Returns the 24 pages of this guide in display order; list order is page order, so moving a
     * step means moving its add call. Six pages carry only a fragment tag and are turned into
     * fragments by createFragment. The rest use an SVG template layout with a back arrow and a
     * close cross. Two of them, the neutral-wire question and the wallplate page, use the
     * dual-buttons layout and give the secondary button a pressed/unpressed animation pair.
     */
    private List buildPages9(Context context) {

        // This local list hides the field of the same name; only buildPages writes the field,
        // after this method returns.
        List pages = new ArrayList();

        // Get started
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setFragmentTag(GetStartedFragment.class.getSimpleName())
                        .build());

        // Check Wi-Fi strength
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.wire_instructions_title_2))
                                .setSubText(context.getString(StringIds.wire_instructions_desc_2_1))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/dimmer/threeway/check_wifi_strength.svg")
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Gather tools
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_gather_your_tool))
                                .setSubText(context.getString(StringIds.ks230_qig_gather_your_tools_msg))
                                .setPrimaryButtonText(context.getString(StringIds.button_ready))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_01.svg")
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Turn off power
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_turn_off_power))
                                .setSubText(context.getString(StringIds.hs220_qig_turn_off_power_detail))
                                .setPrimaryButtonText(context.getString(StringIds.hs220_qig_my_power_is_off))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_02.svg")
                                .setSubTextSpannable(SpanTextHelper.spanWords(
                                        context,
                                        new SpanStyle.SpanStyleBuilder()
                                                .setColor(ColorRes2.text_body_danger_highlight)
                                                .setFontPath("Roboto/Roboto-Medium.ttf")
                                                .build(),
                                        context.getString(StringIds.hs220_qig_turn_off_power_detail, context.getString(StringIds.hs220_qig_turn_off_highlighted)),
                                        context.getString(StringIds.hs220_qig_turn_off_highlighted))
                                )
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Remove the wallplate
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_remove_wallplate))
                        .setSubText(context.getString(StringIds.three_way_switch_remove_the_wallplates_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_03.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Three way switch - expose the wiring
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_expose_your_switch_wiring))
                                .setSubText(context.getString(StringIds.ks230_qig_remove_switch_wiring_msg))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/dimmer/threeway/expose_wiring.svg")
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Three way switch - snap a picture
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.kd_wire_guide_take_a_picture_title))
                                .setSubText(context.getString(StringIds.ks230_qig_snap_a_picture_msg))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/dimmer/threeway/snap_a_picture.svg")
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Three way switch - double check the power
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_double_check_power))
                                .setSubText(context.getString(StringIds.three_way_switch_double_check_power_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/dimmer/threeway/double_check_power.svg")
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Three way wiring scenario
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.ks230_qig_three_way_wiring))
                                .setSubText(context.getString(StringIds.ks230_qig_three_way_wiring_msg_new))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setLinkTextButtonText(context.getString(StringIds.button_i_need_help))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/dimmer/threeway/three_way_wiring.svg")
                                .setLinkBottomIsLink(true)
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder()
                                .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_EXTERNAL_LINK"))
                                .build())
                        .build());

        // Label traveler wire
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setFragmentTag(LabelTravelerWireFragment.class.getSimpleName())
                        .build());

        // Disconnect wires
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setFragmentTag(DisconnectWiresFragment.class.getSimpleName())
                        .build());

        // Turn on power
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_turn_on_power))
                                .setSubText(context.getString(StringIds.ks230_qig_turn_on_power_msg,
                                        context.getString(StringIds.text_turn_on_lowercase),
                                        context.getString(StringIds.tws_safety_info_title1)))
                                .setPrimaryButtonText(context.getString(StringIds.button_my_power_is_on))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_16.svg")
                                .setSubTextSpannable(SpanTextHelper.spanAllRequired(
                                        context,
                                        new SpanStyle.SpanStyleBuilder()
                                                .setColor(ColorRes2.text_body_danger_highlight)
                                                .setFontPath("Roboto/Roboto-Medium.ttf")
                                                .build(),
                                        context.getString(StringIds.ks230_qig_turn_on_power_msg,
                                                context.getString(StringIds.text_turn_on_lowercase),
                                                context.getString(StringIds.tws_safety_info_title1)),
                                        context.getString(StringIds.text_turn_on_lowercase),
                                        context.getString(StringIds.tws_safety_info_title1))
                                )
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Identify wire
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setFragmentTag(IdentifyWireFragment.class.getSimpleName())
                        .build());

        // Turn off power again
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_turn_off_power))
                                .setSubText(context.getString(StringIds.ks230_qig_turn_off_power_2_msg))
                                .setPrimaryButtonText(context.getString(StringIds.hs220_qig_my_power_is_off))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_02.svg")
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Label line wire
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.ks230_qig_label_line_wire))
                                .setSubText(context.getString(StringIds.ks230_qig_label_line_wire_msg))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/dimmer/threeway/label_line_wire.svg")
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Label load wire
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.ks230_qig_label_load_wire))
                                .setSubText(context.getString(StringIds.ks230_label_load_wire_msg))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/dimmer/threeway/label_load_wire.svg")
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Neutral wires question; "no" leads to the dead end modal
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_do_you_have_neutral_wires))
                                .setSubText(context.getString(StringIds.ks230_qig_have_neutral_wires_msg))
                                .setPrimaryButtonText(context.getString(StringIds.button_yes))
                                .setSecondaryButtonText(context.getString(StringIds.button_no))
                                .setSecondaryButtonAnimationRes(new Pair<>(
                                        DrawableIds.btn_with_border_animation_pressed,
                                        DrawableIds.btn_with_border_animation_unpressed))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/dimmer/threeway/neutral_wires.svg")
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder()
                                .setExit(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_DEAD_END"))
                                .build())
                        .build());

        // Label neutral wires
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_label_neutral_wires))
                                .setSubText(context.getString(StringIds.hs220_qig_label_neutral_wires_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/dimmer/threeway/label_neutral_wires.svg")
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Label ground wire
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.ks230_qig_label_ground_wire))
                                .setSubText(context.getString(StringIds.ks230_qig_label_ground_wire_msg))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setSvgFileName("svg/belribex/common/wsd_09.svg")
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Connect wires
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setFragmentTag(ConnectWiresFragment.class.getSimpleName())
                        .build());

        // Double check wires
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_double_check_wires))
                                .setSubText(context.getString(StringIds.ks230_qig_double_check_wires_msg))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_14.svg")
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Install the dimmer
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_install_smart_dimmer))
                                .setSubText(context.getString(StringIds.ks230_qig_install_msg))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/dimmer/threeway/install_dimmer.svg")
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder().build())
                        .build());

        // Turn on power
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setFragmentTag(TurnOnPowerFragment.class.getSimpleName())
                        .build());

        // Attach the wallplate; "connect later" exits the guide
        pages.add(
                new AnimatedTutorialPage.Builder()
                        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                        .setPageViewModel(new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_attach_wallplate))
                                .setSubText(context.getString(StringIds.ks230_qig_attach_wall_plate))
                                .setPrimaryButtonText(context.getString(StringIds.hs220_qig_connect_to_wifi))
                                .setSecondaryButtonText(context.getString(StringIds.hs220_qig_connect_later))
                                .setSecondaryButtonAnimationRes(
                                        new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/dimmer/threeway/attach_wall_plate.svg")
                                .build())
                        .setPageNavigation(new PageNavigationImpl.Builder()
                                .setExit(new NavigationTarget(PageNavigation.Action.EXIT))
                                .build())
                        .build());

        // Three pages set non-default navigation: the wiring page jumps to the external-link
        // modal, the neutral-wire page exits to the dead-end modal, and the wallplate page exits
        // with a plain EXIT. The two pages with styled text build their spannable from the same
        // format string and arguments as the plain text. On the power-on page,
        // ks230_qig_turn_on_power_msg is filled with text_turn_on_lowercase and
        // tws_safety_info_title1, and spanAllRequired gets that formatted text plus both words,
        // styled with the danger colour and the Roboto Medium font. A change to the format
        // arguments has to be made in both places.
        return pages;
    }


    /**
     * The safety screen's view model has a title and a content layout instead of an SVG, and it
     * puts the close-cross drawable in the back-image slot.
     */
    private Fragment createSafetyInformationFragment(Context context) {
        // No button texts are set, unlike the guide pages; the content comes only from
        // view_ks230_safety_information.
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.tws_safety_info_screen_title))
                .setContentViewRes(LayoutRes2.view_ks230_safety_information)
                .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                .build();

        // The finished view model is the only argument, so all of the screen's text and layout is
        // fixed here.
        return BelriBexSafetyInformationFragment.newInstance(pageViewModel);
    }
    /**
     * The dead-end screen is reached when the user says there are no neutral wires. Its three
     * actions are exit setup, check again and an I-need-help link, each given a negative button
     * style.
     */
    private Fragment createDeadEndFragment(Context context) {
        // Each button gets its own negative style layout, and the bordered secondary button also
        // gets a negative pressed/unpressed animation pair, matching the bordered style.
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.ks230_qig_neutral_wire_required))
                .setSvgFileName("svg/belribex/common/wsd_06_2.svg")
                .setSubText(context.getString(StringIds.ks230_qig_neutral_wire_required_msg))
                .setPrimaryButtonText(context.getString(StringIds.button_exit_setup))
                .setSecondaryButtonText(context.getString(StringIds.check_again))
                .setLinkTextButtonText(context.getString(StringIds.button_i_need_help))
                .setPrimaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative)
                .setSecondaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative_with_border)
                .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_negative_with_border_animation_pressed, DrawableIds.btn_negative_with_border_animation_unpressed))
                .setLinkTextButtonStyleLayoutRes(LayoutRes2.widget_style_link_text_button_negative)
                .build();

        // The support address is chosen when this modal is created, so it follows whatever
        // DeviceVersion.isV1() returns at that moment.
        return BelriBexDeadEndFragment.newInstance(pageViewModel, getSupportUrl());

    }

    /**
     * Opens a web-view fragment at the support address chosen for the current device version.
     */
    private Fragment createExternalLinkFragment() {
        // The address goes through a Bundle of arguments, not a constructor argument, so the
        // fragment receives it through its arguments.
        Bundle args = new Bundle();
        // The key is the web-view fragment's own EXTRA_EXTERNAL_URL constant, so the argument name
        // stays in step with that class.
        args.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL, getSupportUrl());
        // The web-view fragment is built from the bundle alone; this method needs no context
        // because the address does not come from resources.
        return IxvaFenWithWebViewFragment.newInstance(args);
    }

    /**
     * Shared by the dead-end and external-link modals, so both open the same support address for a
     * given device version.
     */
    private String getSupportUrl() {
        // If DeviceVersion.isV1() returns true, the first address is used; any other version gets
        // the second. The check runs on every call, so nothing is cached.
        return DeviceVersion.isV1() ? "https://www.device-maker.example/support/faq/3037" : "https://www.device-maker.example/support/faq/3400";
    }
}
