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
 * Tutorial adapter that adds five outdoor placement pages after the pages from the base adapter.
 */
public class OutdoorSmartPlugPages extends TutorialPagerAdapter {
    private List<AnimatedTutorialPage> pages;

    /**
     * Builds five pages in this order: sunlight, Wi-Fi strength, rain and ice, weatherproofing,
     * and physical security.
     */
    private List<AnimatedTutorialPage> buildOutdoorPages(Context context) {
        ArrayList arrayList = new ArrayList();
        // The sunlight message takes the product name twice, once for each placeholder.
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitle(context.getString(StringIds.outdoor_smart_plug_avoid_direct_sunlight_title)).setMessage(context.getString(StringIds.install_guide_avoid_direct_sunlight_msg, context.getString(StringIds.smart_plug_outdoor_smart_plug), context.getString(StringIds.smart_plug_outdoor_smart_plug))).setSvgAssetPath("svg/placementtutorial/smartplug/outdoor/oneoutlet/avoid_direct_sunlight.svg").build()).setLayoutId(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template)).build());
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitle(context.getString(StringIds.kc200_wall_mount_be_mindful_wifi_strength_title)).setMessage(context.getString(StringIds.install_guide_be_mindful_of_Wi_Fi_strength_msg, context.getString(StringIds.smart_plug_outdoor_smart_plug))).setSvgAssetPath("svg/placementtutorial/smartplug/outdoor/oneoutlet/be_mindful_of_wi_fi_strength.svg").build()).setLayoutId(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template)).build());
        // Only this page plays a Lottie animation, so it uses the animation layout and not the SVG
        // layout.
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitle(context.getString(StringIds.outdoor_smart_plug_rain_snow_and_ice_title)).setMessage(context.getString(StringIds.install_guide_rain_snow_and_ice_msg, context.getString(StringIds.smart_plug_outdoor_smart_plug))).setAnimationFilename("lottie/placementtutorial/smartplug/outdoor/ospps_1.json").build()).setLayoutId(Integer.valueOf(LayoutRes2.fragment_common_page_with_animation_template)).build());
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitle(context.getString(StringIds.outdoor_smart_plug_weatherproof_your_power_title)).setMessage(context.getString(StringIds.install_guide_weatherproof_your_power_msg, context.getString(StringIds.smart_plug_outdoor_smart_plug))).setSvgAssetPath("svg/placementtutorial/smartplug/outdoor/weatherproof_your_power.svg").build()).setLayoutId(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template)).build());
        arrayList.add(new AnimatedTutorialPage.Builder().setPageViewModel(new PageViewModel.Builder().setTitle(context.getString(StringIds.outdoor_smart_plug_physical_security_title)).setMessage(context.getString(StringIds.install_guide_physical_security_msg, context.getString(StringIds.smart_plug_outdoor_smart_plug))).setSvgAssetPath("svg/placementtutorial/smartplug/outdoor/oneoutlet/physical_security.svg").build()).setLayoutId(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template)).build());
        return arrayList;
    }

    @Override
    public List<AnimatedTutorialPage> buildPages(Context context) {
        // Copies the base pages into a new list, so the added pages never change the base
        // adapter's list.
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
