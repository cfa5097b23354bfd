/*
 * Builds the onboarding page list for one smart bulb model and supplies the modal fragments those
 * pages open. buildPages copies the parent FormPagerProvider's pages, appends two install pages
 * and keeps the result in the pages field, so getPages returns null until buildPages has run. A
 * page's navigation can carry a SHOW_MODAL jump that names a modal, and createModalFragment maps
 * those same names back to fragments: a reset/start-config page or a helpful-tips page.
 */
package app.onboarding.ixvafen2;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.ixvafen.ResetSmartDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.common.CustomAnimationViewPagerFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.smartbulb.HelpfulTipsFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

/**
 * Factory creating all the pages for a SB200
 */
public class SmartBulbPagerFactory extends FormPagerProvider {

    /**
     * Only buildPages sets this, and each call replaces it with a fresh list instead of adding to
     * the previous one; it is protected, so subclasses can read or replace it.
     */
    protected List pages;

    @Override
    public List buildPages(Context c) {
        // Parent pages come first and install pages follow; copying into a new ArrayList means
        // addAll never modifies the list the parent returned.
        pages = new ArrayList<>(super.buildPages(c));
        pages.addAll(createInstallPages(c));
        return pages;
    }

    @Override
    public List getPages() {
        return pages;
    }

    private Fragment createStartConfigFragment(final Context c) {
        // onOff1 and onOff3 read the same string id, so they hold equal text; all three are used
        // both as format arguments for desc3 and as the words handed to spanWords.
        String onOff1 = c.getString(StringIds.smart_bulb_snitall_guide_desc_3_attributed_params_on);
        String onOff2 = c.getString(StringIds.smart_bulb_install_guide_desc_3_attributed_params_off);
        String onOff3 = c.getString(StringIds.smart_bulb_snitall_guide_desc_3_attributed_params_on);
        String bulb = c.getString(StringIds.smart_bulb);
        // The attributed template takes four format arguments in this order: the three on/off
        // words, then the bulb name.
        String desc3 = c.getString(StringIds.smart_bulb_install_guide_desc_3_attributed, onOff1, onOff2, onOff3, bulb);

        SpanStyle onOffSpanStyle = new SpanStyle.SpanStyleBuilder()
            .setFontPath("Roboto/Roboto-Bold.ttf")
            .build();

        SpannableStringBuilder subText = SpanTextHelper.spanWords(c, onOffSpanStyle, desc3, onOff1, onOff2, onOff3);

        // setSubTextSpannable is used instead of setSubText so the styled words are kept, and the
        // page plays start_config.json instead of showing an SVG.
        PageViewModel vm = new PageViewModel.Builder()
            .setTitleText(c.getString(StringIds.smart_bulb_install_guide_title_3))
            .setSubTextSpannable(subText)
            .setPrimaryButtonText(c.getString(StringIds.button_next))
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setAnimationFilename("lottie/ixvafen/smartbulb/200series/start_config.json")
            .build();

        return ResetSmartDeviceFragment.newInstance(vm);
    }

    private Fragment createTipsFragment() {
        return HelpfulTipsFragment.newInstance(LayoutRes2.view_helpful_tips_sb_install);
    }


    /**
     * Create the initial set-up pages
     */
    private List createInstallPages(Context c) {
        List pages = new ArrayList();

        // First install page: a static SVG, a forward target, and a jump that opens
        // MODAL_SCREEN_TIPS, a name that must match the one createModalFragment checks.
        AnimatedTutorialPage tutorialPageBefore = new AnimatedTutorialPage.Builder()
            .setLayoutId(LayoutRes2.fragment_common_page_with_svg_template)
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(c.getString(StringIds.smart_bulb_install_guide_title_1))
                .setSubText(c.getString(StringIds.smart_bulb_install_guide_desc_1))
                .setPrimaryButtonText(c.getString(StringIds.button_next))
                .setLinkTextButtonText(c.getString(StringIds.smart_bulb_install_guide_helpful_tips))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setSvgFileName("svg/ixvafen/smartbulb/200series/before_we_start.svg")
                .build())
            .setNavigation(new PageNavigationImpl.Builder()
                .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                .setJump(new NavigationTarget(
                    PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_TIPS"))
                .build())
            .build();
        pages.add(tutorialPageBefore);

        // Second page hosts its animation in CustomAnimationViewPagerFragment, named by class; its
        // navigation sets only a jump to MODAL_SCREEN_RESET_DEVICE, which createModalFragment
        // answers with the start-config fragment.
        AnimatedTutorialPage tutorialPagePowerOn = new AnimatedTutorialPage.Builder()
            .setLayoutId(LayoutRes2.fragment_common_page_with_animation_template)
            .setFragmentClassName(CustomAnimationViewPagerFragment.class.getName())
            .setPageViewModel(new PageViewModel.Builder()
                .setTitleText(c.getString(StringIds.smart_bulb_install_guide_title_2))
                .setSubText(c.getString(StringIds.smart_bulb_install_guide_desc_2))
                .setPrimaryButtonText(c.getString(StringIds.button_next))
                .setLinkTextButtonText(c.getString(StringIds.smart_bulb_install_guide_desc_2_button_2))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setAnimationFilename("lottie/ixvafen/smartbulb/200series/power_up.json")
                .build())
            .setNavigation(new PageNavigationImpl.Builder()
                .setJump(new NavigationTarget(
                    PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE"))
                .build())
            .build();
        pages.add(tutorialPagePowerOn);

        return pages;
    }

    @Override
    public Fragment createModalFragment(Context c, String modalName) {
        // Names match case-insensitively, so "modal_screen_tips" also opens the tips page; because
        // the literal is the receiver, a null or unknown name falls through to return null.
        if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(modalName)) {
            return createStartConfigFragment(c);
        } else if ("MODAL_SCREEN_TIPS".equalsIgnoreCase(modalName)) {
            return createTipsFragment();
        }

        return null;
    }

}
