/*
 * Builds the ordered list of instruction screens for installing a wall switch with a sensor, plus
 * the modal screen shown when the wiring check ends the setup. buildPages puts the inherited pages
 * first, then appends the 21 pages built here, and stores the combined list in a field that
 * getPages returns, so getPages gives null until buildPages has run. Each page pairs a layout
 * template with a PageViewModel of texts, drawings and buttons, and with a PageNavigationImpl that
 * either keeps its builder defaults or names forward and exit targets. One exit target asks for a
 * modal by id, which createModalFragment turns into the dead-end fragment, and two targets jump by
 * number to choose between two wiring sequences.
 */
package device.switchsensor;

import android.content.Context;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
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

import java.util.ArrayList;
import java.util.List;

import jump.JumpTarget;
import pages.AnimatedTutorialPage;

/**
 * Overrides three hooks of FormPagerProvider: building the page list, returning it, and creating a
 * modal fragment for an id that a page's navigation names.
 */
public class SmartSwitchPagesProvider extends FormPagerProvider {

    /**
     * Raw-typed list from the most recent buildPages call, holding the superclass pages followed
     * by the pages from createPages. It stays null until buildPages runs. Each later call assigns
     * a new list rather than clearing this one, so a list a caller obtained earlier keeps its old
     * contents.
     */
    private List pages;

    /**
     * Builds the screen behind the modal id. Unlike the tutorial pages, its model sets no back or
     * close images. Both buttons use the negative button styles, the secondary one with a border
     * and with its pressed and unpressed drawables passed as a Pair.
     */
    private Fragment createDeadEndFragment(Context context) {
        PageViewModel model = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.hs220_qig_neutral_required))
                .setSvgFileName("svg/belribex/common/wsd_06_2.svg")
                .setSubText(context.getString(StringIds.tws_deadend_desc))
                .setPrimaryButtonText(context.getString(StringIds.button_exit_setup))
                .setSecondaryButtonText(context.getString(StringIds.check_again))
                .setPrimaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative)
                .setSecondaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative_with_border)
                .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_negative_with_border_animation_pressed,
                        DrawableIds.btn_negative_with_border_animation_unpressed))
                .build();


        // A new fragment is created on every call from the model and a fixed help page address.
        // Nothing is cached in this provider, so each time the modal is requested the strings are
        // read again from the given context.
        return BelriBexDeadEndFragment.newInstance(model, "https://support.example/us/faq-2101.html");
    }

    /**
     * Copies the superclass result into a fresh ArrayList before appending. The list the
     * superclass returned is therefore not modified, and the pages from createPages always come
     * after it.
     */
    @Override
    public List buildPages(final Context context) {
        pages = new ArrayList<>(super.buildPages(context));
        // createPages runs again on every buildPages call, so each call produces new page and
        // view-model objects rather than reusing the ones built before.
        pages.addAll(createPages(context));

        return pages;
    }

    /**
     * Returns the field itself, not a copy. Changes a caller makes to it show up in later calls,
     * and the result is null if buildPages has never run.
     */
    @Override
    public List getPages() {
        return pages;
    }

    /**
     * Called with the id carried by a SHOW_MODAL navigation target. In this class only the
     * neutral-wire question page sets such a target.
     */
    @Override
    public Fragment createModalFragment(Context context, String id) {
        // The comparison ignores case, so the id matches however it is cased. Because the literal
        // is the receiver, a null id simply fails the test instead of throwing.
        if ("MODAL_SCREEN_DEAD_END".equalsIgnoreCase(id)) {
            return createDeadEndFragment(context);
        }
        // Any id other than the dead-end one, including null, yields null.
        return null;
    }

    /**
     * Creates the 21 tutorial pages in display order. Two pages jump by number, so positions
     * matter: counted from zero in the list this method returns, get started is at 0 and attach
     * wallplate at 20. Inserting, removing or reordering a page before a jump target shifts where
     * that jump lands.
     */
    private List createPages(final Context context) {
        // This local list shadows the pages field; the field is untouched here and is set only in
        // buildPages.
        List<AnimatedTutorialPage> pages = new ArrayList<>();

        // Position 0. Like most pages, it sets a title, a description, one primary button, a back
        // arrow and a close cross. The PageNavigationImpl builder is built with nothing set, so
        // navigation follows whatever defaults that builder supplies.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_get_started))
                                .setSubText(context.getString(StringIds.hs220_qig_get_started_detail))
                                .setPrimaryButtonText(context.getString(StringIds.kc_obd_install_start_btn_text_lower))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/smartswitch/switchwithsensor/get_started.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 1, a single-button page drawn with an SVG file through the SVG template layout.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.wire_instructions_title_2))
                                .setSubText(context.getString(StringIds.wire_instructions_desc_2_1))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/smartswitch/check_wifi_strength.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 2; its button text comes from the ready string instead of next.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_gather_your_tool))
                                .setSubText(context.getString(StringIds.hs220_qig_gather_your_tool_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_ready))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_01.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 3. For the spannable text, the description is formatted with the highlighted
        // phrase as its argument, so the phrase occurs inside the text that spanWords receives.
        // spanWords is also given the same phrase and a style with the danger highlight colour and
        // a medium Roboto font. The plain sub text is set separately, from the same string id read
        // without an argument.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_turn_off_power))
                                .setSubText(context.getString(StringIds.hs220_qig_turn_off_power_detail))
                                .setPrimaryButtonText(context.getString(StringIds.hs220_qig_my_power_is_off))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_02.svg")
                                // Highlights the warning phrase inside the description
                                .setSubTextSpannable(SpanTextHelper.spanWords(context,
                                        new SpanStyle.SpanStyleBuilder()
                                                .setColor(ColorRes2.text_body_danger_highlight)
                                                .setFontPath("Roboto/Roboto-Medium.ttf")
                                                .build(),
                                        context.getString(StringIds.hs220_qig_turn_off_power_detail,
                                                context.getString(StringIds.hs220_qig_turn_off_highlighted)),
                                        context.getString(StringIds.hs220_qig_turn_off_highlighted)
                                ))
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 4, a plain single-button SVG page with default navigation.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_remove_wallplate))
                                .setSubText(context.getString(StringIds.hs220_qig_remove_wallplate_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_03.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 5, a plain single-button SVG page with default navigation.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_expose_your_switch_wiring))
                                .setSubText(context.getString(StringIds.hs220_qig_expose_your_switch_wiring_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_04.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 6, the last plain page before the two wiring questions.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_double_check_power))
                                .setSubText(context.getString(StringIds.hs220_qig_double_check_power_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_05.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 7, which uses the dual-button template with yes and no texts. The secondary
        // button gets a bordered pressed and unpressed animation Pair. Only the exit target is
        // set: SHOW_MODAL with the id that createModalFragment matches, which opens the dead-end
        // fragment. The forward target keeps the builder default.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_do_you_have_neutral_wires))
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
                        .build()).build());

        // Position 8, reached from position 7 through its default forward target.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_label_neutral_wires))
                                .setSubText(context.getString(StringIds.hs220_qig_label_neutral_wires_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_07.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 9, the second yes/no question. Forward is set explicitly to NAVIGATE_FORWARD,
        // leading to position 10. The exit target jumps to 14, which, counted from zero in this
        // list, is the first page of the second wiring sequence.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_do_you_have_ground_wire))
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
                        // Without a ground wire the labelling page is skipped
                        .setExit(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new JumpTarget(14)))
                        .build()).build());

        // Position 10, reached only through the forward target of position 9. It is followed by
        // the first wiring sequence at 11 to 13.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_label_ground_wire))
                                .setSubText(context.getString(StringIds.hs220_qig_label_ground_wire_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_09.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 11, which starts the first wiring sequence. Its title, description and drawing
        // are identical to those at position 14, so both branches show the same labelling step.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs200_qig_identity_and_label_the_live_load_wires_title))
                                .setSubText(context.getString(StringIds.hs200_qig_identity_and_label_the_live_load_wires_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/smartswitch/label_line_load.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 12. It differs from its counterpart at 15 only in its drawing,
        // disconnect_wires_a against disconnect_wires_b.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_disconnect_wires))
                                .setSubText(context.getString(StringIds.hs220_qig_disconnect_wires_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/smartswitch/disconnect_wires_a.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 13. The animation template takes an animation filename instead of an SVG file
        // name, and the animation is set to loop. Forward jumps to 17, passing over 14 to 16, so
        // the second sequence is not shown after the first. Both branches meet again at the
        // double-check page.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                                .setSubText(context.getString(StringIds.hs200_qig_disconnect_wires_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setAnimationFilename("lottie/belribex/smartswitch/switchwithsensor/connect_the_wires_a.json")
                                .setLoopAnimation(true)
                                .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new JumpTarget(17)))
                        .build()).build());

        // Position 14, the target of the exit jump at position 9 and the first page of the second
        // wiring sequence.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs200_qig_identity_and_label_the_live_load_wires_title))
                                .setSubText(context.getString(StringIds.hs200_qig_identity_and_label_the_live_load_wires_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/smartswitch/label_line_load.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 15, the second-sequence twin of position 12.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_disconnect_wires))
                                .setSubText(context.getString(StringIds.hs220_qig_disconnect_wires_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/smartswitch/disconnect_wires_b.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 16, the second-sequence twin of position 13, with the b animation file. It sets
        // no jump, so its default forward target leads straight to 17.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                                .setSubText(context.getString(StringIds.hs200_qig_disconnect_wires_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setAnimationFilename("lottie/belribex/smartswitch/switchwithsensor/connect_the_wires_b.json")
                                .setLoopAnimation(true)
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 17, where both wiring sequences meet: 13 jumps here, and 16 reaches it by
        // default.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_double_check_wires))
                                .setSubText(context.getString(StringIds.hs220_qig_double_check_wires_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_14.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 18, a plain single-button SVG page with default navigation.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs200_qig_install_smart_switch))
                                .setSubText(context.getString(StringIds.hs200_qig_install_smart_switch_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/smartswitch/switchwithsensor/install_switch.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 19. It builds its spannable text the same way as position 3, formatting the
        // description with the circuit-breaker phrase and styling that phrase with the same colour
        // and font. Here spanAllRequired is used instead of spanWords.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_turn_on_power))
                                .setSubText(context.getString(StringIds.hs200_qig_turn_on_power_detail))
                                .setPrimaryButtonText(context.getString(StringIds.button_next))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/common/wsd_16.svg")
                                .setSubTextSpannable(SpanTextHelper.spanAllRequired(context,
                                        new SpanStyle.SpanStyleBuilder()
                                                .setColor(ColorRes2.text_body_danger_highlight)
                                                .setFontPath("Roboto/Roboto-Medium.ttf")
                                                .build(),
                                        context.getString(StringIds.hs200_qig_turn_on_power_detail,
                                                context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)),
                                        context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)))
                                .build())
                .setNavigation(new PageNavigationImpl.Builder().build()).build());

        // Position 20, the last page, using the dual-button template with connect-to-Wi-Fi and
        // connect-later texts. Its exit target is EXIT, while its forward target keeps the builder
        // default.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(
                        new PageViewModel.Builder()
                                .setTitleText(context.getString(StringIds.hs220_qig_attach_wallplate))
                                .setSubText(context.getString(StringIds.hs200_qig_attach_wallplate_detail))
                                .setPrimaryButtonText(context.getString(StringIds.hs220_qig_connect_to_wifi))
                                .setSecondaryButtonText(context.getString(StringIds.hs220_qig_connect_later))
                                .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                                .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                                .setSvgFileName("svg/belribex/smartswitch/switchwithsensor/attach_wall_plate.svg")
                                .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.EXIT))
                        .build()).build());


        // Returns the pages in insertion order, which buildPages appends unchanged after the
        // inherited pages.
        return pages;
    }
}
