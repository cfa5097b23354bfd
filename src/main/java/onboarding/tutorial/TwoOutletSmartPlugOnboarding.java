/*
 * Tutorial pager that adds four pages of its own after the superclass's pages. They are a welcome
 * SVG, an individual-control SVG, a non-looping scenes-and-actions animation and a closing SVG
 * page with a get-started button. buildPages keeps the combined list in pages, and getPages hands
 * back that same object, or null if buildPages has not run yet. Text and assets are fixed apart
 * from what the Context resolves when buildPages is called.
 */
package onboarding.tutorial;

import android.content.Context;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import pages.AnimatedTutorialPage;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.tutorial.TutorialPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TwoOutletSmartPlugOnboarding extends TutorialPagerAdapter {
    private List pages;

    @Override
    public List buildPages(Context context) {
        // A copy of the superclass list is taken, so it is left unchanged. A later buildPages call
        // replaces pages entirely.
        pages = new ArrayList<>(super.buildPages(context));
        pages.addAll(createPages(context));
        // The returned list is pages itself, the same list getPages returns.
        return pages;
    }

    @Override
    public List getPages() {
        return pages;
    }

    /**
     * Builds a new list of new pages on each call.
     */
    private List createPages(Context context) {
        List tutorialPages = new ArrayList<>();
        tutorialPages.add(new AnimatedTutorialPage.Builder()
                .pageViewModel(new PageViewModel.Builder()
                        .title(context.getString(StringIds.outdoor_smart_plug_welcome_to_smart_plug_title))
                        .detail(context.getString(StringIds.outdoor_smart_plug_welcome_to_smart_plug_detail))
                        .svgAsset("svg/cylavio/smartplug/outdoorsmartplug/twooutlet/welcome_to_outdoor_smart_ble_plug.svg")
                        .build())
                .layout(LayoutIds.fragment_common_page_with_svg_template)
                .build());

        tutorialPages.add(new AnimatedTutorialPage.Builder()
                .pageViewModel(new PageViewModel.Builder()
                        .title(context.getString(StringIds.smart_outlet_individual_control_title))
                        .detail(context.getString(StringIds.outdoor_smart_plug_individual_control_detail))
                        .svgAsset("svg/cylavio/smartplug/outdoorsmartplug/twooutlet/outdoor_smart_plug_individual_control.svg")
                        .build())
                .layout(LayoutIds.fragment_common_page_with_svg_template)
                .build());

        // This detail uses a plain message with no format argument. The closing page instead
        // formats its message with the outdoor smart plug name.
        tutorialPages.add(new AnimatedTutorialPage.Builder()
                .pageViewModel(new PageViewModel.Builder()
                        .title(context.getString(StringIds.plug_hs107_ftt_scenes_and_actions_title))
                        .detail(context.getString(StringIds.plug_kp400_ftt_scenes_and_actions_message))
                        .animationAsset("lottie/cylavio/common/scenes_and_actions.json")
                        .loop(false)
                        .build())
                .layout(LayoutIds.fragment_common_page_with_animation_template)
                .build());

        // Last page, and the only one with button text.
        tutorialPages.add(new AnimatedTutorialPage.Builder()
                .pageViewModel(new PageViewModel.Builder()
                        .title(context.getString(StringIds.plug_hs107_ftt_beyond_kasa_title))
                        .detail(context.getString(
                                StringIds.smart_device_ftt_beyond_kasa_message,
                                context.getString(StringIds.smart_plug_outdoor_smart_plug)
                        ))
                        .svgAsset("svg/cylavio/common/beyond_kasa.svg")
                        .buttonText(context.getString(StringIds.button_get_started))
                        .loop(false)
                        .build())
                .layout(LayoutIds.fragment_common_page_with_svg_full_bleed_button_template)
                .build());

        return tutorialPages;
    }
}
