/*
 * Supplies the pages and modal screens for a step-by-step wiring guide in an onboarding pager.
 * buildPages appends this guide's nineteen pages to whatever the base provider builds, stores the
 * combined list, and getPages then hands that list back. Each page pairs a layout resource with a
 * PageViewModel (localized texts, an SVG or animation file, button styling) and a PageNavigation.
 * Three pages change the default flow: one opens a modal by key, which createModalFragment turns
 * into a fragment, one jumps by page index, and the last one exits. buildPages must run before
 * getPages, since the stored list is only set there.
 */
package app.belribex.pages;

import android.content.Context;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
import pager.PageIndex;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.features.onboarding.belribex.common.BelriBexDeadEndFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

public class BelriBexProvider extends FormPagerProvider {

    /**
     * Combined list from the last buildPages call. It is null until that call, and each later call
     * replaces it rather than appending to it.
     */
    private List pages;

    // Keeps the base pages plus this guide's pages and returns that same stored list.
    @Override
    public List buildPages(Context context) {
        // Copying into a new ArrayList keeps addAll below from writing into the list the base
        // class returned. Starting fresh here also means a second call does not stack a second set
        // of guide pages onto the first.
        pages = new ArrayList<>(super.buildPages(context));
        // This guide's pages go after the base pages, so their positions in the stored list are
        // offset by however many pages the base class supplies.
        List builtPages = buildPages8(context);
        pages.addAll(builtPages);

        // The caller gets the stored list itself, so it holds the same page objects that
        // getPages returns.
        return pages;
    }

    /**
     * Returns the list stored by buildPages, or null if it has not run yet. No copy is made, so
     * callers share the same list object as the field.
     */
    @Override
    public List getPages() {
        return pages;
    }

    /**
     * Maps a modal key to a new fragment on every call. The match ignores case; a null key, or any
     * key other than the two listed, returns null, so callers must handle a missing fragment.
     */
    @Override
    public Fragment createModalFragment(Context context, String modalKey) {
        Fragment fragment = null;
        // Comparing from the literal's side means a null modalKey simply fails both tests instead
        // of throwing.
        if ("MODAL_SCREEN_DEAD_END".equalsIgnoreCase(modalKey))
        {
            fragment = createDeadEndFragment(context);
        }
        else if ("MODAL_SCREEN_EXTERNAL_LINK".equalsIgnoreCase(modalKey))
        {
            // Needs no Context, because its only input is a fixed help address placed in a Bundle.
            fragment = createIxvaFenFragment();
        }
        return fragment;
    }

    /**
     * Builds the screen behind the MODAL_SCREEN_DEAD_END key, which the neutral-wire question's no
     * button requests. Both buttons use the negative floating styles, the secondary one with a
     * border and a pressed/unpressed drawable pair given in that order. All texts are resolved now
     * from the passed Context.
     */
    private Fragment createDeadEndFragment(Context context) {
        PageViewModel deadEndModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.hs220_qig_neutral_required))
                .setSvgFileName("svg/belribex/common/wsd_06_2.svg")
                .setSubText(context.getString(StringIds.hs220_qig_dead_end_detail))
                .setPrimaryButtonText(context.getString(StringIds.button_exit_setup))
                .setSecondaryButtonText(context.getString(StringIds.check_again))
                .setPrimaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative)
                .setSecondaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative_with_border)
                .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_negative_with_border_animation_pressed, DrawableIds.btn_negative_with_border_animation_unpressed))
                .build();
        // The fragment receives the same fixed help address that createIxvaFenFragment passes, so
        // editing one without the other makes the two screens point to different places.
        return BelriBexDeadEndFragment.newInstance(deadEndModel, "https://support.example/us/faq-2101.html");
    }

    private Fragment createIxvaFenFragment() {
        Bundle extras = new Bundle();
        // The address goes in under the constant declared on IxvaFenWithWebViewFragment, so the
        // writer and the fragment class use one key name rather than two separate strings.
        extras.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL, "https://support.example/us/faq-2101.html");
        return IxvaFenWithWebViewFragment.newInstance(extras);
    }

    /**
     * Builds this guide's pages in display order. List position is the page order, so inserting or
     * removing a page shifts every later position, including the one the ground-wire question
     * jumps to. Texts are read from the Context at build time, so the pages keep the strings of
     * the locale active then.
     */
    private List buildPages8(Context context)
    {
        // A local list, separate from the field of the same name; buildPages appends its contents
        // to that field.
        List pages = new ArrayList<>();
        // The default single-button SVG layout. The three two-button pages swap in the dual-button
        // template, and the wire-connection page uses the animation template.
        int layout = LayoutRes2.fragment_common_page_with_svg_template;

        // Position 0 of this list. Like most pages here, its navigation builder sets no action, so
        // its buttons follow PageNavigationImpl's defaults.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_get_started))
                        .setSubText(context.getString(StringIds.hs220_qig_get_started_detail))
                        .setPrimaryButtonText(context.getString(StringIds.kc_obd_install_start_btn_text_lower))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/ble/wsd_00.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 1, a plain step with one button and default navigation.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_gather_your_tool))
                        .setSubText(context.getString(StringIds.hs220_qig_gather_your_tool_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_ready))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_01.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 2. The detail string is formatted with the highlighted phrase as its argument.
        // That same phrase is the single entry in the array of parts styled with the danger colour
        // and medium font. The plain setSubText value is set as well, alongside the spannable.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_off_power))
                        .setSubText(context.getString(StringIds.hs220_qig_turn_off_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_my_power_is_off))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_02.svg")
                        .setSubTextSpannable(SpanTextHelper.applyStyle(context,
                                new SpanStyle.SpanStyleBuilder().setColorRes(ColorRes2.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                                context.getString(StringIds.hs220_qig_turn_off_power_detail, context.getString(StringIds.hs220_qig_turn_off_highlighted)),
                                new String[]{context.getString(StringIds.hs220_qig_turn_off_highlighted)}
                        ))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Positions 3 through 5 are plain steps on the default layout with default navigation.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_remove_wallplate))
                        .setSubText(context.getString(StringIds.hs220_qig_remove_wallplate_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_03.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_expose_your_switch_wiring))
                        .setSubText(context.getString(StringIds.hs220_qig_expose_your_switch_wiring_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_04.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 5, the last page before the first yes/no question.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_double_check_power))
                        .setSubText(context.getString(StringIds.hs220_qig_double_check_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_05.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 6, a yes/no question on the dual-button layout. Only the secondary (no) button
        // is overridden: it requests the modal keyed MODAL_SCREEN_DEAD_END, which
        // createModalFragment matches to the dead-end screen. The yes button keeps the default
        // behaviour.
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
                        .setSecondaryAction(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_DEAD_END"))
                        .build())
                .build());

        // Position 7, the page that follows the neutral-wire question in list order.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_label_neutral_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_label_neutral_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_07.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 8. Yes is set explicitly to go forward to position 9, the ground-labelling
        // page, and no jumps to PageIndex 10. Counted from zero in this method's list, index 10 is
        // the first power-on page, so no skips only the labelling step. Base pages sit ahead of
        // these in the stored list, so the page that index 10 reaches there also depends on how
        // many pages the base class adds.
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
                        .setPrimaryAction(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setSecondaryAction(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(10)))
                        .build())
                .build());

        // Position 9, which the no answer on the previous question skips.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_label_ground_wire))
                        .setSubText(context.getString(StringIds.hs220_qig_label_ground_wire_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_09.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 10, the target of the no-ground jump. Here the detail string is fetched without
        // format arguments, and applyStyleToParts receives the highlight as a single string rather
        // than an array.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_on_power))
                        .setSubText(context.getString(StringIds.hs220_qig_turn_power_off_details))
                        .setPrimaryButtonText(context.getString(StringIds.button_my_power_is_on))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_10_1.svg")
                        .setSubTextSpannable(SpanTextHelper.applyStyleToParts(context,
                                new SpanStyle.SpanStyleBuilder().setColorRes(ColorRes2.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                                context.getString(StringIds.hs220_qig_turn_power_off_details),
                                context.getString(StringIds.hs220_qig_turn_on_circuit_highlighted)
                        ))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 11. Two highlight strings fill the detail text's format arguments in order, and
        // both are listed as parts to style. This page uses the plain body colour rather than the
        // danger colour.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_identity_line_load))
                        .setSubText(context.getString(StringIds.hs220_qig_identity_line_load_detail))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_wires_identified))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_10_2.svg")
                        .setSubTextSpannable(SpanTextHelper.applyStyle(context,
                                new SpanStyle.SpanStyleBuilder().setColorRes(ColorRes2.text_body).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                                context.getString(StringIds.hs220_qig_identity_line_load_detail, context.getString(StringIds.hs220_qig_line_wires_highlighted), context.getString(StringIds.hs220_qig_load_wires_highlighted)),
                                new String[]{context.getString(StringIds.hs220_qig_line_wires_highlighted), context.getString(StringIds.hs220_qig_load_wires_highlighted)}
                        ))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 12. setSubText and the spannable are built from the same formatted string, so a
        // change to the format arguments must be made in both places to keep them matching.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_label_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_label_wires_detail, context.getString(StringIds.hs220_qig_turn_power_off_highlighted)))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_11.svg")
                        .setSubTextSpannable(SpanTextHelper.applyStyle(context,
                                new SpanStyle.SpanStyleBuilder().setColorRes(ColorRes2.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                                context.getString(StringIds.hs220_qig_label_wires_detail, context.getString(StringIds.hs220_qig_turn_power_off_highlighted)),
                                new String[]{context.getString(StringIds.hs220_qig_turn_power_off_highlighted)}
                        ))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 13, a plain step with default navigation.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_disconnect_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_disconnect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/wsd_12.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 14, the only page that names an animation file instead of an SVG, which is why
        // it uses the animation template. setLoopAnimation(true) asks for that animation to loop.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_connect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setAnimationFilename("lottie/belribex/dimmer/ble/wsd_15_k1.json")
                        .setLoopAnimation(true)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 15, a plain step with default navigation.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_double_check_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_double_check_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_14.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 16. Its image path sits in the same folder as the animation used at position
        // 14.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_install_smart_dimmer))
                        .setSubText(context.getString(StringIds.hs220_qig_install_smart_dimmer_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/ble/wsd_15.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 17, the second power-on page. Unlike position 10, it formats its detail text
        // with the breaker highlight and then passes that same highlight to applyStyleToParts.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(layout)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_on_power))
                        .setSubText(context.getString(StringIds.hs220_qig_turn_on_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_16.svg")
                        .setSubTextSpannable(SpanTextHelper.applyStyleToParts(context,
                                new SpanStyle.SpanStyleBuilder().setColorRes(ColorRes2.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                                context.getString(StringIds.hs220_qig_turn_on_power_detail, context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)),
                                context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)
                        ))
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Position 18, the last page. Its secondary button is set to EXIT, which ends the flow
        // from here; the primary button keeps the default action.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_attach_wallplate))
                        .setSubText(context.getString(StringIds.hs220_qig_attach_wallplate_detail))
                        .setPrimaryButtonText(context.getString(StringIds.view_text_macro_msg_authorization_title))
                        .setSecondaryButtonText(context.getString(StringIds.hs220_qig_connect_later))
                        .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/dimmer/ble/wsd_17.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setSecondaryAction(new NavigationTarget(PageNavigation.Action.EXIT))
                        .build())
                .build());

        // Returns nineteen pages, positions 0 to 18, which buildPages places after the base pages.
        return pages;
    }
}
