/*
 * Builds the list of placement tip pages shown for a camera, chosen by its model string. getPages
 * picks one builder per model, and each builder adds a fixed sequence of pages through
 * buildKcCommonTipPage, which turns a title id, a message id and an asset path into a tutorial
 * page using the Resources given to the constructor. The asset path's prefix decides both the
 * asset setter and the layout template, so Lottie animations and SVG images can appear in the same
 * flow. Every call creates new page objects and a new list; the factory keeps no state besides the
 * Resources.
 */
package placement;

import android.content.res.Resources;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

/**
 * A factory for generating pages by device model.
 */
public class PlacementPageFactory {
    /**
     * Used only to resolve title and message string ids; a missing id makes getString throw
     * Resources.NotFoundException when pages are built, not when the factory is constructed.
     */
    private Resources resources;

    public PlacementPageFactory(Resources resources) {
        this.resources = resources;
    }

    /**
     * Fallback for any model that getPages does not match: four pages, all with lottie/ assets, so
     * each uses the animation template.
     */
    private List buildDefaultPages() {
        List pages = new ArrayList();
        pages.add(buildKcCommonTipPage(StringIds.kc_obd_positioning_tip1_title,
                StringIds.kc_obd_positioning_tip1_message,
                "lottie/prirovik/camera/COP_2_1.json"));
        pages.add(buildKcCommonTipPage(StringIds.kc_obd_positioning_tip2_title,
                StringIds.kc_obd_positioning_tip2_message,
                "lottie/prirovik/camera/COP_2_2.json"));
        pages.add(buildKcCommonTipPage(StringIds.kc_obd_positioning_tip3_title,
                StringIds.kc_obd_positioning_tip3_message,
                "lottie/prirovik/camera/COP_2_3.json"));
        pages.add(buildKcCommonTipPage(StringIds.kc_obd_positioning_tip4_title,
                StringIds.kc_obd_positioning_tip4_message,
                "lottie/prirovik/camera/COP_2_4.json"));
        return pages;
    }

    /**
     * Five pages; the first four are fixed and only the fifth varies. Example: getDeviceModel()
     * returning "KC200(EU)" with wallMount true gives the EU message and cop_2_5_eu.svg, while the
     * same model with wallMount false gets the standard fifth page.
     */
    private List buildKc200Pages(DeviceContext context, boolean wallMount) {
        List pages = new ArrayList();
        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_avoid_direct_sunlight_title,
                StringIds.kc200_wall_mount_avoid_direct_sunlight_detail,
                "svg/prirovik/camera/outdoorcamera/cop_2_1.svg"));
        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_be_mindful_wifi_strength_title,
                StringIds.kc200_wall_mount_be_mindful_wifi_strength_detail,
                "svg/prirovik/camera/outdoorcamera/cop_2_2.svg"));
        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_consider_surroundings_title,
                StringIds.kc200_wall_mount_consider_surroundings_detail,
                "svg/prirovik/camera/outdoorcamera/cop_2_3.svg"));
        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_just_out_of_reach_title,
                StringIds.kc200_wall_mount_just_out_of_reach_detail,
                "svg/prirovik/camera/outdoorcamera/cop_2_4.svg"));
        // The EU model gets its own weatherproofing tip
        if ("KC200(EU)".equals(context.getDeviceModel()) && wallMount) {
            // This check reads getDeviceModel(), while getPages dispatched on getModel(), so both
            // accessors decide whether this branch is reached; the title id is the same in both
            // branches, and only the message and asset differ.
            pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_weatherproof_your_power_title,
                    StringIds.kc200_eu_wall_mount_weatherproof_your_power_detail,
                    "svg/prirovik/camera/outdoorcamera/cop_2_5_eu.svg"));
        } else {
            pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_weatherproof_your_power_title,
                    StringIds.kc200_wall_mount_weatherproof_your_power_detail,
                    "svg/prirovik/camera/outdoorcamera/cop_2_5.svg"));
        }
        return pages;
    }

    /**
     * Seven pages, all with assets from the dorvidor folder; five titles reuse kc200 ids, and only
     * the sunlight page also reuses its kc200 detail text, while the other six messages are kc300
     * ids.
     */
    private List buildKc300Pages() {
        List pages = new ArrayList();

        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_consider_surroundings_title,
                StringIds.kc300_wall_mount_consider_surrounding_message,
                "svg/placementtutorial/camera/dorvidor/consider_surroundings.svg"));

        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_avoid_direct_sunlight_title,
                StringIds.kc200_wall_mount_avoid_direct_sunlight_detail,
                "svg/placementtutorial/camera/dorvidor/avoid_direct_sunlight.svg"));

        pages.add(buildKcCommonTipPage(StringIds.kc300_wall_mount_avoid_infrared_reflection,
                StringIds.kc300_wall_mount_avoid_infrared_reflection_detail,
                "svg/placementtutorial/camera/dorvidor/avoid_infrared_reflection.svg"));

        pages.add(buildKcCommonTipPage(StringIds.kc300_wall_mount_maximize_battery_life_title,
                StringIds.kc300_wall_mount_maximize_battery_life_message,
                "svg/placementtutorial/camera/dorvidor/maximize_battery_life.svg"));

        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_just_out_of_reach_title,
                StringIds.kc300_wall_mount_just_out_of_reach_message,
                "svg/placementtutorial/camera/dorvidor/just_out_reach.svg"));

        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_be_mindful_wifi_strength_title,
                StringIds.kc300_wall_mount_wifi_strength_message,
                "svg/placementtutorial/camera/dorvidor/mindful_of_strength.svg"));

        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_weatherproof_your_power_title,
                StringIds.kc300_wall_mount_weather_proof_power_message,
                "svg/placementtutorial/camera/dorvidor/weatherproof_your_power.svg"));

        return pages;
    }

    /**
     * Six pages. The battery life and weatherproofing assets are taken from the dorvidor folder,
     * not camerahubchildlite.
     */
    private List buildKc310Pages() {
        List pages = new ArrayList();

        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_consider_surroundings_title,
                StringIds.kc310_wall_mount_consider_surrounding_message,
                "svg/placementtutorial/camera/camerahubchildlite/consider_surroundings.svg"));

        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_avoid_direct_sunlight_title,
                StringIds.kc310_wall_mount_avoid_direct_sunlight_detail,
                "svg/placementtutorial/camera/camerahubchildlite/avoid_driect_sunglight.svg"));

        pages.add(buildKcCommonTipPage(StringIds.kc300_wall_mount_maximize_battery_life_title,
                StringIds.kc310_wall_mount_maximize_battery_life_message,
                "svg/placementtutorial/camera/dorvidor/maximize_battery_life.svg"));

        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_just_out_of_reach_title,
                StringIds.kc310_wall_mount_just_out_of_reach_message,
                "svg/placementtutorial/camera/camerahubchildlite/just_out_of_reach.svg"));

        // The only KC310 page with a title id of its own; the other five borrow kc200 or kc300
        // titles, paired with kc310 messages.
        pages.add(buildKcCommonTipPage(StringIds.kc310_wall_mount_signal_strength_title,
                StringIds.kc310_wall_mount_wifi_strength_message,
                "svg/placementtutorial/camera/camerahubchildlite/wifi_strength.svg"));

        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_weatherproof_your_power_title,
                StringIds.kc310_wall_mount_weather_proof_power_message,
                "svg/placementtutorial/camera/dorvidor/weatherproof_your_power.svg"));

        return pages;
    }

    /**
     * Five pages in the same order as the KC200 sequence but with kc420ws assets; every text id is
     * the kc200 one except the surroundings detail, and there is no EU variant.
     */
    private List buildKc420Pages(DeviceContext context) {
        List pages = new ArrayList();
        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_avoid_direct_sunlight_title,
                StringIds.kc200_wall_mount_avoid_direct_sunlight_detail,
                "svg/prirovik/camera/outdoorcamera/kc420ws/cop_2_1.svg"));
        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_be_mindful_wifi_strength_title,
                StringIds.kc200_wall_mount_be_mindful_wifi_strength_detail,
                "svg/prirovik/camera/outdoorcamera/kc420ws/cop_2_2.svg"));
        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_consider_surroundings_title,
                StringIds.kc420_wall_mount_consider_surroundings_detail,
                "svg/prirovik/camera/outdoorcamera/kc420ws/cop_2_3.svg"));
        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_just_out_of_reach_title,
                StringIds.kc200_wall_mount_just_out_of_reach_detail,
                "svg/prirovik/camera/outdoorcamera/kc420ws/cop_2_4.svg"));
        pages.add(buildKcCommonTipPage(StringIds.kc200_wall_mount_weatherproof_your_power_title,
                StringIds.kc200_wall_mount_weatherproof_your_power_detail,
                "svg/prirovik/camera/outdoorcamera/kc420ws/cop_2_5.svg"));
        return pages;
    }

    // Lottie assets use the animation template, everything else the svg template.
    private Object buildKcCommonTipPage(int titleStr, int textStr, String url) {
        // The prefix test is case-sensitive, so a path starting with "Lottie/" goes down the SVG
        // path; a null url throws NullPointerException here.
        boolean lottie = url.startsWith("lottie/");
        PageViewModel.Builder viewModelBuilder = new PageViewModel.Builder()
                .setTitle(resources.getString(titleStr))
                .setMessage(resources.getString(textStr));
        // The same flag chooses this setter and the layout below, so an asset and its template
        // always match in kind.
        if (lottie) {
            viewModelBuilder = viewModelBuilder.setAnimationAsset(url);
        } else {
            viewModelBuilder = viewModelBuilder.setSvgAssetPath(url);
        }
        int layout = lottie
                ? LayoutRes2.fragment_common_page_with_animation_template
                : LayoutRes2.fragment_common_page_with_svg_template;
        return new AnimatedTutorialPage.Builder().setViewModel(viewModelBuilder.build()).setLayout(Integer.valueOf(layout)).build();
    }

    /**
     * KC200 and KC420WS match case-sensitively, while KC300 and KC310 match case-insensitively, so
     * "kc300" yields the seven KC300 pages but "kc200" falls through to the four default pages. A
     * null model matches none of the checks, because equals and equalsIgnoreCase on a literal
     * return false for null, and so gets the default pages. The result is a new list on each call,
     * so the caller may change it without affecting later calls.
     */
    public List getPages(DeviceContext deviceContext, boolean wallMount) {
        List pages = new ArrayList();
        if ("KC200".equals(deviceContext.getModel())) {
            pages.addAll(buildKc200Pages(deviceContext, wallMount));
        } else if ("KC420WS".equals(deviceContext.getModel())) {
            pages.addAll(buildKc420Pages(deviceContext));
        } else if ("KC300".equalsIgnoreCase(deviceContext.getModel())) {
            pages.addAll(buildKc300Pages());
        } else if ("KC310".equalsIgnoreCase(deviceContext.getModel())) {
            pages.addAll(buildKc310Pages());
        } else {
            pages.addAll(buildDefaultPages());
        }
        return pages;
    }
}
