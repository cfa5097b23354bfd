/*
 * Builds the page sequence and the modal screens for a paged, animated tutorial flow. buildPages
 * copies the pages supplied by FormPagerProvider, appends twenty-two AnimatedTutorialPage steps,
 * stores the combined list in a field and returns it. Until buildPages has run, getPages returns
 * null. Pages reach modal screens only by name: a step's navigation target carries a string such
 * as "MODAL_SCREEN_DEAD_END", and createModalFragment turns that string into a fragment. Both
 * modal fragments it can return receive the same HELP_URL constant.
 */
package app.belribex.pages;

import android.content.Context;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.navigation.PageIndex;
import app.onboarding4.FormPagerProvider;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;
import pages.AnimatedTutorialPage;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.features.onboarding.belribex.common.BelriBexDeadEndFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides buildPages, getPages and createModalFragment from FormPagerProvider. All displayed
 * text is resolved from string resource IDs through the Context passed in, so it follows that
 * Context's locale and configuration at the moment of the call. Images are named by SVG asset path
 * strings.
 */
public class BelriBexPageProvider2 extends FormPagerProvider {
    /**
     * Shared by createDeadEndFragment and createExternalLinkFragment, so changing it changes the
     * address both modal screens receive.
     */
    private static final String HELP_URL = "https://www.vendor.example/us/faq-2101.html";
    /**
     * Holds the parent's pages first and then the tutorial steps, in the order the pager shows
     * them. It is null until the first buildPages call and is reassigned to a fresh list on each
     * later call, so a list a caller obtained earlier is not updated by a rebuild.
     */
    private List pages;

    // Keeps the combined list for getPages() and returns that same list
    @Override
    public List buildPages(final Context context) {
        // Copying the parent's result into a new ArrayList gives this class its own growable list,
        // so the addAll below never alters whatever list the parent returned, even a fixed-size
        // one. A null result from the parent would make the ArrayList constructor throw
        // NullPointerException here.
        pages = new ArrayList<>(super.buildPages(context));
        // Appends the twenty-two steps after the parent's pages, in the order
        // createOnboardingPages added them. The number of parent pages therefore sets where each
        // step sits in the combined list.
        pages.addAll(createOnboardingPages(context));
        // The list returned here is the pages field, so it matches what getPages exposes.
        return pages;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that modifies it changes what
     * later getPages calls see.
     */
    @Override
    public List getPages() {
        // Returns null if called before buildPages, because the field is only assigned there.
        return pages;
    }

    /**
     * Resolves a modal screen by name with a case-insensitive comparison, so
     * "modal_screen_dead_end" and "MODAL_SCREEN_DEAD_END" give the same fragment. A new fragment
     * is built on every call and nothing is cached. Any other name, and a null name, returns null,
     * so callers must handle a null result.
     */
    @Override
    public Fragment createModalFragment(final Context context, final String modalName) {
        // The literal is on the left, so a null modalName makes equalsIgnoreCase return false
        // instead of throwing. For a step to open this screen, a SHOW_MODAL target must carry this
        // same string, as the seventh tutorial step does.
        if ("MODAL_SCREEN_DEAD_END".equalsIgnoreCase(modalName)) {
            // This branch passes the Context on because the dead-end texts are loaded from
            // resources; the external-link branch needs no Context.
            return createDeadEndFragment(context);
        } else if ("MODAL_SCREEN_EXTERNAL_LINK".equalsIgnoreCase(modalName)) {
            // None of the steps this class builds carries this name in a navigation target; the
            // branch runs whenever a caller passes it.
            return createExternalLinkFragment();
        }
        // Null signals an unknown name; there is no default fragment.
        return null;
    }

    /**
     * Builds the screen opened by the seventh tutorial step's exit target (SHOW_MODAL with
     * MODAL_SCREEN_DEAD_END). It assembles a PageViewModel with a title, SVG, detail text and two
     * buttons, then hands it to BelriBexDeadEndFragment together with HELP_URL.
     */
    private Fragment createDeadEndFragment(final Context context) {
        // Each string is looked up through the given Context before the builder runs, so the texts
        // reflect that Context's configuration at call time.
        String title = context.getString(StringIds.hs220_qig_neutral_required);
        // This is a plain asset path string rather than a resource ID, so a renamed or moved SVG
        // is not caught at compile time. It sits beside wsd_06_1.svg, which the seventh tutorial
        // step uses.
        String svgFileName = "svg/belribex/common/wsd_06_2.svg";
        String content = context.getString(StringIds.hs220_qig_dead_end_detail);
        // The primary and secondary labels go to the two buttons whose styles and animation are
        // set below. Swapping these two assignments would swap the labels but not the styles.
        String primaryButtonText = context.getString(StringIds.button_exit_setup);
        String secondaryButtonText = context.getString(StringIds.check_again);
        // Unlike the tutorial steps, this model gives both buttons the negative floating-button
        // style layouts. Only the secondary button gets an animation Pair, with the _pressed
        // drawable first and the _unpressed one second, the same order the dual-button tutorial
        // steps use. HELP_URL travels as a separate argument to newInstance, not inside the model.
        return BelriBexDeadEndFragment.newInstance(new PageViewModel.Builder()
                .setTitleText(title)
                .setSvgFileName(svgFileName)
                .setSubText(content)
                .setPrimaryButtonText(primaryButtonText)
                .setSecondaryButtonText(secondaryButtonText)
                .setPrimaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative)
                .setSecondaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative_with_border)
                .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_negative_with_border_animation_pressed, DrawableIds.btn_negative_with_border_animation_unpressed))
                .build(), HELP_URL);
    }

    /**
     * Builds the web-view modal. It needs no Context because its only input is HELP_URL, which is
     * passed in the argument Bundle.
     */
    private Fragment createExternalLinkFragment() {
        // A fresh Bundle is created on each call, so each fragment instance gets its own
        // arguments.
        Bundle arguments = new Bundle();
        // The key is taken from IxvaFenWithWebViewFragment itself, so writer and reader share one
        // constant instead of two copies of a string.
        arguments.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL, HELP_URL);
        return IxvaFenWithWebViewFragment.newInstance(arguments);
    }

    /**
     * Returns the twenty-two tutorial steps in display order. Each step is an AnimatedTutorialPage
     * with a back arrow, a close cross, a title, detail text, a primary button label and an SVG
     * asset path. Most use the single-button template and an empty PageNavigationImpl. The
     * seventh, ninth and twenty-second steps use the dual-buttons template, and these three are
     * the only ones that set a secondary label and a pressed/unpressed animation Pair. Steps
     * fifteen to eighteen share title and detail, differ only in SVG, and set
     * setLoopAnimation(true).
     */
    private List createOnboardingPages(final Context context) {
        // This local list shadows the pages field, so the adds below fill only this list; the
        // field receives the steps when buildPages copies them in with addAll. Five steps also set
        // a styled detail through SpanTextHelper: spanWords on the third, twelfth and thirteenth,
        // and spanAllRequired on the eleventh and twenty-first. All use text_body_danger_highlight
        // except the twelfth, which uses text_body and styles two strings. Except on the eleventh,
        // each highlighted string is formatted into the detail text and also passed as the text to
        // style, so both must come from the same resource.
        final List pages = new ArrayList<>();
        // p1
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_get_started))
                        .setSubText(context.getString(StringIds.hs220_qig_get_started_detail))
                        .setPrimaryButtonText(context.getString(StringIds.kc_obd_install_start_btn_text_lower))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/motionwithsensor/get_started.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p2
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_gather_your_tool))
                        .setSubText(context.getString(StringIds.hs220_qig_gather_your_tool_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_ready))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_01.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p3
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_off_power))
                        .setSubText(context.getString(StringIds.hs220_qig_turn_off_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_my_power_is_off))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_02.svg")
                        .setSubTextSpannable(SpanTextHelper.spanWords(context,
                                new SpanStyle.SpanStyleBuilder().setColor(ColorRes2.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                                context.getString(StringIds.hs220_qig_turn_off_power_detail, context.getString(StringIds.hs220_qig_turn_off_highlighted)),
                                context.getString(StringIds.hs220_qig_turn_off_highlighted)))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p4
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_remove_wallplate))
                        .setSubText(context.getString(StringIds.hs220_qig_remove_wallplate_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_03.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p5
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_expose_your_switch_wiring))
                        .setSubText(context.getString(StringIds.hs220_qig_expose_your_switch_wiring_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_04.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p6
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_double_check_power))
                        .setSubText(context.getString(StringIds.hs220_qig_double_check_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_05.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p7
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_do_you_have_neutral_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_do_you_have_neutral_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_yes))
                        .setSecondaryButtonText(context.getString(StringIds.button_no))
                        .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_06_1.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_DEAD_END"))
                        .build())
                .build()
        );
        // p8
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_label_neutral_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_label_neutral_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_07.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p9
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_do_you_have_ground_wire))
                        .setSubText(context.getString(StringIds.hs220_qig_do_you_have_ground_wire_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_yes))
                        .setSecondaryButtonText(context.getString(StringIds.button_no))
                        .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_08.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setExit(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(10)))
                        .build())
                .build()
        );
        // p10
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_label_ground_wire))
                        .setSubText(context.getString(StringIds.hs220_qig_label_ground_wire_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_09.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p11
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_on_power))
                        .setSubText(context.getString(StringIds.hs220_qig_turn_power_off_details))
                        .setPrimaryButtonText(context.getString(StringIds.button_my_power_is_on))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_10_1.svg")
                        .setSubTextSpannable(SpanTextHelper.spanAllRequired(context,
                                new SpanStyle.SpanStyleBuilder().setColor(ColorRes2.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                                context.getString(StringIds.hs220_qig_turn_power_off_details),
                                context.getString(StringIds.hs220_qig_turn_on_circuit_highlighted)))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p12
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_identity_line_load))
                        .setSubText(context.getString(StringIds.hs220_qig_identity_line_load_detail))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_wires_identified))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_10_2.svg")
                        .setSubTextSpannable(SpanTextHelper.spanWords(context,
                                new SpanStyle.SpanStyleBuilder().setColor(ColorRes2.text_body).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                                context.getString(StringIds.hs220_qig_identity_line_load_detail,
                                        context.getString(StringIds.hs220_qig_line_wires_highlighted),
                                        context.getString(StringIds.hs220_qig_load_wires_highlighted)),
                                context.getString(StringIds.hs220_qig_line_wires_highlighted),
                                context.getString(StringIds.hs220_qig_load_wires_highlighted)))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p13
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_label_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_label_wires_detail, context.getString(StringIds.hs220_qig_turn_power_off_highlighted)))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_11.svg")
                        .setSubTextSpannable(SpanTextHelper.spanWords(context,
                                new SpanStyle.SpanStyleBuilder().setColor(ColorRes2.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                                context.getString(StringIds.hs220_qig_label_wires_detail, context.getString(StringIds.hs220_qig_turn_power_off_highlighted)),
                                context.getString(StringIds.hs220_qig_turn_power_off_highlighted)))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p14
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_disconnect_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_disconnect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_12.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p15
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_connect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/motionwithsensor/connect_the_wires.svg")
                        .setLoopAnimation(true)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p16
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_connect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/motionwithsensor/connect_the_wires_2.svg")
                        .setLoopAnimation(true)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p17
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_connect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/motionwithsensor/connect_the_wires_3.svg")
                        .setLoopAnimation(true)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p18
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_connect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/motionwithsensor/connect_the_wires_4.svg")
                        .setLoopAnimation(true)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p19
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_double_check_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_double_check_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_14.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p20
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_install_smart_dimmer))
                        .setSubText(context.getString(StringIds.hs220_qig_install_smart_dimmer_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/motionwithsensor/install_smart_dimmer.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p21
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_on_power))
                        .setSubText(context.getString(StringIds.hs220_qig_turn_on_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_16.svg")
                        .setSubTextSpannable(SpanTextHelper.spanAllRequired(context,
                                new SpanStyle.SpanStyleBuilder().setColor(ColorRes2.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                                context.getString(StringIds.hs220_qig_turn_on_power_detail, context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)),
                                context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder().build())
                .build()
        );
        // p22
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_attach_wallplate))
                        .setSubText(context.getString(StringIds.hs220_qig_attach_wallplate_detail))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_connect_to_wifi))
                        .setSecondaryButtonText(context.getString(StringIds.hs220_qig_connect_later))
                        .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/dimmer/motionwithsensor/attach_wallplate.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.EXIT))
                        .build())
                .build()
        );
        // Three steps set non-default navigation. The seventh step's exit shows the
        // MODAL_SCREEN_DEAD_END modal. The ninth has an explicit NAVIGATE_FORWARD and an exit that
        // jumps to a fixed PageIndex(10). The twenty-second step's exit is EXIT. Because that jump
        // uses a fixed number, inserting or removing steps ahead of its target, or changing how
        // many pages the parent supplies if the index counts the combined list, shifts which step
        // the jump lands on.
        return pages;
    }
}
