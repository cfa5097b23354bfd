/*
 * Supplies the ordered pages of a step-by-step switch wiring guide, plus one modal screen that the
 * guide can open. buildPages takes the base pages from the superclass, appends the guide pages
 * that buildGuidePages makes, stores the combined list in a field and returns it. getPages later
 * hands back that stored list. Each guide page pairs a layout with a PageViewModel (localized
 * title, detail text, button labels, and an SVG or Lottie asset) and a PageNavigationImpl that
 * sets its navigation. The neutral-wire question page names a modal by MODAL_SCREEN_DEAD_END, and
 * createModalFragment turns that id into a dead-end fragment. buildPages must run before getPages,
 * because the field stays null until then.
 */
package app.belribex;

import android.content.Context;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
import pages.AnimatedTutorialPage;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.features.onboarding.belribex.common.BelriBexDeadEndFragment;

import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Page provider for the smart switch wire-in guide.
 */
public class BelriBexSteps2 extends FormPagerProvider {
    /**
     * Modal id shared by two places: the SHOW_MODAL navigation target on the neutral-wire question
     * page and the check in createModalFragment. Both must use this constant, or the modal request
     * gets no fragment. The check is case-insensitive, so a different letter case still matches,
     * but a different spelling does not.
     */
    private static final String MODAL_SCREEN_DEAD_END = "MODAL_SCREEN_DEAD_END";

    /**
     * Holds the list returned by the most recent buildPages call and is read back by getPages. It
     * is a raw List, so nothing checks the element type. It is null until buildPages runs, and
     * each later call replaces it with a new list.
     */
    private List pages;

    /**
     * Builds a new list of 21 guide pages each time it is called. Every string and drawable is
     * resolved through the given context, so the page text follows that context's locale. Nothing
     * here reads or writes the pages field; buildPages puts the result into it. The list order is
     * the step order the user moves through, and steps without explicit targets use a
     * PageNavigationImpl built with no settings.
     */
    private List buildGuidePages(Context context)
    {
        // This local list shadows the field of the same name. Adding to it here never touches the
        // stored pages until buildPages appends the result. Most pages use the single-button SVG
        // template. The two yes/no questions and the final wall-plate page use the dual-button
        // template and add a secondary label with a pressed/unpressed drawable pair. The two
        // connect-wires pages use the animation template instead.
        List pages = new ArrayList<>();

        // get_started
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_get_started))
                        .setSubText(context.getString(StringIds.hs220_qig_get_started_detail))
                        .setPrimaryButtonText(context.getString(StringIds.kc_obd_install_start_btn_text_lower))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/get_started.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // wire_instructions
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.wire_instructions_title_2))
                        .setSubText(context.getString(StringIds.wire_instructions_desc_2_1))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/check_wifi_strength.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_gather_your_tool
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_gather_your_tool))
                        .setSubText(context.getString(StringIds.hs220_qig_gather_your_tool_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_ready))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_01.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_turn_off_power
        SpanStyle dangerSpanStyle = new SpanStyle.SpanStyleBuilder()
                .setColor(ColorRes2.text_body_danger_highlight)
                .setFontPath("Roboto/Roboto-Medium.ttf")
                .build();
        // The power-off page sets both the plain detail text and a spannable version. For the
        // spannable, getString fills the detail's format argument with the highlighted phrase. The
        // result and that same phrase then go to SpanTextHelper.spanWords with dangerSpanStyle,
        // which holds the danger color and the Roboto Medium font path. For example, a detail of
        // "Switch %1$s the breaker" with phrase "OFF" becomes "Switch OFF the breaker", with "OFF"
        // as the word to span. The plain text is fetched without arguments, so it still carries
        // the raw format placeholder.
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_off_power))
                        .setSubText(context.getString(StringIds.hs220_qig_turn_off_power_detail))
                        .setSubTextSpannable(SpanTextHelper.spanWords(
                                context,
                                dangerSpanStyle,
                                context.getString(StringIds.hs220_qig_turn_off_power_detail, context.getString(StringIds.hs220_qig_turn_off_highlighted)),
                                new String[]{context.getString(StringIds.hs220_qig_turn_off_highlighted)}))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_my_power_is_off))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_02.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_remove_wallplate
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_remove_wallplate))
                        .setSubText(context.getString(StringIds.hs220_qig_remove_wallplate_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_03.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_expose_your_switch_wiring
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_expose_your_switch_wiring))
                        .setSubText(context.getString(StringIds.hs220_qig_expose_your_switch_wiring_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_04.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_double_check_power
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_double_check_power))
                        .setSubText(context.getString(StringIds.hs220_qig_double_check_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_05.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_do_you_have_neutral_wires
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_do_you_have_neutral_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_do_you_have_neutral_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_yes))
                        .setSecondaryButtonText(context.getString(StringIds.button_no))
                        .setSecondaryButtonAnimationRes(new Pair<>(
                                DrawableIds.btn_with_border_animation_pressed,
                                DrawableIds.btn_with_border_animation_unpressed
                        ))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_06_1.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, MODAL_SCREEN_DEAD_END))
                        .build())
                .build()
        );

        // hs220_qig_label_neutral_wires
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_label_neutral_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_label_neutral_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_07.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_do_you_have_ground_wire
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_do_you_have_ground_wire))
                        .setSubText(context.getString(StringIds.hs220_qig_do_you_have_ground_wire_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_yes))
                        .setSecondaryButtonText(context.getString(StringIds.button_no))
                        .setSecondaryButtonAnimationRes(new Pair<>(
                                DrawableIds.btn_with_border_animation_pressed,
                                DrawableIds.btn_with_border_animation_unpressed
                        ))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_08.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder()
                        .setJump(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setExit(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new app.navigation.JumpTarget(14)))
                        .build())
                .build()
        );

        // hs220_qig_label_ground_wire
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_label_ground_wire))
                        .setSubText(context.getString(StringIds.hs220_qig_label_ground_wire_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_09.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs200_qig_identity_and_label_the_live_load_wires
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs200_qig_identity_and_label_the_live_load_wires_title))
                        .setSubText(context.getString(StringIds.hs200_qig_identity_and_label_the_live_load_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/label_line_load.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_disconnect_wires
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_disconnect_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_disconnect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/disconnect_wires_a.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_connect_wires a
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                        .setSubText(context.getString(StringIds.hs200_qig_disconnect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/belribex/smartswitch/connect_the_wires_a.json")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setLoopAnimation(true)
                        .build())
                .setForward(new PageNavigationImpl.Builder()
                        .setJump(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new app.navigation.JumpTarget(17)))
                        .build())
                .build()
        );

        // hs200_qig_identity_and_label_the_live_load_wires
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs200_qig_identity_and_label_the_live_load_wires_title))
                        .setSubText(context.getString(StringIds.hs200_qig_identity_and_label_the_live_load_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/label_line_load.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_disconnect_wires
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_disconnect_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_disconnect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/disconnect_wires_b.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_connect_wires b
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                        .setSubText(context.getString(StringIds.hs200_qig_disconnect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setAnimationFilename("lottie/belribex/smartswitch/connect_the_wires_b.json")
                        .setLoopAnimation(true)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_double_check_wires
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_double_check_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_double_check_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_14.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs200_qig_install_smart_switch
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs200_qig_install_smart_switch))
                        .setSubText(context.getString(StringIds.hs200_qig_install_smart_switch_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/install_switch.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_turn_on_power
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_on_power))
                        .setSubText(context.getString(StringIds.hs200_qig_turn_on_power_detail))
                        .setSubTextSpannable(SpanTextHelper.spanAllRequired(
                                context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body_danger_highlight)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.hs200_qig_turn_on_power_detail, context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)),
                                new String[]{context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)}
                        ))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_16.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder().build())
                .build()
        );

        // hs220_qig_attach_wallplate
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_attach_wallplate))
                        .setSubText(context.getString(StringIds.hs200_qig_attach_wallplate_detail))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_connect_to_wifi))
                        .setSecondaryButtonText(context.getString(StringIds.hs220_qig_connect_later))
                        .setSecondaryButtonAnimationRes(new Pair<>(
                                DrawableIds.btn_with_border_animation_pressed,
                                DrawableIds.btn_with_border_animation_unpressed
                        ))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartswitch/attach_wall_plate.svg")
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .build())
                .setForward(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.EXIT))
                        .build())
                .build()
        );

        // Four pages do not use default navigation. The neutral-wire question's exit shows the
        // dead-end modal. The ground-wire question has a NAVIGATE_FORWARD jump and an exit that
        // jumps to position 14. The first connect-wires page jumps to position 17. The wall-plate
        // page's exit is EXIT. The identify, disconnect and connect steps appear twice: the
        // disconnect and connect pages swap the a and b asset files, and the two identify pages
        // are the same. The jump targets are fixed numbers, not references to page objects, so any
        // insert, removal or reorder above them must be checked against 14 and 17.
        return pages;
    }

    /**
     * Builds the combined page list and returns it. The same list is kept in the pages field for
     * getPages.
     */
    @Override
    public List buildPages(Context context) {
        // Copies the superclass pages into a new ArrayList, so the addAll below does not change
        // the list the superclass returned. It also places the base pages first, ahead of every
        // guide page.
        pages = new ArrayList<>(super.buildPages(context));
        // The guide pages go after the base pages. Each guide page's index in the combined list is
        // therefore its index in buildGuidePages plus the number of base pages. For example, with
        // 3 base pages the first connect-wires page, index 13 in the guide, sits at index 16 here.
        pages.addAll(buildGuidePages(context));

        // Returns the same instance stored in the field, not a copy. A caller that changes this
        // list also changes what getPages returns later.
        return pages;
    }


    /**
     * Returns the list from the last buildPages call without rebuilding it or resolving resources
     * again.
     */
    @Override
    public List getPages() {
        // Null if buildPages has not run yet. Callers must build before they read.
        return pages;
    }

    /**
     * Gives the page flow a fragment for a modal id. Only the dead-end id produces one; any other
     * id returns null. A null modalId also returns null, because equalsIgnoreCase(null) is false.
     */
    @Override
    public Fragment createModalFragment(Context context, String modalId) {
        // Starts as null so that an unknown id falls through and returns null without throwing.
        Fragment fragment = null;
        // The constant is the receiver, so a null modalId cannot cause a NullPointerException
        // here. The comparison ignores letter case, so "modal_screen_dead_end" also matches.
        if (MODAL_SCREEN_DEAD_END.equalsIgnoreCase(modalId)) {
            // Builds a new fragment on each request. Nothing is cached, so resources are resolved
            // again every time.
            fragment = createDeadEndFragment(context);
        }
        // Either the new dead-end fragment or null. The caller must handle null for ids this
        // provider does not know.
        return fragment;
    }

    /**
     * Builds the screen shown when the neutral-wire question leads to the dead end. It combines a
     * view model with an exit button and a check-again button, and passes that model with a fixed
     * help address to BelriBexDeadEndFragment.
     */
    private Fragment createDeadEndFragment(Context context) {
        // Unlike the guide pages, this model sets no back-arrow or close icon. Both buttons use
        // the negative floating-button style layouts. The secondary button adds the border style
        // and its own negative pressed/unpressed animation pair, so it looks different from the
        // guide's bordered buttons.
        PageViewModel pageModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.hs220_qig_neutral_required))
                .setSvgFileName("svg/belribex/common/wsd_06_2.svg")
                .setSubText(context.getString(StringIds.tws_deadend_desc))
                .setPrimaryButtonText(context.getString(StringIds.button_exit_setup))
                .setSecondaryButtonText(context.getString(StringIds.check_again))
                .setPrimaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative)
                .setSecondaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative_with_border)
                .setSecondaryButtonAnimationRes(new Pair<>(
                        DrawableIds.btn_negative_with_border_animation_pressed,
                        DrawableIds.btn_negative_with_border_animation_unpressed
                ))
                .build();
        // The second argument is a fixed help-page address written directly into the code, not a
        // string resource, so it does not change with the context's locale.
        return BelriBexDeadEndFragment.newInstance(
                pageModel,
                "https://www.vendor.example/us/faq-2101.html");
    }
}
