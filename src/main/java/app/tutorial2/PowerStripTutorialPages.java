/*
 * Supplies the onboarding pages for a power strip: the pages the parent adapter builds, followed
 * by six device-specific pages made from string resources and an SVG or JSON animation asset.
 * buildPages fills the pages field and getPages only returns it. getPages therefore yields null
 * until buildPages has run, and after that the list from the latest call.
 */
package app.tutorial2;

import android.content.Context;

import resources.LayoutRes;
import app.resources4.StringIds;
import app.tutorial.TutorialPagerAdapter;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

public class PowerStripTutorialPages extends TutorialPagerAdapter {
    /**
     * Raw List; set only by buildPages.
     */
    private List pages;

    /**
     * Returns a new list of six pages in a fixed order: welcome, surge protection, energy
     * monitoring, groups, scenes and actions, and a closing page. Each pairs a title and message
     * read from the context with one asset path and a layout template.
     */
    private List buildPowerStripPages(Context context) {
        List pages = new ArrayList();
        // The first four pages each use an SVG asset with the shared SVG page layout.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.plug_hs300_ftt_welcome_title))
                        .setSubText(context.getString(StringIds.plug_hs300_ftt_welcome_message))
                        .setSvgFileName("svg/cylavio/powerstrip/hs300/welcome_to_device.svg")
                        .build())
                .setLayoutRes(Integer.valueOf(LayoutRes.fragment_common_page_with_svg_template))
                .build());
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.plug_hs300_ftt_surge_protector_title))
                        .setSubText(context.getString(StringIds.plug_hs300_ftt_surge_protector_message))
                        .setSvgFileName("svg/cylavio/powerstrip/hs300/surge_protector.svg")
                        .build())
                .setLayoutRes(Integer.valueOf(LayoutRes.fragment_common_page_with_svg_template))
                .build());
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.plug_hs300_ftt_energy_monitoring_title))
                        .setSubText(context.getString(StringIds.plug_hs300_ftt_energy_monitoring_message))
                .setSvgFileName(
                "svg/cylavio/powerstrip/hs300/energy_monitoring.svg").build())
                .setLayoutRes(Integer.valueOf(LayoutRes.fragment_common_page_with_svg_template))
                .build());
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.plug_hs300_ftt_groups_title))
                        .setSubText(context.getString(StringIds.plug_hs300_ftt_groups_message))
                        .setSvgFileName("svg/cylavio/powerstrip/common/groups.svg")
                        .build())
                .setLayoutRes(Integer.valueOf(LayoutRes.fragment_common_page_with_svg_template))
                .build());
        // The only page driven by a JSON animation file, so it takes the animation layout instead
        // of the SVG one.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.plug_hs300_ftt_scenes_and_actions_title))
                        .setSubText(context.getString(StringIds.plug_hs300_ftt_scenes_and_actions_message))
                        .setAnimationFilename("lottie/cylavio/common/scenes_and_actions.json")
                        .build())
                .setLayoutRes(Integer.valueOf(LayoutRes.fragment_common_page_with_animation_template))
                .build());
        // Closing page: its message is a format string filled with the device name string. It adds
        // a primary button labeled from a string resource, turns animation looping off, and uses
        // the full-bleed button layout.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.plug_hs300_ftt_beyond_kasa_title))
                        .setSubText(context.getString(StringIds.smart_device_ftt_beyond_kasa_message,
                                context.getString(StringIds.hs300_device_name)))
                        .setPrimaryButtonText(context.getString(StringIds.button_get_started))
                        .setSvgFileName("svg/cylavio/common/beyond_kasa.svg")
                        .setLoopAnimation(false)
                        .build())
                .setLayoutRes(Integer.valueOf(
                        LayoutRes.fragment_common_page_with_svg_full_bleed_button_template))
                .build());
        return pages;
    }

    @Override
    public List buildPages(Context context) {
                // Copies the parent's pages into a fresh ArrayList so adding the extra pages
                // leaves the list the parent returned untouched, and each call starts over rather
                // than appending to an earlier result.
                this.pages = new ArrayList(super.buildPages(context));
        this.pages.addAll(this.buildPowerStripPages(context));
        return this.pages;
    }

    @Override
    public List getPages() {
        return this.pages;
    }
}
