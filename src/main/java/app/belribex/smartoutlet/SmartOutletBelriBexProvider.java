/*
 * Supplies the onboarding pager with a fixed sequence of smart-outlet installation screens and
 * with the modal fragments those screens open. buildPages puts the superclass's pages first,
 * appends the 24 screens built by buildPages10, stores the combined list and returns it; getPages
 * hands back that stored list, so buildPages has to run before getPages gives anything but null.
 * Each screen pairs a layout template with a PageViewModel of texts, button labels and an image or
 * animation, and with a PageNavigationImpl whose targets move to a fixed page index, show a modal
 * by string key, or end the flow. createModalFragment turns those same string keys into fresh
 * dead-end, safety-information or web-view fragments.
 */
package app.belribex.smartoutlet;

import android.content.Context;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.navigation.PageIndex;
import app.onboarding4.FormPagerProvider;
import pages.AnimatedTutorialPage;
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
import com.jaltatia.hellotp.features.onboarding.belribex.common.BelriBexSafetyInformationFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.smartoutlet.SmartIndoorPowerOutletBelriBexDeadEndFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends FormPagerProvider by overriding its page list and its modal factory. The superclass's
 * own pages stay at the front of the combined list, so every screen of this guide sits after them.
 */
public class SmartOutletBelriBexProvider extends FormPagerProvider {

    /**
     * The only state the provider keeps. It stays null until buildPages runs, and each call to
     * buildPages replaces it with a newly built list instead of adding to the old one.
     */
    private List<AnimatedTutorialPage> pages;

    /**
     * Builds a new list on every call and reads every text from the given context at build time,
     * so the strings are fixed in whatever language the context resolves when the list is built.
     * The order of the adds is load-bearing, because the NAVIGATE_JUMP targets hold bare numbers:
     * screen 8 has an exit jump to PageIndex(14) and screen 14 has a forward jump to
     * PageIndex(22). Inserting, removing or reordering a page before those positions changes which
     * screen each number reaches. If the numbers count from zero within this method's 24 pages, 14
     * is screen 15 (the second ground-wire question) and 22 is screen 23 (turn power back on).
     */
    private List<AnimatedTutorialPage> buildPages10(Context context) {

        List<AnimatedTutorialPage> pages = new ArrayList<>();

        // 1st Screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_get_started))
                        .setSubText(context.getString(StringIds.hs220_qig_get_started_detail))
                        .setPrimaryButtonText(context.getString(StringIds.kc_obd_install_start_btn_text_lower))
                        .setLinkTextButtonText(context.getString(StringIds.tws_lets_start_subtext))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_1.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SAFETY_INFORMATION_SCREEN"))
                        .build())
                .build());

        // 2nd Screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kp200_qig_switched_outlets))
                        .setSubText(context.getString(StringIds.kp200_qig_switched_outlets_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_understand))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_2.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 3rd screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_gather_your_tool))
                        .setSubText(context.getString(StringIds.hs220_qig_gather_your_tool_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_ready))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_3.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 4th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_off_power))
                        .setSubText(context.getString(StringIds.kp200_qig_turn_off_power_msg))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_my_power_is_off))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_4.svg")
                        .setSubTextSpannable(SpanTextHelper.spanWords(context,
                                new SpanStyle.Builder().setColor(ColorRes2.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                                context.getString(StringIds.kp200_qig_turn_off_power_msg, context.getString(StringIds.hs220_qig_turn_off_highlighted)),
                                new String[]{context.getString(StringIds.hs220_qig_turn_off_highlighted)}
                        ))
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 5th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_remove_wallplate))
                        .setSubText(context.getString(StringIds.hs220_qig_remove_wallplate_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_5.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 6th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kp200_qig_expose_your_outlet_wiring))
                        .setSubText(context.getString(StringIds.kp200_qig_expose_your_outlet_wiring_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_6.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 7th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_double_check_power))
                        .setSubText(context.getString(StringIds.hs220_qig_double_check_power_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wsd_07.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 8th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kp200_qig_choose_smart_outlet_type))
                        .setSubText(context.getString(StringIds.kp200_qig_choose_smart_outlet_type_msg))
                        .setPrimaryButtonText(context.getString(StringIds.kp200_qig_outlet_type_one))
                        .setSecondaryButtonText(context.getString(StringIds.kp200_qig_outlet_type_two))
                        .setSecondaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_bntton)
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_8.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(14)))
                        .build())
                .build());

        // 9th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kp200_qig_do_you_have_a_ground_wire))
                        .setSubText(context.getString(StringIds.kp200_qig_do_you_have_a_ground_wire_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_yes))
                        .setSecondaryButtonText(context.getString(StringIds.button_no))
                        .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_9_2.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_DEAD_END_V3"))
                        .build())
                .build());

        // 10th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kp200_qig_identify_line_and_neutral_wires))
                        .setSubText(context.getString(StringIds.kp200_qig_identify_line_and_neutral_wires_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_10_2.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 11th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_disconnect_wires))
                        .setSubText(context.getString(StringIds.kp200_qig_disconnect_the_wires_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_11_2.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 12th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                        .setSubText(context.getString(StringIds.kp200_qig_connect_the_wires_type_two_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_12_2.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 13th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_double_check_wires))
                        .setSubText(context.getString(StringIds.kp200_qig_double_check_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_13_2.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 14th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kp200_qig_install_smart_outlet))
                        .setSubText(context.getString(StringIds.kp200_qig_install_smart_outlet_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_14_2.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new PageIndex(22)))
                        .build())
                .build());

        // 15th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kp200_qig_do_you_have_a_ground_wire))
                        .setSubText(context.getString(StringIds.kp200_qig_do_you_have_a_ground_wire_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_yes))
                        .setSecondaryButtonText(context.getString(StringIds.button_no))
                        .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_9_1.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_DEAD_END"))
                        .build())
                .build());

        // 16th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_label_ground_wire))
                        .setSubText(context.getString(StringIds.hs220_qig_label_ground_wire_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_09.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 17th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kp200_qig_identify_line_and_neutral_wires))
                        .setSubText(context.getString(StringIds.kp200_qig_identify_line_and_neutral_wires_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_11_1.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 18th page
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_label_wires))
                        .setSubText(context.getString(StringIds.kp200_qig_label_the_wires_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_12_1.svg")
                        .setSubTextSpannable(SpanTextHelper.spanWords(context,
                                new SpanStyle.Builder().setColor(ColorRes2.text_body).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                                context.getString(
                                        StringIds.kp200_qig_label_the_wires_msg,
                                        context.getString(StringIds.hs220_qig_line_wires_highlighted),
                                        context.getString(StringIds.kp200_qig_label_the_wires_msg_highlight)
                                ),
                                new String[]{
                                        context.getString(StringIds.hs220_qig_line_wires_highlighted),
                                        context.getString(StringIds.kp200_qig_label_the_wires_msg_highlight)
                                }
                        ))
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 19th page
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_disconnect_wires))
                        .setSubText(context.getString(StringIds.kp200_qig_disconnect_the_wires_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wso_13_1.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 20th page
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_connect_wires))
                        .setSubText(context.getString(StringIds.kp200_qig_connect_the_wires_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/belribex/smartoutlet/wso13.json")
                        .setLoopAnimation(true)
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 21st screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_double_check_wires))
                        .setSubText(context.getString(StringIds.hs220_qig_double_check_wires_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_14.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 22nd screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kp200_qig_install_smart_outlet))
                        .setSubText(context.getString(StringIds.kp200_qig_install_smart_outlet_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wsd_17_k_1.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 23rd screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_turn_on_power))
                        .setSubText(context.getString(StringIds.kp200_qig_turn_on_power_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_my_power_is_on))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/common/wsd_16.svg")
                        .setSubTextSpannable(SpanTextHelper.spanAllRequired(context,
                                new SpanStyle.Builder().setColor(ColorRes2.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                                context.getString(StringIds.kp200_qig_turn_on_power_msg, context.getString(StringIds.kp200_qig_turn_on_power_msg_highlight)),
                                new String[]{context.getString(StringIds.kp200_qig_turn_on_power_msg_highlight)}
                        ))
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .build())
                .build());

        // 24th screen
        pages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_qig_attach_wallplate))
                        .setSubText(context.getString(StringIds.kp200_qig_attach_the_wallplate))
                        .setPrimaryButtonText(context.getString(StringIds.hs220_qig_connect_to_wifi))
                        .setSecondaryButtonText(context.getString(StringIds.hs220_qig_connect_later))
                        .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_with_border_animation_pressed, DrawableIds.btn_with_border_animation_unpressed))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/belribex/smartoutlet/wsd_19_k_1.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setExit(new NavigationTarget(PageNavigation.Action.EXIT))
                        .build())
                .build());

        // Returns the new list of 24 pages. buildPages appends it after the superclass pages
        // instead of using it alone.
        return pages;
    }

    /**
     * Calls buildPages10 once. The stored field receives the superclass pages followed by this
     * guide's pages, and the caller receives that same list. As a result, the list returned here
     * and the list returned by getPages are the same object.
     */
    @Override
    public List<AnimatedTutorialPage> buildPages(Context context) {
        // The ArrayList copy constructor copies the element references into a new list, so the
        // addAll on the next line does not grow the list object the superclass returned. If the
        // superclass returned null, this constructor throws a NullPointerException before the
        // field changes. In that case the field keeps its previous value.
        pages = new ArrayList<>(super.buildPages(context));
        // Because this guide's pages are appended after the superclass pages, any position counted
        // over the combined list is offset by the superclass list's size. For example, with 3
        // superclass pages, screen 1 of this guide sits at combined position 3 when counting from
        // zero.
        pages.addAll(buildPages10(context));
        // The field and the return value are one object, so a caller that adds to or removes from
        // the returned list also changes what getPages later returns.
        return pages;
    }

    /**
     * Returns null if buildPages has not run yet. Otherwise it returns the combined list stored by
     * buildPages, which is also the list that buildPages returned.
     */
    @Override
    public List<AnimatedTutorialPage> getPages() {
        return pages;
    }

    /**
     * Matches the key with equalsIgnoreCase against four fixed strings in order and builds a new
     * fragment on every call, so repeated requests never share a fragment instance. A null key
     * matches none of the branches, because equalsIgnoreCase returns false for a null argument,
     * and it falls through to the null return. So do any keys outside the four.
     */
    @Override
    public Fragment createModalFragment(Context context, String modal) {
        // Case is ignored, so "modal_screen_dead_end" also reaches this branch. Screen 15's exit
        // target carries this key.
        if ("MODAL_SCREEN_DEAD_END".equalsIgnoreCase(modal)) {
            // The fragment built here comes from a model that differs from the V3 one only in its
            // image.
            return groundWireRequiredFragment(context);
        } else if ("MODAL_SCREEN_DEAD_END_V3".equalsIgnoreCase(modal)) {
            return deadEndFragmentV3(context);
        } else if ("MODAL_SAFETY_INFORMATION_SCREEN".equalsIgnoreCase(modal)) {
            // Screen 1 requests this key through its jump target, not through an exit.
            return safetyInformationFragment(context);
        } else if ("MODAL_SCREEN_EXTERNAL_LINK".equalsIgnoreCase(modal)) {
            // Needs no Context, because the fragment gets only a fixed web address and no strings
            // from resources.
            return externalLinkFragment();
        }
        // Callers get null for an unrecognised key and must handle that case themselves, since no
        // fragment is built.
        return null;
    }

    /**
     * Builds the dead-end shown when the second ground-wire question (screen 15) exits. The
     * primary button offers to leave setup and the secondary offers to check again. Both buttons
     * use the negative styles, and the secondary uses the negative bordered press animation
     * instead of the normal bordered one used on screens 9, 15 and 24.
     */
    private Fragment groundWireRequiredFragment(Context context) {
        // The image here, wso_9_1_1, is a separate file from screen 15's wso_9_1. That separate
        // file is the only field that sets this model apart from the one in deadEndFragmentV3.
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setTitleText(context.getString(StringIds.kp200_qig_ground_wire_required))
                .setSvgFileName("svg/belribex/smartoutlet/wso_9_1_1.svg")
                .setSubText(context.getString(StringIds.kp200_qig_ground_wire_required_msg))
                .setPrimaryButtonText(context.getString(StringIds.button_exit_setup))
                .setSecondaryButtonText(context.getString(StringIds.check_again))
                .setPrimaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative)
                .setSecondaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative_with_border)
                .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_negative_with_border_animation_pressed, DrawableIds.btn_negative_with_border_animation_unpressed))
                .build();

        // Passes the view model together with a fixed help-page address. The same literal appears
        // again in deadEndFragmentV3 and externalLinkFragment, so changing one copy does not
        // change the others.
        return SmartIndoorPowerOutletBelriBexDeadEndFragment.newInstance(pageViewModel, "https://www.faq-help.example/us/faq-2101.html");
    }

    /**
     * Builds the dead-end shown when screen 9 exits. It has the same texts, button styles and
     * animations as groundWireRequiredFragment.
     */
    private Fragment deadEndFragmentV3(Context context) {
        // Reuses wso_9_2, the same image screen 9 shows, while the other dead-end uses its own
        // file.
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setTitleText(context.getString(StringIds.kp200_qig_ground_wire_required))
                .setSvgFileName("svg/belribex/smartoutlet/wso_9_2.svg")
                .setSubText(context.getString(StringIds.kp200_qig_ground_wire_required_msg))
                .setPrimaryButtonText(context.getString(StringIds.button_exit_setup))
                .setSecondaryButtonText(context.getString(StringIds.check_again))
                .setPrimaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative)
                .setSecondaryButtonStyleLayoutRes(LayoutRes2.widget_style_floating_button_negative_with_border)
                .setSecondaryButtonAnimationRes(new Pair<>(DrawableIds.btn_negative_with_border_animation_pressed, DrawableIds.btn_negative_with_border_animation_unpressed))
                .build();

        return SmartIndoorPowerOutletBelriBexDeadEndFragment.newInstance(pageViewModel, "https://www.faq-help.example/us/faq-2101.html");
    }

    /**
     * Builds a web-view fragment that receives its address through a Bundle rather than through a
     * PageViewModel. For that reason it takes no Context and carries no texts or buttons from this
     * provider.
     */
    private Fragment externalLinkFragment() {
        Bundle bundle = new Bundle();
        // Uses the key constant that IxvaFenWithWebViewFragment itself declares, so the writer
        // here and the fragment refer to the same extra name. This is the third copy of the
        // help-page literal.
        bundle.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL, "https://www.faq-help.example/us/faq-2101.html");
        // Hands the bundle to the fragment's factory method as its arguments.
        return IxvaFenWithWebViewFragment.newInstance(bundle);
    }

    /**
     * Builds the modal that screen 1 opens through its jump target. Unlike the other modals, its
     * view model sets a content layout instead of an SVG and buttons, and it shows a close cross
     * in place of the back arrow.
     */
    private Fragment safetyInformationFragment(Context context) {
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(context.getString(StringIds.tws_safety_info_screen_title))
                .setContentViewRes(LayoutRes2.view_safety_information)
                .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                .build();
        // Returns the safety-information fragment built from this model. It is the only modal here
        // that receives nothing beyond the view model.
        return BelriBexSafetyInformationFragment.newInstance(pageViewModel);
    }
}
