package ixvafen.pages;

import app.tutorial.TutorialPagerAdapter;

import android.content.Context;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import pages.AnimatedTutorialPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Same five outdoor pages as the single-outlet adapter, but using the two-outlet name and the
 * EP40A artwork.
 */
public class OutdoorSmartPlugTwoOutletPages extends TutorialPagerAdapter {
    private List<AnimatedTutorialPage> pages;

    /**
     * Keep the page order the same: sunlight, Wi-Fi, rain and ice, weatherproofing, then security.
     */
    private List<AnimatedTutorialPage> buildOutdoorPages(Context context) {
        ArrayList arrayList = new ArrayList();
        // The name string is passed twice to fill both placeholders in the sunlight message.
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitle(context.getString(StringIds.outdoor_smart_plug_avoid_direct_sunlight_title)).setMessage(context.getString(StringIds.install_guide_avoid_direct_sunlight_msg, context.getString(StringIds.smart_plug_outdoor_smart_plug_two_outlet), context.getString(StringIds.smart_plug_outdoor_smart_plug_two_outlet))).setSvgAssetPath("svg/placementtutorial/smartplug/outdoor/avoid_direct_sunlight_ep40a.svg").build()).setLayoutId(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template)).build());
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitle(context.getString(StringIds.kc200_wall_mount_be_mindful_wifi_strength_title)).setMessage(context.getString(StringIds.install_guide_be_mindful_of_Wi_Fi_strength_msg, context.getString(StringIds.smart_plug_outdoor_smart_plug_two_outlet))).setSvgAssetPath("svg/placementtutorial/smartplug/outdoor/be_mindful_of_wi_fi_strength_ep40a.svg").build()).setLayoutId(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template)).build());
        // This animation page needs the animation template layout, while every other page uses the
        // SVG layout.
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitle(context.getString(StringIds.outdoor_smart_plug_rain_snow_and_ice_title)).setMessage(context.getString(StringIds.install_guide_rain_snow_and_ice_msg, context.getString(StringIds.smart_plug_outdoor_smart_plug_two_outlet))).setAnimationFilename("lottie/placementtutorial/smartplug/outdoor/rain_and_snow_ep40a.json").build()).setLayoutId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template)).build());
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitle(context.getString(StringIds.outdoor_smart_plug_weatherproof_your_power_title)).setMessage(context.getString(StringIds.install_guide_weatherproof_your_power_msg, context.getString(StringIds.smart_plug_outdoor_smart_plug_two_outlet))).setSvgAssetPath("svg/placementtutorial/smartplug/outdoor/weatherproof_your_power_ep40a.svg").build()).setLayoutId(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template)).build());
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitle(context.getString(StringIds.outdoor_smart_plug_physical_security_title)).setMessage(context.getString(StringIds.install_guide_physical_security_msg, context.getString(StringIds.smart_plug_outdoor_smart_plug_two_outlet))).setSvgAssetPath("svg/placementtutorial/smartplug/outdoor/physical_security_ep40a.svg").build()).setLayoutId(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template)).build());
        return arrayList;
    }

    @Override
    public List<AnimatedTutorialPage> buildPages(Context context) {
        // The base pages come first in a fresh list, and the outdoor pages are added after them.
        ArrayList arrayList = new ArrayList(super.buildPages(context));
        this.pages = arrayList;
        arrayList.addAll(buildOutdoorPages(context));
        return this.pages;
    }

    @Override
    public List<AnimatedTutorialPage> getPages() {
        return this.pages;
    }
}
