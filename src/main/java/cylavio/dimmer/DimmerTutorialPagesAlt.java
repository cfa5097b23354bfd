/*
 * Extends the base tutorial pager's pages with six dimmer tutorial pages: welcome, tap to toggle,
 * adjust brightness, long press, scenes and actions, and advanced settings. buildPages combines
 * the base pages and these into allPages, and getPages returns that same list. Calling getPages
 * first therefore yields null.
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

public class DimmerTutorialPagesAlt extends TutorialPagerAdapter {

    /**
     * Set by each buildPages call to a newly created list and read by getPages; the field starts
     * as null.
     */
    private List allPages;

    /**
     * Returns six new pages per call, with strings resolved from the given context right away. The
     * welcome page uses a drawable in the center-image layout, and four pages play Lottie JSON
     * files. The scenes page turns looping off. The final page adds a start button and uses the
     * full-bleed-button layout.
     */
    private List buildTutorialPages(Context context) {
        List pages = new ArrayList<>();

        // Welcome page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_ftt_welcome_title))
                        .setSubText(context.getString(StringIds.hs220_ftt_welcome_message))
                        .setCenterImageRes(DrawableIds.ic_welcome_dimmer)
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_center_image_template).build());

        // Tap to toggle page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_ftt_tap_to_toggle_title))
                        .setSubText(context.getString(StringIds.hs220_ftt_tap_to_toggle_message))
                        .setAnimationFilename("lottie/cylavio/dimmer/tap_toggle_dimmer.json")
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_animation_template)
                .build());

        // Adjust Brightness page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_ftt_adjust_brightness_title))
                        .setSubText(context.getString(StringIds.hs220_ftt_adjust_brightness_message))
                        .setAnimationFilename("lottie/cylavio/dimmer/adjust_brightness_dimmer.json")
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_animation_template)
                .build());

        // Long press page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_ftt_long_press_title))
                        .setSubText(context.getString(StringIds.ks230_ftt_long_press_message))
                        .setAnimationFilename("lottie/cylavio/dimmer/long_press_dimmer.json")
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
        // The base pages are copied rather than appended to directly, so the base list is left
        // unchanged. With three base pages, the six tutorial pages fill indices 3 to 8.
        allPages = new ArrayList<>(super.buildPages(context));
        allPages.addAll(buildTutorialPages(context));
        // Callers get allPages itself, so they see the same pages as getPages.
        return allPages;
    }

    @Override
    public List getPages() {
        // No building happens here; the list from the last buildPages call is returned.
        return allPages;
    }
}
