/*
 * Extends the parent tutorial adapter with a fixed five-page device tutorial that is appended
 * after the parent's pages, with no choice by model. buildPages creates and stores the combined
 * list, and getPages returns that stored list, so getPages must be called after buildPages.
 */
package tutorial;

import app.tutorial.TutorialPagerAdapter;

import android.content.Context;
import android.view.Gravity;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

public class VeldeRixTutorialPages extends TutorialPagerAdapter {

    /**
     * Filled by buildPages and read by getPages, so it stays null until buildPages has run.
     */
    private List<AnimatedTutorialPage> pages;

    /**
     * Builds the welcome, easy control, lightning effect, one-tap presets and control button
     * pages, in that order. Welcome, easy control and lightning use the 400_ assets, while one-tap
     * presets and the control button SVG use the unprefixed files.
     */
    private List<AnimatedTutorialPage> createPages(Context context) {

        // This local list shadows the field; only buildPages stores a list in the field.
        List<AnimatedTutorialPage> pages = new ArrayList<>();

        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kl430_welcome_to_device_title))
                        .setSubText(context.getString(StringIds.kl430_welcome_to_device_message))
                        .setSvgFileName("svg/cylavio/velderix/400_welcome_to_device.svg")
                        .build())
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .build());

        // Always uses the kl400 message with the 400_easy_control animation, the same pair that
        // ModelTutorialPages picks only for model "KL420L5".
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kl430_easy_control_title))
                        .setSubText(context.getString(StringIds.kl400_easy_control_message))
                        .setAnimationFilename("lottie/cylavio/velderix/400_easy_control.json")
                        .setLoopAnimation(true)
                        .build())
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .build());

        // Pages two to four loop their animations. This one uses 400_lightning_effects.json, while
        // ModelTutorialPages uses lightning_effects.json for every model.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kl430_lightning_effect_title))
                        .setSubText(context.getString(StringIds.kl430_lightning_effect_message))
                        .setAnimationFilename("lottie/cylavio/velderix/400_lightning_effects.json")
                        .setLoopAnimation(true)
                        .build())
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .build());

        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kl430_one_tap_presets_title))
                        .setSubText(context.getString(StringIds.kl430_one_tap_presets_message))
                        .setAnimationFilename("lottie/cylavio/velderix/one_tap_presets.json")
                        .setLoopAnimation(true)
                        .build())
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .build());

        // The closing page, and the only one with a primary button, button_get_started. Its
        // message is given both as plain text and as a spannable that SpanTextHelper.spanWords
        // builds from the message, four press phrases and a text_body, Roboto Medium style.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.light_strip_control_button_title))
                        .setSubText(context.getString(StringIds.light_strip_control_button_message))
                        .setSubTextGravity(Gravity.LEFT)
                        .setSubTextSpannable(SpanTextHelper.spanWords(
                                context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.light_strip_control_button_message),
                                context.getString(StringIds.text_press_once),
                                context.getString(StringIds.text_press_twice),
                                context.getString(StringIds.text_presss_hold_5s),
                                context.getString(StringIds.text_presss_hold_10s)))
                        .setPrimaryButtonText(context.getString(StringIds.button_get_started))
                        .setSvgFileName("svg/cylavio/velderix/control_button.svg")
                        .build())
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_full_bleed_button_template)
                .build());


        return pages;
    }

    /**
     * Stores the parent's pages followed by this adapter's pages in the field and returns that
     * same list, the one getPages returns.
     */
    @Override
    public List buildPages(Context context) {
        // A new ArrayList copies the parent's list, so the addAll below leaves the list returned
        // by super untouched, and the unchecked cast cannot fail here at runtime.
        pages = new ArrayList<>((List<AnimatedTutorialPage>) super.buildPages(context));
        // Each call rebuilds all five pages, looking up their strings again from the given
        // context.
        pages.addAll(createPages(context));
        return pages;
    }

    @Override
    public List<AnimatedTutorialPage> getPages() {
        return pages;
    }

}
