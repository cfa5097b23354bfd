/*
 * Supplies the onboarding pager with the pages of a step-by-step wiring guide and with the modal
 * screens those pages can open. buildPages puts the pages inherited from FormPagerProvider first,
 * then appends the nineteen tutorial pages built by createPages, and stores the combined list that
 * getPages later returns. Each page pairs a layout template with a PageViewModel of localized
 * texts, icons and an SVG or Lottie asset, plus a PageNavigationImpl that either keeps its
 * defaults or overrides the forward or exit action. A page whose exit is SHOW_MODAL carries a
 * screen name that createModalFragment maps back to a fragment, so the name strings in both places
 * must match.
 */
package app.belribex.pages;

import android.content.Context;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.onboarding4.FormPagerProvider;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;
import jump.JumpTarget;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.features.onboarding.belribex.common.BelriBexDeadEndFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

/**
 * The only state is the page list, so each instance's getPages reflects just that instance's last
 * buildPages call.
 */
public class BelriBexPageProvider extends FormPagerProvider {
    /**
     * Builds the modal opened by the exit action of the page titled from
     * hs220_qig_do_you_have_neutral_wires. Its primary button uses the negative floating-button
     * style and its secondary button uses the bordered negative variant, with a pressed and
     * unpressed animation pair given in that order.
     */
    private Fragment createDeadEndFragment(Context context) {
        // Every text is resolved through the given Context when the modal is created, so the
        // strings come from the resources active at that moment; the SVG path is a relative asset
        // path and is not checked here.
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.hs220_qig_neutral_required))
                .setSvgFileName("svg/belribex/common/wsd_06_2.svg")
                .setSubText(context.getString(StringIds.hs220_qig_dead_end_detail))
                .setPrimaryButtonText(context.getString(StringIds.button_exit_setup))
                .setSecondaryButtonText(context.getString(StringIds.check_again))
                .setPrimaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative)
                .setSecondaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative_with_border)
                .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_negative_with_border_animation_pressed, DrawableIds.btn_negative_with_border_animation_unpressed))
                .build();

        // The same literal also appears in createExternalLinkFragment; they are two separate
        // strings, so a change to the help address has to be made in both methods.
        String externalLink = "https://support.example/us/faq-2101.html";
        // The link goes in as its own argument beside the view model rather than inside it; what
        // the fragment does with the link is decided inside BelriBexDeadEndFragment.
        return BelriBexDeadEndFragment.newInstance(pageViewModel, externalLink);
    }

    /**
     * Builds the modal returned for the MODAL_SCREEN_EXTERNAL_LINK name. It takes no Context
     * because it only packs a URL into fragment arguments.
     */
    private Fragment createExternalLinkFragment() {
        String externalLink = "https://support.example/us/faq-2101.html";
        Bundle args = new Bundle();
        // The URL is stored under the key constant that IxvaFenWithWebViewFragment exposes, so the
        // key and the fragment stay tied to one definition; a hand-typed key here would not be
        // linked to it.
        args.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL, externalLink);
        // A new fragment instance is created on every call, so nothing is shared between two
        // openings of this modal.
        return IxvaFenWithWebViewFragment.newInstance(args);
    }

    /**
     * Combined page list from the latest buildPages call. It stays null until buildPages runs, and
     * getPages hands it out as is.
     */
    private List pages;
    /**
     * Builds a fresh list and fresh page objects on every call, in the order the guide shows them,
     * so pages from earlier calls are never reused. Every page gets the same back-arrow and
     * close-cross icons, and pages without a custom navigation take whatever
     * PageNavigationImpl.Builder produces by default.
     */
    private List createPages(Context context) {
        List pages = new ArrayList();

        // First guide page: the SVG template, a single primary button and default navigation. Its
        // SVG comes from the dimmer folder, while many later pages draw from the common folder.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_get_started))
                        .setSubText(context.getString(StringIds.hs220_qig_get_started_detail))
                        .setPrimaryButtonText(context.getString(StringIds.kc_obd_install_start_btn_text_lower))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_00.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Same shape as the first page, with one button and default navigation; only the texts and
        // the SVG differ.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_gather_your_tool))
                        .setSubText(context.getString(StringIds.hs220_qig_gather_your_tool_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_ready))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_01.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Two forms of the sub text are set. setSubText gets the detail string as stored, while
        // setSubTextSpannable gets that string formatted with the hs220_qig_turn_off_highlighted
        // phrase. The same phrase is then passed to spanWords as the text to style in the danger
        // colour with Roboto Medium, so the inserted words and the words to style come from one
        // resource.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_turn_off_power))
                        .setSubText(context.getString(StringIds.hs220_qig_turn_off_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_my_power_is_off))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_02.svg")
                        .setSubTextSpannable(SpanTextHelper.spanWords(context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body_danger_highlight)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.hs220_qig_turn_off_power_detail, context.getString(StringIds.hs220_qig_turn_off_highlighted)),
                                context.getString(StringIds.hs220_qig_turn_off_highlighted)))
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Plain single-button page with default navigation.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_remove_wallplate))
                        .setSubText(context.getString(StringIds.hs220_qig_remove_wallplate_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_03.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Plain single-button page with default navigation; it shares the button_next label with
        // most of the following pages.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_expose_your_switch_wiring))
                        .setSubText(context.getString(StringIds.hs220_qig_expose_your_switch_wiring_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_04.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Plain single-button page with default navigation, placed just before the first yes-or-no
        // question.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_double_check_power))
                        .setSubText(context.getString(StringIds.hs220_qig_double_check_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_05.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // The first branching page uses the dual-button template with yes and no labels. Only the
        // exit action is overridden: it asks to SHOW_MODAL with the name MODAL_SCREEN_DEAD_END,
        // which createModalFragment compares ignoring case and answers with createDeadEndFragment.
        // Renaming the string here without changing createModalFragment would make that lookup
        // return null.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_do_you_have_neutral_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_do_you_have_neutral_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_yes))
                        .setSecondaryButtonText(context.getString(StringIds.button_no))
                        .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_06_1.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_DEAD_END"))
                        .build())
                .build());

        // Single-button page with default navigation that directly follows the neutral-wire
        // question in the list.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_label_neutral_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_label_neutral_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_07.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Unlike the neutral-wire question, this page sets both actions: forward is an explicit
        // NAVIGATE_FORWARD, and exit is NAVIGATE_JUMP carrying JumpTarget(10) instead of opening a
        // modal. The jump value is a literal, so adding, removing or moving pages in this list
        // leaves it unchanged; what it selects is resolved by the navigation code, not here.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_do_you_have_ground_wire))
                        .setSubText(context.getString(StringIds.hs220_qig_do_you_have_ground_wire_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_yes))
                        .setSecondaryButtonText(context.getString(StringIds.button_no))
                        .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_08.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setExit(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new JumpTarget(10)))
                        .build())
                .build());

        // Single-button page with default navigation that directly follows the ground-wire
        // question.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_label_ground_wire))
                        .setSubText(context.getString(StringIds.hs220_qig_label_ground_wire_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_09.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Uses spanAllRequired rather than spanWords and passes hs220_qig_turn_power_off_details
        // unformatted, which is the same string given to setSubText. The phrase to style is
        // hs220_qig_turn_on_circuit_highlighted. The title resource is also used by the power page
        // near the end of the list.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_turn_on_power))
                        .setSubText(context.getString(StringIds.hs220_qig_turn_power_off_details))
                        .setPrimaryButtonText(context.getString(StringIds.button_my_power_is_on))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_10_1.svg")
                        .setSubTextSpannable(SpanTextHelper.spanAllRequired(context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body_danger_highlight)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.hs220_qig_turn_power_off_details),
                                context.getString(StringIds.hs220_qig_turn_on_circuit_highlighted)
                        ))
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // The detail string is formatted with two phrases, line wires first and load wires second,
        // and both phrases are then passed to spanWords in the same order. They are styled with
        // ColorRes2.text_body, not the danger highlight colour used on the other spanned pages.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_identity_line_load))
                        .setSubText(context.getString(StringIds.hs220_qig_identity_line_load_detail))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_wires_identified))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_10_2.svg")
                        .setSubTextSpannable(SpanTextHelper.spanWords(context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.hs220_qig_identity_line_load_detail,
                                        context.getString(StringIds.hs220_qig_line_wires_highlighted),
                                        context.getString(StringIds.hs220_qig_load_wires_highlighted)),
                                context.getString(StringIds.hs220_qig_line_wires_highlighted),
                                context.getString(StringIds.hs220_qig_load_wires_highlighted)))
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Here setSubText and the spannable both receive the detail string formatted with the same
        // hs220_qig_turn_power_off_highlighted phrase, so the plain and styled texts carry the
        // same words. That phrase is also the text passed to spanWords for the danger styling.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_label_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_label_wires_detail,
                                context.getString(StringIds.hs220_qig_turn_power_off_highlighted)))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_11.svg")
                        .setSubTextSpannable(SpanTextHelper.spanWords(context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body_danger_highlight)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.hs220_qig_label_wires_detail,
                                        context.getString(StringIds.hs220_qig_turn_power_off_highlighted)),
                                context.getString(StringIds.hs220_qig_turn_power_off_highlighted)))
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Plain single-button page with default navigation and an SVG from the dimmer folder.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_disconnect_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_disconnect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_12.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // The only page on the animation template. It sets a Lottie JSON file with
        // setLoopAnimation(true) instead of an SVG file, which matches the template it uses.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_connect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/belribex/dimmer/wsd_15_k1.json")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setLoopAnimation(true)
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Plain single-button page with default navigation, placed right after the animated wiring
        // page.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_double_check_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_double_check_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_14.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Plain single-button page with default navigation and an SVG from the dimmer folder.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_install_smart_dimmer))
                        .setSubText(context.getString(StringIds.hs220_qig_install_smart_dimmer_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_15.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Like the earlier power page it uses spanAllRequired. This time the text is formatted
        // with hs220_qig_turn_on_circuit_breaker_highlighted before it is passed, and the same
        // phrase is given as the required text, while setSubText keeps the unformatted detail.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_turn_on_power))
                        .setSubText(context.getString(StringIds.hs220_qig_turn_on_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_16.svg")
                        .setSubTextSpannable(SpanTextHelper.spanAllRequired(context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body_danger_highlight)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.hs220_qig_turn_on_power_detail, context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)),
                                context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)
                        ))
                        .build())
                .setNavigation(new PageNavigationImpl.Builder().build())
                .build());

        // Final page, on the dual-button template. Its exit is set to EXIT with no screen name,
        // and its forward action keeps the default; the two buttons take the connect-to-wifi and
        // connect-later labels.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_qig_attach_wallplate))
                        .setSubText(context.getString(StringIds.hs220_qig_attach_wallplate_detail))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_connect_to_wifi))
                        .setSecondaryButtonText(context.getString(StringIds.hs220_qig_connect_later))
                        .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_17.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.EXIT))
                        .build())
                .build());

        // The returned list is mutable and belongs to the caller; buildPages appends it to the
        // inherited pages.
        return pages;
    }

    // Keeps the inherited pages plus this guide's pages and returns that same stored list.
    @Override
    public List buildPages(Context context) {
        // Copying into a new ArrayList leaves the list returned by the superclass unchanged when
        // this guide's pages are appended, and puts the inherited pages ahead of them.
        pages = new ArrayList(super.buildPages(context));
        // createPages runs again on each call, so each buildPages call replaces both the list and
        // every page object in it; references kept from an earlier call still point at the old
        // pages.
        pages.addAll(createPages(context));
        // The stored list itself is returned, so it holds the same page objects as getPages.
        return pages;
    }

    @Override
    public List getPages() {
        // Returns null if buildPages has not yet run on this instance, so callers must build
        // before reading.
        return pages;
    }

    /**
     * Maps a modal screen name requested by a page's navigation to a newly built fragment.
     */
    @Override
    public Fragment createModalFragment(Context context, String screenName) {
        // The constant is the receiver of equalsIgnoreCase, so a null screenName just fails the
        // comparison instead of throwing. Names that differ only in letter case, such as
        // modal_screen_dead_end, still match.
        if ("MODAL_SCREEN_DEAD_END".equalsIgnoreCase(screenName)) {
            return createDeadEndFragment(context);
        } else if ("MODAL_SCREEN_EXTERNAL_LINK".equalsIgnoreCase(screenName)) {
            // This branch needs no Context, and it returns a new fragment on each call.
            return createExternalLinkFragment();
        }
        // Any other name, including null, yields null, so callers must handle the case where no
        // fragment is returned.
        return null;
    }
}
