/*
 * Supplies the onboarding tutorial pages: the base adapter's pages followed by four
 * switch-specific pages. buildPages must run before getPages, which returns null until then. Each
 * buildPages call rebuilds the whole list and replaces the previous one.
 */
package app.onboarding.kasa;

import app.resources.LayoutIds;
import app.resources4.StringIds;
import app.tutorial.TutorialPagerAdapter;
import pages.AnimatedTutorialPage;

import android.content.Context;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

public class KasaOnboardingPagesProvider extends TutorialPagerAdapter {
    private List<AnimatedTutorialPage> pages;

    /**
     * Pages in order: a welcome SVG, a smart-control SVG, a scenes-and-actions animation that
     * plays once, and a full-bleed SVG page with a get-started button. The smart-switch name is
     * formatted into the text of the first, third and fourth pages.
     */
    private List<AnimatedTutorialPage> buildSwitchPages(Context context) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.ks200_welcome_to_device_title, new Object[]{context.getString(StringIds.smart_switch)})).setSubText(context.getString(StringIds.ftt_welcome_message, new Object[]{context.getString(StringIds.smart_switch)})).setSvgFileName("lottie/cylavio/dimmer/welcome_ks200.svg").build()).setLayoutRes(Integer.valueOf(LayoutIds.fragment_common_page_with_svg_template)).build());
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.smart_control)).setSubText(context.getString(StringIds.ks220_ftt_smart_mode_message)).setSvgFileName("lottie/cylavio/dimmer/smart_mode_dimmer.svg").build()).setLayoutRes(Integer.valueOf(LayoutIds.fragment_common_page_with_svg_template)).build());
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.hs220_ftt_scenes_and_actions_title)).setSubText(context.getString(StringIds.ftt_scenes_and_actions_message, new Object[]{context.getString(StringIds.smart_switch)})).setAnimationFilename("lottie/cylavio/dimmer/scenes_and_actions_dimmer.json").setLoopAnimation(false).build()).setLayoutRes(Integer.valueOf(LayoutIds.fragment_common_page_with_animation_template)).build());
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitleText(context.getString(StringIds.smart_outlet_beyond_kasa_title)).setSubText(context.getString(StringIds.smart_device_ftt_beyond_kasa_message, new Object[]{context.getString(StringIds.smart_switch)})).setPrimaryButtonText(context.getString(StringIds.button_get_started)).setSvgFileName("svg/cylavio/common/beyond_kasa.svg").build()).setLayoutRes(Integer.valueOf(LayoutIds.fragment_common_page_with_svg_full_bleed_button_template)).build());
        return arrayList;
    }

    @Override // app.tutorial.TutorialPagerAdapter
    public List<AnimatedTutorialPage> getPages() {
        return this.pages;
    }

    @Override // app.tutorial.TutorialPagerAdapter
    public List<AnimatedTutorialPage> buildPages(Context context) {
        List<AnimatedTutorialPage> buildPages = (List<AnimatedTutorialPage>) super.buildPages(context);
        // Copies the base list so that the addAll below does not alter the list returned by super.
        this.pages = new ArrayList(buildPages);
        this.pages.addAll(buildSwitchPages(context));
        // The return value is the same combined list that getPages returns.
        return this.pages;
    }
}
