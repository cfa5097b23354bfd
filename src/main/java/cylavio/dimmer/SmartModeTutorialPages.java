/*
 * Produces a four-page tutorial appended after the base TutorialPagerAdapter pages: a welcome SVG,
 * a smart-mode SVG, a non-looping scenes animation, and an advanced-settings page with a start
 * button. buildPages saves the combined list in allPages, and getPages returns it, so buildPages
 * must come first.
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

public class SmartModeTutorialPages extends TutorialPagerAdapter {

    /**
     * Null until buildPages runs, then a new list on each call.
     */
    private List allPages;

    /**
     * The scenes subtitle is built with a format string whose argument is the smart_dimmer text,
     * so both strings are resolved from the same context at build time.
     */
    private List buildTutorialPages(Context context) {
        List pages = new ArrayList<>();

        // Welcome page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_ftt_welcome_title))
                        .setSubText(context.getString(StringIds.hs220_ftt_welcome_message))
                        .setSvgFileName("lottie/cylavio/dimmer/welcome_ks220.svg")
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_svg_template).build());

        // Smart mode page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.smart_control))
                        .setSubText(context.getString(StringIds.ks220_ftt_smart_mode_message))
                        .setSvgFileName("lottie/cylavio/dimmer/smart_mode_dimmer.svg")
                        .build())
                .setLayoutRes(LayoutIds.fragment_common_page_with_svg_template)
                .build());

        // Scenes and Actions page
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.hs220_ftt_scenes_and_actions_title))
                        .setSubText(context.getString(StringIds.ftt_scenes_and_actions_message,
                                context.getString(StringIds.smart_dimmer)))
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
        // Base pages are copied first so the base list stays unmodified; with two base pages, the
        // tutorial occupies indices 2 to 5.
        allPages = new ArrayList<>(super.buildPages(context));
        allPages.addAll(buildTutorialPages(context));
        // allPages itself is returned, so the caller sees the same pages as getPages.
        return allPages;
    }

    @Override
    public List getPages() {
        // Returns the stored list as is; no pages are built here.
        return allPages;
    }
}
