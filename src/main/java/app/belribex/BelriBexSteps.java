/*
 * Supplies the ordered onboarding pages for a wired smart switch installation, plus one modal
 * dead-end screen. buildPages puts whatever pages the superclass builds first and then appends
 * twenty step pages. Each step page is a PageConfig that joins a layout, a PageViewModel of
 * localized text, icons and an SVG or Lottie asset, and a PageNavigation. Two yes/no pages branch
 * the flow: the neutral-wire question raises a modal named by a string, which createModalFragment
 * resolves to the dead-end fragment, and the ground-wire question jumps ahead by page index. The
 * combined list is cached in a field, so getPages returns null until buildPages has run.
 */
package app.belribex;

import android.content.Context;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.navigation.PageIndexTarget;
import app.onboarding4.FormPagerProvider;
import app.pager.PageConfig;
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

/**
 * Extends FormPagerProvider by adding the installation step pages after the inherited ones and by
 * answering modal requests, so a pager can show both the steps and the dead-end screen.
 */
public class BelriBexSteps extends FormPagerProvider {

    /**
     * Holds the list from the last buildPages call and is what getPages returns. It stays null
     * until buildPages runs, and each later call replaces it with a fresh list. It is a raw List,
     * so element types are not checked at compile time.
     */
    private List pages;

    /**
     * Builds a fresh dead-end fragment each time it is called, so the modal never reuses an
     * earlier instance or its state.
     */
    private Fragment createDeadEndFragment(Context context) {
        // Uses a negative primary button style and a bordered negative secondary style with its
        // own pressed and unpressed animation pair, so this screen does not look like the normal
        // step pages. The URL passed after the view model is handed to the fragment along with it.
        return BelriBexDeadEndFragment.newInstance(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_neutral_required))
                        .setSvgFileName("svg/belribex/common/wsd_06_2.svg")
                        .setSubText(context.getString(StringIds.tws_deadend_desc))
                        .setPrimaryButtonText(context.getString(StringIds.button_exit_setup))
                        .setSecondaryButtonText(context.getString(StringIds.check_again))
                        .setPrimaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative)
                        .setSecondaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative_with_border)
                        .setSecondaryButtonAnimationRes(new Pair<>(
                                DrawableIds.btn_negative_with_border_animation_pressed,
                                DrawableIds.btn_negative_with_border_animation_unpressed))
                        .build()
                    , "https://support.example/us/faq-2101.html");
    }

    /**
     * Needs a Context to resolve every string resource, so the page texts follow the device locale
     * at the time of the call.
     */
    @Override
    public List buildPages(Context context) {
        // Copies the superclass pages into a new ArrayList rather than appending to the list the
        // superclass returned, so that list is never changed by the step pages added next.
        pages = new ArrayList<>(super.buildPages(context));
        // Adds the step pages after the inherited ones. Any page index used for a jump is
        // therefore offset by the number of superclass pages if the index counts over the combined
        // list.
        pages.addAll(buildStepPages(context));
        // Returns the same list object that is cached in the field, so a caller that changes it
        // also changes what getPages returns later.
        return pages;
    }

    /**
     * Does not rebuild anything; it only hands back the list cached by the last buildPages call.
     */
    @Override
    public List getPages() {
        // Returns null if buildPages has not been called yet.
        return pages;
    }

    /**
     * Maps a modal screen name coming from a page's navigation target to the fragment to show.
     * Only one name is handled here.
     */
    @Override
    public Fragment createModalFragment(Context context, String screenNameEnum) {
        // Compares ignoring case, so "modal_screen_dead_end" matches too. A null name cannot throw
        // here, because equalsIgnoreCase on the literal returns false for null.
        if ("MODAL_SCREEN_DEAD_END".equalsIgnoreCase(screenNameEnum)) {
            // Reached from the neutral-wire question, whose exit target carries this same string.
            // Renaming one side without the other leaves that exit with no modal.
            return createDeadEndFragment(context);
        } else {
            // Any other name, including null, gives null, so the caller must handle the case where
            // no modal fragment exists.
            return null;
        }
    }

    /**
     * Builds the twenty step pages in display order. Counted from zero within this list, the
     * neutral-wire question is 7, the ground-wire question 9, the first connect-wires page 13, the
     * second line/load labelling page 14 and the double-check-wires page 17. Inserting or removing
     * a page shifts these positions, which breaks the hard-coded jump indices below.
     */
    private List buildStepPages(Context context) {
        // Is a local list that shadows the field of the same name, so building the steps never
        // touches the cached pages.
        List pages = new ArrayList<>();
        // Is index 0, the get-started page. It and most other pages set no navigation targets, so
        // they follow whatever defaults PageNavigationImpl.Builder gives.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                    .setTitleText(context.getString(StringIds.hs220_qig_get_started))
                    .setSubText(context.getString(StringIds.hs220_qig_get_started_detail))
                    .setPrimaryButtonText(context.getString(StringIds.kc_obd_install_start_btn_text_lower))
                    .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                    .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                    .setSvgFileName("svg/belribex/smartswitch/ble/get_started.svg")
                    .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Is index 1, where the user checks Wi-Fi signal strength.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.wire_instructions_title_2))
                        .setSubText(context.getString(StringIds.wire_instructions_desc_2_1))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/smartswitch/check_wifi_strength.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Is index 2, the gather-your-tools page, with a "ready" button in place of "next".
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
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

        // Is index 3, the power-off warning. The plain sub text is the unformatted detail
        // template. The spannable sub text is that template formatted with the highlighted phrase,
        // and it is passed to spanWords together with the same phrase and a style made from a
        // danger colour resource and a Roboto Medium font path.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_off_power))
                        .setSubText(context.getString(StringIds.hs220_qig_turn_off_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_my_power_is_off))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSubTextSpannable(SpanTextHelper.spanWords(context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body_danger_highlight)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.hs220_qig_turn_off_power_detail,
                                            context.getString(StringIds.hs220_qig_turn_off_highlighted)),
                                context.getString(StringIds.hs220_qig_turn_off_highlighted)))
                        .setSvgFileName("svg/belribex/common/wsd_02.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Is index 4, removing the wall plate.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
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

        // Is index 5, exposing the switch wiring.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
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

        // Is index 6, checking the power a second time before the user touches the wires.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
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

        // Is index 7, the neutral-wire yes/no question, using the dual-button layout. Only an exit
        // target is set: it shows the MODAL_SCREEN_DEAD_END modal, which createModalFragment turns
        // into the dead-end fragment. The forward path keeps the default and leads to index 8.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_do_you_have_neutral_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_do_you_have_neutral_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_yes))
                        .setSecondaryButtonText(context.getString(StringIds.button_no))
                        .setSecondaryButtonAnimationRes(new Pair<>(
                                DrawableIds.btn_with_border_animation_pressed,
                                DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_06_1.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_DEAD_END"))
                        .build())
                .build());

        // Is index 8, labelling the neutral wires. It is reached on the yes path of the
        // neutral-wire question.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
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

        // Is index 9, the ground-wire yes/no question. Forward goes on to index 10, the labelling
        // of the ground wire. The exit target jumps to PageIndexTarget(14), which, counted within
        // this list, is the second line/load labelling page and so skips the whole first wiring
        // path.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_do_you_have_ground_wire))
                        .setSubText(context.getString(StringIds.hs220_qig_do_you_have_ground_wire_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_yes))
                        .setSecondaryButtonText(context.getString(StringIds.button_no))
                        .setSecondaryButtonAnimationRes(new Pair<>(
                                DrawableIds.btn_with_border_animation_pressed,
                                DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/common/wsd_08.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setExit(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndexTarget(14)))
                        .build())
                .build());

        // Is index 10, labelling the ground wire. This page begins the path taken when the
        // ground-wire answer is yes.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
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

        // Is index 11, the first line/load labelling page of the ground-wire-present path. It
        // shares its texts and SVG with index 14.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs200_qig_identity_and_label_the_live_load_wires_title))
                        .setSubText(context.getString(StringIds.hs200_qig_identity_and_label_the_live_load_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/smartswitch/label_line_load.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Is index 12, disconnecting the wires, with the "a" diagram that belongs to this path.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_disconnect_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_disconnect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/smartswitch/disconnect_wires_a.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Is index 13, an animated connect-wires page that loops its Lottie file. Forward jumps to
        // PageIndexTarget(14 + 3 = 17), the double-check-wires page, so this path skips the "b"
        // pages at 14 to 16.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                        .setSubText(context.getString(StringIds.hs200_qig_disconnect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setAnimationFilename("lottie/belribex/smartswitch/ble/connect_the_wires_a.json")
                        .setLoopAnimation(true)
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndexTarget(17)))
                        .build())
                .build());

        // Is index 14, the target of the ground-wire exit jump. It has the same texts and SVG as
        // index 11 but starts the path taken when there is no ground wire.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs200_qig_identity_and_label_the_live_load_wires_title))
                        .setSubText(context.getString(StringIds.hs200_qig_identity_and_label_the_live_load_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/smartswitch/label_line_load.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Is index 15, disconnecting the wires, using the "b" diagram for the no-ground path.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_disconnect_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_disconnect_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/smartswitch/disconnect_wires_b.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Is index 16, the "b" connect-wires animation. It keeps the default forward, which falls
        // through to index 17, where the two wiring paths rejoin.
        pages.add(new PageConfig.Builder()
                    .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                    .setPageViewModel(new PageViewModel.Builder()
                            .setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                            .setSubText(context.getString(StringIds.hs200_qig_disconnect_wires_detail))
                            .setPrimaryButtonText(context.getString(StringIds.button_next))
                            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                            .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                            .setAnimationFilename("lottie/belribex/smartswitch/ble/connect_the_wires_b.json")
                            .setLoopAnimation(true)
                            .build())
                    .setPageNavigation(new PageNavigationImpl.Builder()
                            .build())
                    .build());

        // Is index 17, double-checking the wires. It is the jump target of index 13 and the next
        // page after index 16, so both wiring paths pass through it.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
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

        // Is index 18, mounting the switch in the wall box.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs200_qig_install_smart_switch))
                        .setSubText(context.getString(StringIds.hs200_qig_install_smart_switch_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/smartswitch/ble/install_switch.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Is index 19, the turn-power-back-on page. It highlights the circuit-breaker phrase the
        // same way as the power-off page, but through spanAllRequired with the same style, the
        // formatted detail and the phrase.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_on_power))
                        .setSubText(context.getString(StringIds.hs200_qig_turn_on_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSubTextSpannable(SpanTextHelper.spanAllRequired(context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body_danger_highlight)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.hs200_qig_turn_on_power_detail,
                                        context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)),
                                context.getString(StringIds.hs220_qig_turn_on_circuit_breaker_highlighted)))
                        .setSvgFileName("svg/belribex/common/wsd_16.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // Is index 20, the last step, reattaching the wall plate, with a dual-button layout. Its
        // exit target is EXIT, which ends the flow; the primary button keeps the default
        // navigation.
        pages.add(new PageConfig.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_attach_wallplate))
                        .setSubText(context.getString(StringIds.hs200_qig_attach_wallplate_detail))
                        .setPrimaryButtonText(context.getString(StringIds.view_text_macro_msg_authorization_title))
                        .setSecondaryButtonText(context.getString(StringIds.hs220_qig_connect_later))
                        .setSecondaryButtonAnimationRes(new Pair<>(
                                DrawableIds.btn_with_border_animation_pressed,
                                DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
                        .setSvgFileName("svg/belribex/smartswitch/ble/attach_wall_plate.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.EXIT))
                        .build())
                .build());

        // Returns a list of exactly twenty pages. The jump indices above depend on that count and
        // on this order.
        return pages;

    }

}
