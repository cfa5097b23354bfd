/*
 * Assembles a tutorial page sequence: the superclass pages come first, then four outlet pages.
 * Each outlet page is an AnimatedTutorialPage that pairs localized title and message text with an
 * SVG or animation asset and a layout template. buildPages stores the combined list in a field and
 * getPages hands back that stored list, so getPages returns null until buildPages has run.
 */
package belsazo;

import app.tutorial.TutorialPagerAdapter;

import android.content.Context;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import resources.LayoutIds;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

public class OutletOnboardingPages extends TutorialPagerAdapter {
    /**
     * Last list built by buildPages; it is null before the first call and replaced by a fresh list
     * on every call.
     */
    private List cachedPages;

    private List buildOutletPages(Context context) {
        List pages = new ArrayList<>();

        // First page: a static SVG with the welcome title and message in the plain SVG template.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.smart_outlet_welcome_to_smart_outlet_title))
                        .setSubText(context.getString(StringIds.smart_outlet_welcome_to_smart_outlet_msg))
                        .setSvgFileName("svg/cylavio/poweroutlet/welcome_to_indoor_smart_outlets.svg")
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_svg_template)
                .build());

        // Second page uses the animation template and plays its animation once instead of looping.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.smart_outlet_individual_control_title))
                        .setSubText(context.getString(StringIds.smart_outlet_individual_control_msg))
                        .setAnimationFilename("lottie/cylavio/poweroutlet/sofb.json")
                        .setLoopAnimation(false)
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_animation_template)
                .build());

        // The message is a formatted string, filled with the localized outlet name as its
        // argument.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.smart_outlet_beyond_kasa_title))
                        .setSubText(context.getString(StringIds.smart_device_ftt_beyond_kasa_message, context.getString(StringIds.smart_outlet)))
                        .setSvgFileName("svg/cylavio/common/beyond_kasa.svg")
                        .setLoopAnimation(false)
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_svg_template)
                .build());

        // Of these four pages, only this last one sets primary button text, and it uses the
        // full-bleed button template.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.smart_outlet_works_with_alexa_title))
                        .setSubText(context.getString(StringIds.smart_outlet_works_with_alexa_msg))
                        .setPrimaryButtonText(context.getString(StringIds.button_get_started))
                        .setSvgFileName("svg/cylavio/poweroutlet/works_with_alexa.svg")
                        .setLoopAnimation(false)
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_svg_full_bleed_button_template)
                .build());

        return pages;
    }

    @Override
    public List buildPages(Context context) {
        // Copies the superclass pages into a new list, so appending the outlet pages after them
        // leaves the list the superclass returned unchanged.
        cachedPages = new ArrayList<>(super.buildPages(context));
        cachedPages.addAll(buildOutletPages(context));

        // Caches the combined pages and returns that same list
        return cachedPages;
    }

    @Override
    public List getPages() {
        return cachedPages;
    }
}
