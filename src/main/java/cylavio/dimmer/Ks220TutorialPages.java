/*
 * Assembles a seven-page dimmer tutorial after the base TutorialPagerAdapter pages. The welcome
 * page shows an SVG asset in the SVG layout. The tap, brightness, long-press and double-tap pages
 * play JSON animations whose file names end in _ks220, while the scenes page uses a file without
 * that suffix and does not loop. buildPages stores the combined list in allPages for getPages to
 * return, so getPages gives null until buildPages has run. Strings are taken from the Context when
 * the pages are built.
 */
package cylavio.dimmer;

import android.content.Context;

import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.tutorial.TutorialPagerAdapter;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import pages.AnimatedTutorialPage;

import java.util.ArrayList;
import java.util.List;

public class Ks220TutorialPages extends TutorialPagerAdapter {

    /**
     * Holds the most recent combined page list; each buildPages call swaps in a new list, and it
     * is null before the first call.
     */
    private List allPages;

    /**
     * Makes fresh pages each time it is called, so nothing is shared between two buildPages calls.
     * Page order here is the order in which the pages follow the base pages.
     */
    private List buildTutorialPages(Context context) {
        List pages = new ArrayList<>();

        // Welcome page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_ftt_welcome_title))
                        .setSubText(context.getString(StringIds.hs220_ftt_welcome_message))
                        .setSvgFileName("svg/cylavio/smartswitch/welcome_dimmer_ks220.svg")
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_svg_template).build());

        // Tap to toggle page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_ftt_tap_to_toggle_title))
                        .setSubText(context.getString(StringIds.hs220_ftt_tap_to_toggle_message))
                        .setAnimationFilename("lottie/cylavio/dimmer/tap_toggle_dimmer_ks220.json")
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_animation_template)
                .build());

        // Adjust Brightness page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_ftt_adjust_brightness_title))
                        .setSubText(context.getString(StringIds.hs220_ftt_adjust_brightness_message))
                        .setAnimationFilename("lottie/cylavio/dimmer/adjust_brightness_dimmer_ks220.json")
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_animation_template)
                .build());

        // Long press page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_ftt_long_press_title))
                        .setSubText(context.getString(StringIds.ks230_ftt_long_press_message))
                        .setAnimationFilename("lottie/cylavio/dimmer/long_press_dimmer_ks220.json")
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_animation_template)
                .build());

        // Double tap page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_ftt_double_tap_title))
                        .setSubText(context.getString(StringIds.hs220_ftt_double_tap_message))
                        .setAnimationFilename("lottie/cylavio/dimmer/double_tap_dimmer_ks220.json")
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_animation_template)
                .build());

        // Scenes and Actions page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_ftt_scenes_and_actions_title))
                        .setSubText(context.getString(StringIds.hs220_ftt_scenes_and_actions_message))
                        .setAnimationFilename("lottie/cylavio/dimmer/scenes_and_actions_dimmer.json")
                        .setLoopAnimation(false)
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_animation_template)
                .build());

        // Advanced Settings page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_ftt_advanced_settings_title))
                        .setSubText(context.getString(StringIds.hs220_ftt_advanced_settings_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_get_started))
                        .setContentViewRes(LayoutIds.view_image_content_template)
                        .setCenterImageRes(DrawableIds.graphic_advanced_settings)
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_full_bleed_button_template)
                .build());

        return pages;
    }


    @Override
    public List buildPages(Context context) {
        // Copying the base result into a new ArrayList means the addAll below never touches the
        // list the base class owns. If the base returns null, the copy constructor throws
        // NullPointerException.
        allPages = new ArrayList<>(super.buildPages(context));
        // Tutorial pages are appended after the base pages; with one base page, the welcome page
        // sits at index 1 and advanced settings at index 7.
        allPages.addAll(buildTutorialPages(context));
        // Callers get allPages itself, so they see the same pages as getPages.
        return allPages;
    }

    @Override
    public List getPages() {
        // Only reads the field, so it returns null if buildPages has not been called.
        return allPages;
    }
}
